/*
 * Styles a clickable text span in a colour given as a string and removes its underline; clicking
 * it does nothing.
 */
package com.obnenix.wy.bulaoguanjia.config;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickSpan extends ClickableSpan {

    String color ;
    public NoLineClickSpan(String color) {
        super();
        this.color=color;
    }

    @Override
    public void onClick(View textView) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Color.parseColor accepts forms such as "#FF0000" or known colour names and throws
        // IllegalArgumentException for anything else. This runs on every redraw.
        ds.setColor(Color.parseColor(color));//设置字体颜色
        ds.setUnderlineText(false);  //去掉下划线
    }

}
