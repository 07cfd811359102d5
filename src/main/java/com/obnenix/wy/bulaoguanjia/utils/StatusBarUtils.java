/*
 * Sets an activity window's status bar according to API level. setImage makes the bar transparent
 * so content can draw beneath it: on 19–20 through the translucent flag, on 21+ through a
 * transparent bar colour. setColor paints the bar a given colour on 21+ and does nothing below
 * that.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸式（透明）或指定颜色。
 */
public class StatusBarUtils {

    public static void setImage(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // A set translucent flag stops setStatusBarColor from taking effect, so it is cleared
            // before the window is told to draw the bar background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // Sets the system UI visibility to zero, which drops any fullscreen or layout flags
            // set earlier on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
