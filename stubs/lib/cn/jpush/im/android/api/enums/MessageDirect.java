package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM client: whether a message was sent or received by its owner. */
public enum MessageDirect {
    send, receive
}
