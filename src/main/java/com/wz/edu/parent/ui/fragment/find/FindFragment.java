/*
 * Runs the find screen: a search bar, a banner, and a tab strip over a pager that holds one
 * FindItemFragment per category. On the first view creation it binds the views, sets up the
 * pull-to-refresh header, and asks the presenter for the categories and the banner. The presenter
 * answers through setCategory, setBanner and setErrorUi. A pull-to-refresh is passed to the child
 * fragment on the selected tab, and that child calls endRefreshing back when its load finishes.
 * From onCreate to onDestroy the fragment is subscribed to the default EventBus, and it forwards
 * play-count events to its children.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.presenter.FindPresenter;
import com.wz.edu.parent.ui.activity.find.ArticleActivity;
import com.wz.edu.parent.ui.activity.find.DownloadManageActivity;
import com.wz.edu.parent.ui.activity.find.HistoryResourceActivity;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.ui.activity.find.SearchActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.find.ViewVideoAudioActivity;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.widget.indicator.ViewNewsHeader;
import com.wz.edu.parent.widget.layout.FindResourceHeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment<FindPresenter> implements
        AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.tv_key_search)
    TextView keyTv;
    @BindView(R.id.sliding_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    ViewNewsHeader banner;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;

    /**
     * Cached root view: onCreateView inflates, binds and fetches data only while this is null, so
     * later calls return the same tree without new requests.
     */
    private View rootView;
    /**
     * Holds the "type" argument, or 0 when the key is absent; child fragments read it through
     * getIsVisitor to set up their adapters.
     */
    private int isVisitor;
    /**
     * mFragments and titleList are parallel: index i holds the page fragment and the tab title for
     * the same category, and MyPagerAdapter reads both by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    /**
     * Index of the last selected tab, updated only from onPageSelected; it starts at 0 to match
     * setCurrentItem(0) and decides which child gets a pull-to-refresh.
     */
    private int selecPos = 0;
    private int flag = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find, container, false);
            ButterKnife.bind(this, rootView);
            initRefreshlayout();
            // getArguments() returns null when no Bundle was set, so this fragment has to be
            // created with arguments or this line throws.
            isVisitor = getArguments().getInt("type", 0);
            mPresenter.getCategory();
            mPresenter.getBanner();
            // The refresh layout stays hidden until setCategory or setErrorUi(false) makes it
            // visible.
            mRefreshLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Shows exactly one of the two areas: true shows the error frame and hides the refresh layout,
     * false does the reverse.
     */
    public void setErrorUi(boolean isError) {
        if (isError) {
            frameLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public int getIsVisitor() {
        return isVisitor;
    }

    /**
     * Adds one tab per category, titled by its name, with a child fragment keyed by its id as a
     * string; for example, categories {3,"A"} and {7,"B"} give tabs A and B backed by fragments
     * for "3" and "7".
     */
    public void setCategory(List<Category> categoryList) {
        dismissLoading();
        frameLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < categoryList.size(); i++) {
            titleList.add(categoryList.get(i).name);
            mFragments.add(FindItemFragment.getInstance("" + categoryList.get(i).id));
        }
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(vp);
        vp.setCurrentItem(0);
        // The listener only records the selected index into selecPos for the refresh delegate;
        // scroll callbacks are left empty.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selecPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setBanner(List<Banner> data) {
        banner.initData(data);
        // A click opens the live detail screen when mediaType is 1 and the video detail screen
        // otherwise. It passes the id as a string and mediaType as an int, ignores a null banner,
        // and returns null because the callback type is Void.
        banner.setBannerListener(new ViewNewsHeader.OnClickBanner() {
            @Override
            public Void ClickBanner(Banner b) {
                Intent intent = null;
                if (b != null) {
                    if (b.mediaType == 1) {
                        intent = new Intent(getActivity(), LiveDetailActivity.class);
                    } else {
                        intent = new Intent(getActivity(), VideoDetailActivity.class);
                    }
                    intent.putExtra("id", "" + b.id);
                    intent.putExtra("mediaType", b.mediaType);
                    startActivity(intent);
                }
                return null;
            }
        });
    }

    /**
     * Installs the pull header's images and animations and registers this fragment as the
     * delegate, so a pull arrives at onBGARefreshLayoutBeginRefreshing.
     */
    private void initRefreshlayout() {
        FindResourceHeaderViewHolder viewHolder = new FindResourceHeaderViewHolder(getActivity(), true);

        viewHolder.setPullDownImageResource(R.mipmap.ico_no_useful);
        viewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.no_useful_anim);
        viewHolder.setRefreshingAnimResId(R.drawable.load_view_anim);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        mRefreshLayout.setDelegate(this);
    }

    /**
     * tv_refresh repeats the same two requests made at first creation, so it acts as the retry
     * path after setErrorUi(true).
     */
    @OnClick({R.id.ib_history, R.id.ib_download, R.id.tv_key_search, R.id.tv_refresh})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_key_search:
                ActivityUtils.next(this, SearchActivity.class);
                break;
            case R.id.ib_history:
                ActivityUtils.next(this, HistoryResourceActivity.class);
                break;
            case R.id.ib_download:
                ActivityUtils.next(this, DownloadManageActivity.class);
                break;
            case R.id.tv_refresh:
                mPresenter.getCategory();
                mPresenter.getBanner();
                break;
        }
    }

    /**
     * Counts a view through scanAddOne before navigating. An article-type resource opens
     * ArticleActivity, and any other type opens ViewVideoAudioActivity with request code 1.
     * position - 1 is passed on, so row 3 sends 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FindResource res = (FindResource) parent.getAdapter().getItem(position);
        mPresenter.scanAddOne(res);
        switch (res.type) {
            case "文章":
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("resource", res);
                intent.putExtra("position", position - 1);
                startActivity(intent);
                break;
            default:
                Intent intent1 = new Intent(getActivity(), ViewVideoAudioActivity.class);
                intent1.putExtra("resource", res);
                intent1.putExtra("position", position - 1);
                startActivityForResult(intent1, 1);
                break;
        }

    }


    @Override
    public void onDestroy() {
        // Matches the register in onCreate, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Reloads only the child on the selected tab; that child's stopRefresh then calls
     * endRefreshing here. mFragments must hold an entry at selecPos.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mRefreshLayout.beginRefreshing();
        ((FindItemFragment) mFragments.get(selecPos)).onRefresh();
    }

    /**
     * Returning false declines load-more at this level; each child pages through its own list
     * instead.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
    }

    public void endLoadingMore() {
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Delivered on the main thread because it touches adapters. A position of 0 or less updates
     * every tab by resource id; a positive position updates that row in the visible tab only, so
     * position 4 changes row 4 of vp.getCurrentItem().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTime(VideoDetailActivity.UpdateTimes item) {
        if (item.position <= 0) {
            for (int i = 0; i < mFragments.size(); i++) {
                ((FindItemFragment) mFragments.get(i)).updateTimes(item.resId, item.playCount);
            }
        } else {
            ((FindItemFragment) mFragments.get(vp.getCurrentItem())).updateTimes(item.position, item.playCount);
        }
    }

    /**
     * Serves pages and titles straight from the shared lists; the empty-list guards return "" and
     * null.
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
            return titleList.size() == 0 ? "" : titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.size() == 0 ? null : mFragments.get(position);
        }
    }


}
