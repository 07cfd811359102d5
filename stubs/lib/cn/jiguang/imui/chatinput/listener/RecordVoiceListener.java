package cn.jiguang.imui.chatinput.listener;

import java.io.File;

/**
 * Stand-in for the chat widgets (IMUI): voice recording by the record button (press and hold,
 * release to send, slide up to cancel). onStartRecord comes before recording starts, so the
 * listener can set the file to record into. The preview mode of the library is not rebuilt, so the
 * preview calls never come.
 */
public interface RecordVoiceListener {

    void onStartRecord();

    /** duration in seconds */
    void onFinishRecord(File voiceFile, int duration);

    void onCancelRecord();

    void onPreviewCancel();

    void onPreviewSend();
}
