/*
 * Feeds a fragment pager from two parallel lists supplied by the caller: one of fragments and one
 * of page titles. The page count follows the fragment list, so the title list needs at least as
 * many entries, or getPageTitle throws IndexOutOfBoundsException for the pages it lacks.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 *
 * 社区适配器
 */

public class SojourAdapter extends FragmentPagerAdapter{
    private final ArrayList<Fragment> fragmentlist;
    private final ArrayList<String> stringList;

    public SojourAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist, ArrayList<String> stringList) {
        super(fm);
        this.fragmentlist = fragmentlist;
        this.stringList = stringList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance at this index; none is created here.
        return fragmentlist.get(position);
    }

    @Override
    public int getCount() {
        return fragmentlist.size();
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return stringList.get(position);
    }
}
