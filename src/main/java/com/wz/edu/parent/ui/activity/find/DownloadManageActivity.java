/*
 * Shows the download list as two tabs, downloaded files and files still downloading, and lets the
 * user delete every file on the visible tab. initViews builds both pages, reusing fragments the
 * FragmentManager restored after the activity was recreated, and puts them on a ViewPager. The
 * header's right button runs deleteClickListener, which asks DownloadManager whether there is
 * anything to delete, confirms in a dialog and then reloads the matching page. The list is kept in
 * the fixed order downloaded then downloading, and the refresh methods and the delete logic index
 * into it by that order.
 */
package com.wz.edu.parent.ui.activity.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.DownloadFragmentPagerAdapter;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.presenter.DownloadManagePresenter;
import com.wz.edu.parent.ui.fragment.find.DownloadFragment;
import com.wz.edu.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理
 */
public class DownloadManageActivity extends BaseActivity<DownloadManagePresenter> {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.headerView)
    HeaderView headerView;

    /**
     * Index 0 is the downloaded page and index 1 the downloading page; it is null until initViews
     * runs.
     */
    private List<DownloadFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manage);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes an int under "type" into the saved state before the base class saves the rest.
        outState.putInt("type", 1);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        headerView.setTitleT("下载列表");
        headerView.setRightText("删除全部");
        headerView.setRightBtnClick(deleteClickListener);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragments = new ArrayList<>();
        // After recreation the old fragments are already attached, so looking them up first avoids
        // adding a second copy of each page.
        fragments.add(findRestoredFragment(DownloadFragment.MODEL_DOWNLOADED_PAGE));
        fragments.add(findRestoredFragment(DownloadFragment.MODEL_DOWNLOADING_PAGE));
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        bundle1.putInt("page", DownloadFragment.MODEL_DOWNLOADED_PAGE);
        bundle2.putInt("page", DownloadFragment.MODEL_DOWNLOADING_PAGE);
        // Arguments are set only on new fragments, because a restored fragment already carries its
        // "page" argument, and setting arguments on an already added fragment is not allowed.
        if (fragments.get(0).getArguments() == null) {
            fragments.get(0).setArguments(bundle1);
        }
        if (fragments.get(1).getArguments() == null) {
            fragments.get(1).setArguments(bundle2);
        }

        DownloadFragmentPagerAdapter adapter =
                new DownloadFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Opens on the downloading tab.
        viewPager.setCurrentItem(1);
    }

    /**
     * Returns the attached DownloadFragment whose "page" argument equals page, or a fresh fragment
     * with no arguments if none matches. The caller must then set arguments on the fresh one.
     */
    private DownloadFragment findRestoredFragment(int page) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof DownloadFragment && f.getArguments() != null
                        && f.getArguments().getInt("page") == page) {
                    return (DownloadFragment) f;
                }
            }
        }
        return new DownloadFragment();
    }

    public void refreshDownloadedData() {
        fragments.get(0).initDatas();
    }

    public void refreshDownloadingData() {
        fragments.get(1).initDatas();
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tab 0 checks for downloaded files and any other tab checks for unfinished downloads;
            // if the list is empty a toast is shown and no dialog opens.
            if (viewPager.getCurrentItem() == 0) {
                //删除已下载
                if (!DownloadManager.getInstance(DownloadManageActivity.this).hasDownloadedFiles()) {
                    showToast("没有下载内容~");
                    return;
                }
            } else {
                //删除正在下载
                if (!DownloadManager.getInstance(DownloadManageActivity.this).hasDownloadingFiles()) {
                    showToast("没有下载内容~");
                    return;
                }
            }

            final AlertDialog ad = new AlertDialog.Builder(DownloadManageActivity.this).create();
            View root = LayoutInflater.from(DownloadManageActivity.this).inflate(R.layout.dialog_layout, null);
            TextView messageTv = (TextView) root.findViewById(R.id.tv_message);
            TextView ensureTv = (TextView) root.findViewById(R.id.tv_ensure);
            TextView cancelTv = (TextView) root.findViewById(R.id.tv_cancle);
            messageTv.setText("确定要全部删除吗？");
            ad.setView(root);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
            ensureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current tab again at confirm time, so the delete matches the tab
                    // visible when the user confirms.
                    if (viewPager.getCurrentItem() == 0) {
                        //当前显示已下载
                        DownloadManager.getInstance(DownloadManageActivity.this).deleteAllDownloadedFile();
                        refreshDownloadedData();
                        showToast("已删除");
                    } else {
                        DownloadManager.getInstance(DownloadManageActivity.this).deleteAllDownloadingFile();
                        // The downloading page is reloaded one second after the delete call rather
                        // than straight away, and its toast waits with it.
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshDownloadingData();
                                showToast("已删除");
                            }
                        }, 1000);
                    }

                    ad.dismiss();
                }
            });
            ad.show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact request and result code pair reloads the downloaded page; any other
        // result is just passed on to the base class.
        if (requestCode == 100 && resultCode == 200) {
            refreshDownloadedData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
