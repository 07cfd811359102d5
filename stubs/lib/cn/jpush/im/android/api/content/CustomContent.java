package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Stand-in for the JMessage IM client: a custom (app-defined) message. The app sends none, so a
 * custom message holds no values and each reads as absent (null).
 */
public class CustomContent extends MessageContent {

    public Boolean getBooleanValue(String key) {
        return null;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
