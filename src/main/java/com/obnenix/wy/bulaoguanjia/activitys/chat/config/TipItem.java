/*
 * Holds one menu label; TipView reads only its title when it builds each entry.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.config;

/**
 * 长按消息弹出菜单的一项。
 */
public class TipItem {

    private String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
