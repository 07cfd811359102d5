package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push client's custom notification style: the layout of a notification and
 * its icons. No notification is shown by the stand-in (no push arrives); the style is only held.
 */
public class CustomPushNotificationBuilder {

    public final int layoutId;
    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId) {
        this.layoutId = layoutId;
    }
}
