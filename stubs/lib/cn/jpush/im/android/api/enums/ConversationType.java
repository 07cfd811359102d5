package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM client: one-to-one or group conversation. */
public enum ConversationType {
    single, group
}
