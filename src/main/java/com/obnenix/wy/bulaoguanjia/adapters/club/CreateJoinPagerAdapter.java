/*
 * Feeds a ViewPager with fragments from one list and tab titles from a second list, both indexed
 * by page position. The page count comes from the fragment list alone, so the title list needs at
 * least as many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CreateJoinPagerAdapter extends FragmentPagerAdapter {


    private ArrayList<String> strlist;
    private ArrayList<Fragment> fragmelist;

    public CreateJoinPagerAdapter(FragmentManager fm, ArrayList<String> strlist, ArrayList<Fragment> fragmentarrayList) {
        super(fm);
        this.strlist = strlist;
        this.fragmelist = fragmentarrayList;

    }

    @Override
    public Fragment getItem(int i) {
        return fragmelist.get(i);
    }

    @Override
    public int getCount() {
        return fragmelist.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return strlist.get(position);
    }
}
