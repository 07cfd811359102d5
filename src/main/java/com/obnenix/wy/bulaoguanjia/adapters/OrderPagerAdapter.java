/*
 * Supplies fragments and tab titles to a FragmentPagerAdapter from two parallel lists. getItem and
 * getPageTitle both index by the same position, and the page count comes from the fragment list
 * alone.
 */
package com.obnenix.wy.bulaoguanjia.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Describe:订单页面分页适配器
 */

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> list;
    private ArrayList<String> stringArrayList;

    public OrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> arrayList) {
        super(fm);
        this.list=fragmentList;
        this.stringArrayList=arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
    // getPageTitle()决定Tab中显示的Title
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list. If it is shorter, the tab
        // for the first position past its end throws IndexOutOfBoundsException.
        return stringArrayList.get(position);
    }

}
