/*
 * Shows purchases as two swipeable tabs, purchased programs and purchased memberships, each backed
 * by its own fragment. initData builds the title and fragment lists and gives the pager its
 * adapter. initView then styles the tab strip and binds it to that pager, so onCreate has to call
 * them in this order.
 */
package com.wz.edu.parent.ui.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.fragment.account.BuyActFragment;
import com.wz.edu.parent.ui.fragment.account.BuyMemberFragment;
import com.wz.edu.parent.widget.SlidingIconTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的已购
 */
public class MyShoppingActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.sliding_classes)
    SlidingIconTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private boolean buyMember;
    private List<Fragment> mFragments;
    private List<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshopping);
        // Falls back to false when the launching intent carries no buyMember extra.
        buyMember = getIntent().getBooleanExtra("buyMember", false);
        initData();
        initView();
    }

    /**
     * titleList and mFragments are parallel lists: index 0 is the programs tab and index 1 the
     * membership tab. A new tab must go into both lists at the same index.
     */
    private void initData() {
        titleList = new ArrayList<>();
        titleList.add("已购节目");
        titleList.add("已购会员");

        mFragments = new ArrayList<>();
        mFragments.add(new BuyActFragment());
        mFragments.add(new BuyMemberFragment());

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void initView() {
        slidingTabLayout.setCustomTabView(R.layout.tab_txt_layout, R.id.tab_name_txt);
        slidingTabLayout.setCustomTabColorizer(new SlidingIconTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.blue_color);
            }
        });
        slidingTabLayout.setDistributeEvenly(true);

        // Binds the tab strip to the pager once the pager already has its adapter and the tab
        // layout and colours are configured.
        slidingTabLayout.setViewPager(viewPager);
    }

    /**
     * Serves every page straight from the activity's lists: getCount, getPageTitle and getItem all
     * index mFragments and titleList, so the two lists need the same length.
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
