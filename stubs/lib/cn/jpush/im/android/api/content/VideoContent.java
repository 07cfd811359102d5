package cn.jpush.im.android.api.content;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;

/**
 * Stand-in for the JMessage IM client: a video message. The video (and its cover, when one is
 * given) is kept in the IM replacement's own storage; "downloading" hands that local file back.
 */
public class VideoContent extends MessageContent {

    private String videoPath;
    private String thumbPath;
    private String thumbHash;
    private int duration;

    public VideoContent(Bitmap thumb, String thumbFormat, File video, String name, int duration) throws IOException {
        this.videoPath = ImStore.keepFile(video);
        this.thumbPath = thumb == null ? "" : ImStore.keepBitmap(thumb, thumbFormat);
        this.thumbHash = thumb == null ? "" : ImStore.hashOf(new File(thumbPath));
        this.duration = duration;
    }

    public String getThumbHash() {
        return thumbHash;
    }

    public String getVideoLocalPath() {
        return videoPath;
    }

    public String getThumbLocalPath() {
        return thumbPath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Hands back the locally kept file with no network transfer, unlike JMessage, which downloads
     * the video from its server; the result still arrives later, on the main thread.
     */
    public void downloadVideoFile(Message message, final DownloadCompletionCallback callback) {
        final File file = new File(videoPath);
        ImStore.post(new Runnable() {
            @Override
            public void run() {
                if (file.exists()) {
                    callback.onComplete(ImStore.OK, "", file);
                } else {
                    callback.onComplete(ImStore.FILE_MISSING, "视频文件不存在", null);
                }
            }
        });
    }

    @Override
    public ContentType getContentType() {
        return ContentType.video;
    }
}
