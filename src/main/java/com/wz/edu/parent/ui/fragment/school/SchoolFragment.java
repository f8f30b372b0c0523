package com.wz.edu.parent.ui.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.QuickNoticeAdapter;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.presenter.NoticePresenter1;
import com.wz.edu.parent.ui.activity.account.DetailQuickNoticeActivity;
import com.wz.edu.parent.ui.fragment.home.HomeItemFragment;
import com.wz.edu.parent.ui.fragment.home.SwitchKidsFragment;
import com.wz.edu.parent.utils.DbHelper;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * School tab: the latest school notices above the school features grid (SchoolItemFragment) and
 * the current child's class homeland feed (HomeItemFragment). The app update check is left to
 * IndexFragment, which hosts this tab. Notices are loaded for a signed-in user only, and opening
 * one marks it read the way NoticeActivity does. With no current child stored, the parent's first
 * child becomes the current one before the grid and the feed read it, and a child chosen in
 * SwitchKidsFragment reaches both while the view is shown.
 */
public class SchoolFragment extends BaseFragment<NoticePresenter1> {

    private static final int NOTICE_COUNT = 3;

    private QuickNoticeAdapter noticeAdapter;
    private View rootView;
    private SchoolItemFragment schoolItemFragment;
    private HomeItemFragment homeItemFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_school, container, false);
            final User user = ShareData.getUser(getActivity());
            if (user != null) {
                ListView noticeList = (ListView) rootView.findViewById(R.id.lv_notice);
                noticeList.setAdapter(noticeAdapter = new QuickNoticeAdapter(getActivity()));
                noticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        openNotice(noticeAdapter.getItem(position), user.user.userId);
                    }
                });
                mPresenter.getQuickNotice(1, NOTICE_COUNT, true);
            }
            chooseFirstChild(user);
            schoolItemFragment = (SchoolItemFragment) getChildFragmentManager().findFragmentById(R.id.layout_school_item);
            homeItemFragment = (HomeItemFragment) getChildFragmentManager().findFragmentById(R.id.layout_home_item);
            if (schoolItemFragment == null || homeItemFragment == null) {
                schoolItemFragment = SchoolItemFragment.getInstance(0);
                homeItemFragment = HomeItemFragment.getInstance(ShareData.getCurChild(), 1);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.layout_school_item, schoolItemFragment)
                        .add(R.id.layout_home_item, homeItemFragment).commit();
            }
        }
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** The parent's first child becomes current when none is stored, as ChildManaActivity.initData does. */
    private static void chooseFirstChild(User user) {
        if (ShareData.getCurChild() == null && user != null && user.user.studentList != null
                && user.user.studentList.size() > 0) {
            ShareData.saveCurChild(user.user.studentList.get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseChild(SwitchKidsFragment.ChooseChild chooseChild) {
        schoolItemFragment.updateStudent(chooseChild.studentListBean);
        homeItemFragment.updateStudent(chooseChild.studentListBean);
    }

    public void bindAdapter(List<QuickNotice> data) {
        noticeAdapter.setList(data);
    }

    private void openNotice(QuickNotice notice, int userId) {
        notice.userid = userId;
        DbHelper dbHelper = new DbHelper(getActivity());
        List<QuickNotice> read = dbHelper.search(QuickNotice.class, "noticeId", notice.noticeId, "userid", userId);
        if (read == null || read.size() == 0) {
            dbHelper.save(notice);
        }
        noticeAdapter.notifyDataSetChanged();
        Intent intent = new Intent(getActivity(), DetailQuickNoticeActivity.class);
        intent.putExtra("notice", notice);
        startActivity(intent);
    }
}
