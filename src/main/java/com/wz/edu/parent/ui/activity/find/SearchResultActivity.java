/*
 * Shows results for a search term across five tabs, each a fragment built from one shared
 * ResourceReqBean. onCreate calls getData, which reads the "search" extra into the edit box and
 * the bean. It then calls init, which creates the tabs and fragments in matching order and
 * attaches them to the pager and tab strip. Searching again updates the bean's condition and posts
 * a KeywordChanged event through EventBus to whichever subscribers listen for it.
 */
package com.wz.edu.parent.ui.activity.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.presenter.SearchResultPresenter;
import com.wz.edu.parent.ui.fragment.find.AllResourceFragment;
import com.wz.edu.parent.ui.fragment.find.TypeResourceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity<SearchResultPresenter> {

    @BindView(R.id.sliding_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.tv_key_search)
    EditText keyEt;

    private String key;

    private ResourceReqBean requestBean;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter pageAdapter;

    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // getData must run before init because init passes requestBean to every fragment.
        getData();
        init();
    }

    private void getData() {
        key = getIntent().getStringExtra("search");
        keyEt.setText(key);

        requestBean = new ResourceReqBean();
        requestBean.condition = key;
        // Requests start at page 0 with 3 items each.
        requestBean.page = 0;
        requestBean.size=3;

    }


    private void init() {
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length; getPageTitle reads titleList at the same position getItem reads mFragments.
        titleList.add("全部");
        titleList.add("专辑");
        titleList.add("视频");
        titleList.add("音频");
        titleList.add("直播");

        // All five fragments receive the same requestBean instance; the second argument to
        // TypeResourceFragment differs per tab.
        mFragments.add(AllResourceFragment.getInstance(requestBean));
        mFragments.add(TypeResourceFragment.getInstance(requestBean,0));
        mFragments.add(TypeResourceFragment.getInstance(requestBean,3));
        mFragments.add(TypeResourceFragment.getInstance(requestBean,2));
        mFragments.add(TypeResourceFragment.getInstance(requestBean,1));


        pageAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(vp);
        vp.setCurrentItem(0);
    }


    @OnClick({R.id.btn_back, R.id.tv_search,R.id.tv_key_search})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search:
                // "" + turns the Editable into a String before comparing, and a term equal to the
                // current condition only shows a toast and posts nothing. With condition "math",
                // typing "math" gives the toast; typing "art" sets the condition to "art" and
                // posts the event.
                if (("" + keyEt.getText()).equals(requestBean.condition)) {
                    showToast("搜索关键字和之前一样哦~");
                    break;
                }
                requestBean.condition=keyEt.getText()+"";
                dataChanged(requestBean.condition);
                break;
        }
    }

    public void dataChanged(String key){
        EventBus.getDefault().post(new KeywordChanged(key));
    }

    /**
     * Public and static so subscribers outside this activity can receive it by type; it carries
     * only the new term.
     */
    public static class KeywordChanged {

        public String key;

        public KeywordChanged(String key) {
            this.key=key;
        }
    }


    /**
     * Serves the prebuilt fragments instead of creating them in getItem, so the count is always
     * mFragments.size().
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
