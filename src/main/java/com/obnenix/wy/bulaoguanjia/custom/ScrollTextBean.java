/*
 * Holds one scrolling headline's text plus two more strings, all set only in the constructor.
 */
package com.obnenix.wy.bulaoguanjia.custom;

/**
 * 滚动标题的一条：显示的文字，及随它保存的两个值（首页目前给空串）。
 */
public class ScrollTextBean {

    private String title;
    private String url;
    private String id;

    public ScrollTextBean(String title, String url, String id) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
