package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JPush push client. A push service is not rebuilt here: no notification ever
 * arrives. The stand-in keeps what the app sets (push stopped or resumed, the alias) in
 * SharedPreferences ("jpush"), and the notification styles in memory, so the app's code runs.
 */
public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String STOPPED = "stopped";
    private static final String ALIAS = "alias";
    private static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();

    private JPushInterface() {
    }

    /** Nothing to start: there is no push service. */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(STOPPED, false).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(STOPPED, true).apply();
    }

    /** Sets this device's alias (sequence only tells the caller's requests apart). */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(ALIAS, alias).apply();
    }

    public static void setPushNotificationBuilder(Integer builderId, CustomPushNotificationBuilder builder) {
        synchronized (builders) {
            builders.put(builderId, builder);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
