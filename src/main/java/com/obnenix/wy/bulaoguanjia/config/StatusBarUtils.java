/*
 * Colours the status bar from a colour resource on API 21 and above; on older versions it does
 * nothing.
 */
package com.obnenix.wy.bulaoguanjia.config;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色（参数是颜色资源 id）。
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and the bar-background flag added, otherwise the
            // window does not paint the set colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
