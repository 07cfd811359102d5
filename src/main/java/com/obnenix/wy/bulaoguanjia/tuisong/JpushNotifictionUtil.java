/*
 * Registers a custom JPush notification layout and its icons under a numeric builder id.
 */
package com.obnenix.wy.bulaoguanjia.tuisong;

import android.content.Context;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

/**
 * 推送通知的样式。
 */
public class JpushNotifictionUtil {

    /**
     * 自定义通知栏样式：layoutId 为通知的布局，statusBarIcon 为状态栏图标，layoutIcon 为布局里的图标，
     * 以 builderId 登记给推送。
     */
    public static void customPushNotification(Context context, int builderId, int layoutId, int statusBarIcon, int layoutIcon) {
        // layoutId is a layout resource. The two icons are drawable resource ids.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context, layoutId);
        builder.statusBarDrawable = statusBarIcon;
        builder.layoutIconDrawable = layoutIcon;
        // The builder is registered under builderId. Both the layout and the icons are fixed here.
        JPushInterface.setPushNotificationBuilder(builderId, builder);
    }
}
