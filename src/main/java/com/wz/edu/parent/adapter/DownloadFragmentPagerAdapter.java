/*
 * Serves the given DownloadFragment list as pages and titles each page from TITLES by its
 * position. The list is held as passed in, so its size sets the page count.
 */
package com.wz.edu.parent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wz.edu.parent.ui.fragment.find.DownloadFragment;

import java.util.List;

/**
 * Pages of the download list: page 0 the downloaded files, page 1 the running downloads.
 */
public class DownloadFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"已下载", "下载中"};
    private final List<DownloadFragment> fragments;

    public DownloadFragmentPagerAdapter(FragmentManager fm, List<DownloadFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the two titles get no title; for example, a third fragment at position 2
        // gets a tab with no text.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
