/*
 * Keeps one process-wide SharedPreferences handle, which init sets, and reads or writes an int
 * counter and a boolean flag through it. Until init has run, the getter returns 0 and both setters
 * do nothing.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天用的本地设置（置顶会话数、转发后的打开标记），由 MyApp 启动时 init。
 */
public class SharePreferenceManager {

    /**
     * Replaced on each init call, so a later init with another name sends all reads and writes to
     * that file.
     */
    private static SharedPreferences sp;
    private static final String CANCEL_TOP_SIZE = "CancelTopSize";
    private static final String IS_OPEN = "IsOpen";

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getCancelTopSize() {
        return sp == null ? 0 : sp.getInt(CANCEL_TOP_SIZE, 0);
    }

    public static void setCancelTopSize(int size) {
        if (sp != null) {
            // apply() writes to disk in the background, but getCancelTopSize sees the new value at
            // once through the same handle.
            sp.edit().putInt(CANCEL_TOP_SIZE, size).apply();
        }
    }

    public static void setIsOpen(boolean isOpen) {
        if (sp != null) {
            sp.edit().putBoolean(IS_OPEN, isOpen).apply();
        }
    }
}
