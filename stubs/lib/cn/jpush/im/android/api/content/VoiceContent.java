package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImStore;

/** Stand-in for the JMessage IM client: a voice message (duration in seconds). */
public class VoiceContent extends MessageContent {

    private String localPath;
    private int duration;

    public VoiceContent(File voice, int duration) throws FileNotFoundException {
        // The file is only copied locally; JMessage uploads the voice to its server when the
        // message is sent.
        this.localPath = ImStore.keepFile(voice);
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
