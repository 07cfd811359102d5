/*
 * Runs the runnable at once when already on the main thread, and otherwise posts it to a
 * main-looper Handler, so callers on any thread can touch views.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行。
 */
public class ThreadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
