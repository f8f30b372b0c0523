/*
 * Home screen: a TabLayout drives a NoScrollViewPager whose pages come from
 * HomeFragmentPagerAdapter. The mode in type comes from saved state or the launching intent. When
 * type is 1, touching tab 3 goes to login instead of selecting the tab, and upload tokens are not
 * fetched. A tip overlay can be shown from an intent flag, and EventBus events from IndexFragment
 * switch pages. Two back presses within three seconds finish the activity and kill the process.
 */
package com.wz.edu.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.adapter.HomeFragmentPagerAdapter;
import com.wz.edu.parent.presenter.MainPresenter;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.utils.ActivityManager;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tipLayout)
    View tipLayout;

    private int type;
    /**
     * -1 means no tab has been chosen yet; initTab only restores a value that is not -1.
     */
    private int tabIndex = -1;
    private long oldClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        init(savedInstanceState);
        Log.e("tag", "----------------------------" + getClassName());
        ActivityManager.getInstance().setCurrentActivity(this);
        boolean tiplayout = getIntent().getBooleanExtra("tip", false);
        // While the overlay is visible its touch listener returns true, so touches never reach the
        // views beneath it.
        if (tiplayout) {
            tipLayout.setVisibility(View.VISIBLE);
        }
        tipLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return tipLayout.getVisibility() == View.VISIBLE;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate so EventBus does not keep a reference after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.textView1, R.id.textView2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView1:
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.textView2:
                tipLayout.setVisibility(View.GONE);
                ActivityUtils.next(this, ChildManaActivity.class);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated activity restores the same mode in init.
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        } else {
            // Defaults to -1 when the intent has no "type" extra.
            type = getIntent().getIntExtra("type", -1);
        }
        Log.e("tag", "---------------mainactivity " + type);
        // Each token is fetched only when it is not cached and type is not 1.
        if ((type != 1) && ShareData.getUploadToken() == null) {
            UploadUtil.getInstance(this).getToken(-1);
        }
        if ((type != 1) && ShareData.getCommonToken() == null) {
            UploadUtil.getInstance(this).getCommonToken(-1);
        }
        initTab();
    }


    private View.OnTouchListener mTabOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The tab index comes from the tag set in initTab. Returning true for every event
            // consumes it, so tabs change only through the select calls here.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                int pos = (int) view.getTag();
                if (type == 1) {
                    switch (pos) {
                        case 3:
                            toLogin(ShareData.getAccount(MainActivity.this), 3);
                            break;
                        default:
                            TabLayout.Tab tab = tabLayout.getTabAt(pos);
                            if (tab != null) {
                                tab.select();
                            }
                            tabIndex = pos;
                            break;
                    }
                } else {
                    TabLayout.Tab tab = tabLayout.getTabAt(pos);
                    if (tab != null) {
                        tab.select();
                    }
                    tabIndex = pos;
                }
            }

            return true;
        }
    };

    public void toLogin(String account, int curPos) {
        // Only position 3 shows the toast; the stored user and login data are cleared after the
        // login screen has been started.
        if (curPos != 0) {
            if (curPos == 3) {
                ToastUtil.showToast("“我的”功能需要登录使用哦");
            }
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("account", account);
        startActivity(intent);
        ShareData.removeUser(this);
        ShareData.removLogin(this);
    }


    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // First press at 10000 ms stores 10000; a second at 12500 gives 2500 < 3000 and exits; a
        // second at 13000 gives 3000, which does not pass, so it becomes the new first press.
        if (time - oldClickTime < 3000) {
            super.onBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            oldClickTime = time;
            showToast("再按一次退出");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initTab() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), this, bundle);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(null);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
            if (tab.getCustomView() != null) {
                // The custom view's parent is the tab's own view, so touches on the whole tab
                // reach mTabOnTouchListener.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnTouchListener(mTabOnTouchListener);
            }
        }
        // Mode 1 always opens page 1; otherwise the last chosen tab is restored, for example when
        // refreshLoginState runs init again.
        if (type == 1) {
            viewPager.setCurrentItem(1);
            tabIndex = 1;
        } else {
            if (tabIndex != -1) {
                viewPager.setCurrentItem(tabIndex);
            }
        }

    }

    public void refreshLoginState(boolean login) {
        if (login) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Written back to the intent so that anything reading the extra later sees the
                    // logged-in mode.
                    type = -1;
                    getIntent().putExtra("type", type);
                    // Passing null makes init read type from the intent, fetch any missing tokens
                    // and rebuild the adapter and tabs.
                    init(null);
                }
            });
        }
    }

    //跳转首页选项卡
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGotoFragment(IndexFragment.GotoFragment item) {
        // Scrolls to the page smoothly.
        viewPager.setCurrentItem(item.position, true);
    }


}
