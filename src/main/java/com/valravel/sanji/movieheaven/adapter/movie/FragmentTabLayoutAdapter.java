/*
 * Supplies a ViewPager with a fixed list of fragments and a parallel title array, so a TabLayout
 * set up with that pager shows those titles.
 */
package com.valravel.sanji.movieheaven.adapter.movie;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page i is fragment i, and its tab is titled titles[i].
 */
public class FragmentTabLayoutAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public FragmentTabLayoutAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone, so titles must hold at least that many
        // entries or getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
