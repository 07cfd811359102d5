/*
 * A ViewPager for browsing images. It absorbs IllegalArgumentException thrown while intercepting
 * touches and returns false, so the event goes on to the child views instead of crashing.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImgBrowserViewPager extends ViewPager {
    public ImgBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }
}
