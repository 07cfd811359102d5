/*
 * Feeds a ViewPager from a list of page views that already exist. The pager asks getCount for the
 * number of pages. instantiateItem attaches the view at a position to the container and returns
 * that same view as the page key, and destroyItem detaches it again. Because the key is the view
 * itself, isViewFromObject only needs an identity check.
 */
package com.obnenix.wy.bulaoguanjia.adapters;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obnenix.wy.bulaoguanjia.activitys.startup.GideActivity;

import java.util.ArrayList;

/**
 * Describe:引导页面适配器
 */

public class GideAdapter extends PagerAdapter {
    private ArrayList<View> arraylist;
    private GideActivity gideActivity;

    public GideAdapter(ArrayList<View> list,GideActivity activity) {
        arraylist=list;
        gideActivity=activity;

    }


    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must detach it before the pager asks for
        // this position again; otherwise addView throws IllegalStateException.
        container.addView(arraylist.get(position));
        return arraylist.get(position);
    }

    /**
     * 销毁预加载以外的view
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(arraylist.get(position));
    }

}
