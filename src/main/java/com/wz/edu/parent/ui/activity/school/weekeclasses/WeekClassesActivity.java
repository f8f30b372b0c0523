/*
 * Shows weekly class information. onCreate inflates the layout and asks the fragment declared in
 * it under the itemFragment id to update its data. initData gathers the user's classes from
 * ShareData, skips duplicates, and builds one title and one WeekClassesItemFragment per class.
 * MyPagerAdapter serves pages from those lists by position, and the tab callbacks do nothing.
 */
package com.wz.edu.parent.ui.activity.school.weekeclasses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Classes;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.fragment.school.WeekClassesItemFragment;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * 每周班级信息
 */

public class WeekClassesActivity extends BaseActivity<PresenterImpl> implements OnTabSelectListener {

    private List<Classes> classesList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private int flag;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_classes);


        // The lookup needs setContentView to run first, since the fragment is declared in that
        // layout.
        WeekClassesItemFragment itemFragment = (WeekClassesItemFragment) getSupportFragmentManager().findFragmentById(R.id.itemFragment);
        itemFragment.updateData();
    }


    private void initData() {
        List<Classes> lists = ShareData.getUser(this).user.classesList;
        if (lists.size() > 0) {
            for (Classes classes : lists) {
                // contains uses Classes.equals, so an equal class adds neither a second tab nor a
                // second title, and titleList stays aligned with classesList.
                if (!classesList.contains(classes)) {
                    classesList.add(classes);
                    titleList.add(classes.classesName);
                }
            }

            for (Classes classes : classesList) {
                // Fragments are created in classesList order, so page i pairs with title i.
                mFragments.add(WeekClassesItemFragment.getInstance(classes.classesId));
            }
        } else {
            // With no classes both lists stay empty, so the pager would have no pages.
            showToast("未获取到班级信息");
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, so titleList needs at least as many entries for
            // getPageTitle to succeed.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
