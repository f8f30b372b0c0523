/*
 * Shows one album tab per class of the stored user, through initData, which builds a tab title and
 * an AlbumItemFragment for each class in the user's class list. MyPagerAdapter serves those two
 * lists to a pager by position. Tab selection and reselection are only logged.
 */
package com.wz.edu.parent.ui.activity.school.photo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Classes;
import com.wz.edu.parent.presenter.AlbumPresenter;
import com.wz.edu.parent.ui.fragment.school.AlbumItemFragment;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity<AlbumPresenter> implements OnTabSelectListener {
    private List<Classes> classesList = new ArrayList<Classes>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
    }

    /**
     * Titles and fragments are appended in the same class order, so index i in titleList and
     * mFragments always refers to the same class. With no classes, both lists stay empty and a
     * toast is shown instead.
     */
    private void initData() {
        classesList.addAll(ShareData.getUser(this).user.classesList);
        if (classesList.size() > 0) {
            for (Classes classes : classesList) {
                titleList.add(classes.classesName);
            }
            for (Classes classes : classesList) {
                mFragments.add(AlbumItemFragment.getInstance(classes.classesId));
            }
        } else {
            showToast("未获取到班级信息");
        }
    }

    /**
     * Reads the activity's two parallel lists. The page count comes from mFragments, so titleList
     * must be at least as long for getPageTitle to stay in range.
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
            // Returns the fragment built in initData for that class rather than creating one per
            // call.
            return mFragments.get(position);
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
}
