package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Stand-in for the JMessage IM client: the content of a message. The app attaches no extras to the
 * contents it sends, so none are ever held and every extra reads as absent (null).
 */
public abstract class MessageContent {

    public abstract ContentType getContentType();

    public String getStringExtra(String key) {
        return null;
    }

    public Boolean getBooleanExtra(String key) {
        return null;
    }
}
