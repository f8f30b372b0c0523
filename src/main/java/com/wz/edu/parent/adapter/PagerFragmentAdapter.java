/*
 * Hands FragmentPagerAdapter the given fragments page by page. The list is held as passed in, so
 * its size is the page count.
 */
package com.wz.edu.parent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Shows the given fragments as pages, in list order.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the end of the list throws from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
