package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM client: the kind of a message's content. */
public enum ContentType {
    text, image, voice, video, file, location, eventNotification, custom, prompt
}
