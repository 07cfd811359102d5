/*
 * Adds nothing to CreateJoinPagerAdapter: it hands the fragment manager, tab titles and fragments
 * straight to the parent.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 社团种类页面适配器：每个种类一个标签和一个页面，与 CreateJoinPagerAdapter 相同。
 */
public class ClubFragmentPagerAdapter extends CreateJoinPagerAdapter {

    public ClubFragmentPagerAdapter(FragmentManager fm, ArrayList<String> strlist, ArrayList<Fragment> fragmentarrayList) {
        super(fm, strlist, fragmentarrayList);
    }
}
