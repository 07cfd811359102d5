/*
 * Touch events drive the recording: ACTION_DOWN starts a MediaRecorder that writes through an open
 * FileOutputStream, a finger more than half the button's height above its top edge arms
 * cancelling, and ACTION_UP or ACTION_CANCEL ends it. finish rounds the elapsed time to the
 * nearest second, so a 499 ms press gives 0 and is deleted, while a 500 ms one is sent as 1
 * second.
 */
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

/**
 * Stand-in for the chat widgets (IMUI): the voice record button. Press and hold to record (AAC in
 * an .m4a file, into the file set by setVoiceFilePath during onStartRecord), release to finish,
 * slide up and release to cancel. Recordings under one second are dropped.
 */
public class RecordVoiceButton extends Button {

    private static final String TAG = "RecordVoiceButton";
    private static final String IDLE = "按住 说话";

    private RecordVoiceListener listener;
    private String dir;
    private String fileName;
    private MediaRecorder recorder;
    private File file;
    private FileOutputStream out;
    private long startTime;
    private boolean canceling;

    public RecordVoiceButton(Context context) {
        super(context);
        setText(IDLE);
    }

    void setRecordVoiceListener(RecordVoiceListener listener) {
        this.listener = listener;
    }

    /** The folder and name of the next recording (".m4a" is added to a name without an extension). */
    public void setVoiceFilePath(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                canceling = event.getY() < -getHeight() / 2f;
                setText(canceling ? "松开 取消" : "松开 发送");
                break;
            case MotionEvent.ACTION_UP:
                if (canceling) {
                    cancel();
                } else {
                    finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
            default:
                break;
        }
        return true;
    }

    private void start() {
        canceling = false;
        if (listener != null) {
            listener.onStartRecord();
        }
        File folder = new File(dir != null ? dir : getContext().getCacheDir().getPath());
        folder.mkdirs();
        String name = fileName != null ? fileName : String.valueOf(System.currentTimeMillis());
        file = new File(folder, name.contains(".") ? name : name + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            out = new FileOutputStream(file);
            recorder.setOutputFile(out.getFD());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText("松开 发送");
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            release();
            setText(IDLE);
            if (listener != null) {
                listener.onCancelRecord();
            }
        }
    }

    private void finish() {
        if (recorder == null) {
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime + 500) / 1000);
        stop();
        if (seconds < 1) {
            file.delete();
            if (listener != null) {
                listener.onCancelRecord();
            }
        } else if (listener != null) {
            listener.onFinishRecord(file, seconds);
        }
    }

    private void cancel() {
        if (recorder == null) {
            return;
        }
        stop();
        file.delete();
        if (listener != null) {
            listener.onCancelRecord();
        }
    }

    private void stop() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "recording too short", e);
        }
        release();
        setText(IDLE);
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Log.w(TAG, "recording not closed", e);
            }
            out = null;
        }
    }
}
