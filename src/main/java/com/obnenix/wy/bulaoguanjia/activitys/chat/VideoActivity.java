/*
 * Starts playback as soon as the layout is set, with a MediaController for pause, play and
 * seeking. Playback pauses whenever the activity leaves the foreground, and nothing here restarts
 * it on return.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

/**
 * 播放聊天里的视频：extra "VIDEO_PATH" 为本地视频文件。
 */
public class VideoActivity extends AppCompatActivity {

    private VideoView vv_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        StatusBarUtils.setImage(this);
        vv_video = (VideoView) findViewById(R.id.vv_video);
        vv_video.setMediaController(new MediaController(this));
        vv_video.setVideoPath(getIntent().getStringExtra("VIDEO_PATH"));
        vv_video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vv_video.pause();
    }
}
