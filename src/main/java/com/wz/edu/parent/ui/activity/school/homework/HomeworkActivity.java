/*
 * Hosts the homework list screen. onCreate inflates a layout that already declares a
 * HomeworkItemFragment and asks that fragment to load its data. The class also holds a per-class
 * tab setup: initData fills three index-aligned lists from the logged-in user's classes, and
 * MyPagerAdapter serves pages straight from them, so page i shows class i's name and fragment. The
 * tab callbacks only log the chosen position.
 */
package com.wz.edu.parent.ui.activity.school.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Classes;
import com.wz.edu.parent.presenter.HomeworkPresenter;
import com.wz.edu.parent.ui.fragment.school.HomeworkItemFragment;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业列表
 */

public class HomeworkActivity extends BaseActivity<HomeworkPresenter> implements OnTabSelectListener {
    /**
     * classesList, titleList and mFragments are parallel lists indexed by tab position, and they
     * must stay the same length.
     */
    private List<Classes> classesList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        // The fragment comes from the layout by id rather than being created here; if the layout
        // lacks R.id.itemFragment the lookup returns null and updateData throws.
        HomeworkItemFragment homeworkItemFragment = (HomeworkItemFragment) getSupportFragmentManager().findFragmentById
                (R.id.itemFragment);
        homeworkItemFragment.updateData();
    }

    private void initData() {
        List<Classes> classesLists = ShareData.getUser(this).user.classesList;
        // An empty class list adds no tabs and only shows a toast.
        if (classesLists.size() > 0) {
            for (Classes classes : classesLists) {
                // Duplicates are skipped with List.contains, which relies on Classes.equals; a
                // title is added only together with its class, so both lists grow in step.
                if (!classesList.contains(classes)) {
                    classesList.add(classes);
                    titleList.add(classes.classesName);
                }
            }
            // There is one fragment per kept class, in the same order, built from that class's
            // classesId.
            for (Classes classes : classesList) {
                mFragments.add(HomeworkItemFragment.getInstance(classes.classesId));
            }
        } else {
            showToast("未获取到班级信息");
        }

    }

    @Override
    public void onTabSelect(int position) {
        Logger.e("选择了" + position);
    }

    @Override
    public void onTabReselect(int position) {
        Logger.e("再次选择了" + position);
    }

    /**
     * getCount uses mFragments but getPageTitle uses titleList, so the two agree only while
     * initData keeps the lists equal in size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
