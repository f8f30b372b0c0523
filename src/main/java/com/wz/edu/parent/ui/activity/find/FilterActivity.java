/*
 * Lets the user pick resource categories and a sort order, then returns them to the caller in a
 * FindRequestBean. The presenter loads the category tree and calls setCategory, which makes one
 * tab and one CategoryItemFragment per top-level category and collects every child category. Sort
 * order is a four-way radio group whose choice is saved under "resourceOrder" and restored on the
 * next visit. The header's right button builds the comma-separated category string from per-child
 * values in SharedUtil, sets an OK result and closes. When the intent's "clear" flag is true,
 * stored child selections are removed as the categories arrive.
 */
package com.wz.edu.parent.ui.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.presenter.FilterPresenter;
import com.wz.edu.parent.ui.fragment.find.CategoryItemFragment;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<FilterPresenter> implements OnTabSelectListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.sliding_category)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;


    /**
     * Kept index-aligned with titleList: entry i is the page for top-level category i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private FindRequestBean bean = new FindRequestBean();
    private MyPagerAdapter mAdapter;
    /**
     * Flat list of every child category across all tabs, used to read back the stored selections
     * on confirm.
     */
    private List<Category.ChildBean> beanList = new ArrayList<>();
    /**
     * Read from the intent's "clear" extra; when true, setCategory removes each child's stored
     * value.
     */
    private boolean clear=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        mPresenter.getCategory();
        initRadiogroup();
        header.setRightBtnClick(this);
        clear=getIntent().getBooleanExtra("clear",false);
    }

    private void initRadiogroup() {
        // The listener is set before the saved button is checked, so restoring the choice also
        // runs onCheckedChanged and fills bean.order and the text colours. A stored value outside
        // 0 to 3 checks no button.
        radiogroup.setOnCheckedChangeListener(this);
        int checkedNum = SharedUtil.getInt(this, "resourceOrder");
        switch (checkedNum) {
            case 0:
                rb1.setChecked(true);
                break;
            case 1:
                rb2.setChecked(true);
                break;
            case 2:
                rb3.setChecked(true);
                break;
            case 3:
                rb4.setChecked(true);
                break;
        }
    }


    public void setCategory(List<Category> data) {
        for (int i = 0; i < data.size(); i++) {
            titleList.add(data.get(i).name);
            if(clear){
                for (int j = 0; j < data.get(i).children.size(); j++) {
                    //清空sharedpreference
                    SharedUtil.remove(this,data.get(i).children.get(j).id+"");
                }

            }
            mFragments.add(CategoryItemFragment.getInstance(data.get(i).children));
            beanList.addAll(data.get(i).children);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(vp);
        slidingTabLayout.setOnTabSelectListener(this);
        // Opens on the first category tab.
        vp.setCurrentItem(0);
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All four buttons go back to the unselected colour first, so only the checked one ends up
        // white.
        rb1.setTextColor(Color.parseColor("#333333"));
        rb2.setTextColor(Color.parseColor("#333333"));
        rb3.setTextColor(Color.parseColor("#333333"));
        rb4.setTextColor(Color.parseColor("#333333"));
        switch (checkedId) {
            case R.id.rb1:
                rb1.setTextColor(Color.parseColor("#ffffff"));
                // Each button index maps straight to an order value 0 to 3, which is saved so
                // initRadiogroup can restore it.
                bean.order = 0;
                SharedUtil.putInt(this, "resourceOrder", 0);
                break;
            case R.id.rb2:
                rb2.setTextColor(Color.parseColor("#ffffff"));
                bean.order = 1;
                SharedUtil.putInt(this, "resourceOrder", 1);
                break;
            case R.id.rb3:
                rb3.setTextColor(Color.parseColor("#ffffff"));
                bean.order = 2;
                SharedUtil.putInt(this, "resourceOrder", 2);
                break;
            case R.id.rb4:
                rb4.setTextColor(Color.parseColor("#ffffff"));
                bean.order = 3;
                SharedUtil.putInt(this, "resourceOrder", 3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A stored value of 0 counts as not selected. Non-zero values are appended with a trailing
        // comma to whatever catagory already holds.
        for (int i = 0; i < beanList.size(); i++) {
            int id = SharedUtil.getInt(this, beanList.get(i).id + "");
            if (id != 0) {
                bean.catagory = bean.catagory + id + ",";
            }
        }
        // Drops the final comma; for example, if catagory starts empty and values 5 and 9 are
        // stored, "5,9," becomes "5,9". With nothing selected and an empty start, the string stays
        // empty.
        if (bean.catagory.length() > 0) {
            bean.catagory = bean.catagory.substring(0, bean.catagory.length() - 1);
        }

        Logger.e("返回的分类Id:" + bean.catagory);
        Logger.e("返回的order:" + bean.order);
        Intent intent = new Intent();
        // The whole bean, with order and catagory, goes back to the caller under
        // "FindrequestBean".
        intent.putExtra("FindrequestBean", bean);
        setResult(RESULT_OK, intent);
        finish();

    }


    /**
     * Serves pages and titles from the activity's two lists by index, so both must have the same
     * length.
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

    @OnClick(R.id.backImg)
    public void backClick(View v) {
        // Closes without setting a result, so the caller sees a cancelled result and no bean.
        finish();
    }


}
