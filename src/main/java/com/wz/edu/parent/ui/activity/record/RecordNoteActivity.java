/*
 * Hosts three tabbed pages for firsts, diary and album in a ViewPager under a sliding tab bar. The
 * page selected is tracked, so the header's right button opens the matching recover screen with
 * request code 10, 11 or 12. When that screen returns RESULT_OK, a RecoverItem carrying 1, 2 or 3
 * is posted on the default EventBus for that page's subscribers. The activity registers with
 * EventBus when created and unregisters when destroyed.
 */
package com.wz.edu.parent.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.fragment.record.NoteFragment;
import com.wz.edu.parent.ui.fragment.record.RecordAlbumFragment;
import com.wz.edu.parent.ui.fragment.record.RecordFirstFragment;
import com.wz.edu.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordNoteActivity extends BaseActivity<PresenterImpl> {
    /**
     * Pages and titles share indexes; both are filled in init before the adapter is attached to
     * the pager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    @BindView(R.id.sliding_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.headerview)
    HeaderView headerView;
    /**
     * Current page index, updated by the page listener; its start value 0 matches
     * setCurrentItem(0).
     */
    private int selecPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_note);
        // Registration here is paired with unregister in onDestroy, tying the subscription to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        // The adapter is created before the lists are filled but attached after, so its first
        // count already sees three pages.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        titleList.add("第一次");
        titleList.add("日记");
        titleList.add("相册");

        mFragments.add(RecordFirstFragment.getInstance());
        mFragments.add(NoteFragment.getInstance());
        mFragments.add(RecordAlbumFragment.getInstance());

        vp.setAdapter(pagerAdapter);
        // The tab bar reads pages and titles from the pager's adapter, so setAdapter must come
        // first.
        tabLayout.setViewPager(vp);
        vp.setCurrentItem(0);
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

        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 0, 1 and 2 map to request codes 10, 11 and 12; any other value does
                // nothing.
                switch (selecPos) {
                    case 0:
                        startActivityForResult(new Intent(RecordNoteActivity.this,RecoverFirstActivity.class),10);
                        break;

                    case 1:
                        startActivityForResult(new Intent(RecordNoteActivity.this,RecoverNoteActivity.class),11);
                        break;
                    case 2:
                        startActivityForResult(new Intent(RecordNoteActivity.this,RecoverAlbumActivity.class),12);
                        break;
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results post an event; the RecoverItem position is the page index plus
        // one, so code 11 posts 2.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 10:
                    EventBus.getDefault().post(new RecoverItem(1));
                    break;

                case 11:
                    EventBus.getDefault().post(new RecoverItem(2));
                    break;
                case 12:
                    EventBus.getDefault().post(new RecoverItem(3));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Serves pages and titles from the two lists by index, with guards for empty lists.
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
            if (titleList.size() == 0) {
                return "";
            }
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            if (mFragments.size() == 0) {
                return null;
            }
            return mFragments.get(position);
        }


    }

    /**
     * Event posted after a recover screen succeeds; position is the 1-based page number.
     */
    public static class RecoverItem{
        public int position;
        public RecoverItem(int position){
            this.position=position;
        }

    }

}
