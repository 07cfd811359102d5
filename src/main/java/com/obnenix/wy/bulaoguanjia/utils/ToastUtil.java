/*
 * Shows a short toast from any thread: on the main thread it appears at once, otherwise it is
 * posted to the main looper and shown when that looper runs it.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示：在主线程显示（网络回调里调用也可以）。
 */
public class ToastUtil {

    public static void showToast(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler is made per call, and the posted Runnable holds the context until it
            // runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
