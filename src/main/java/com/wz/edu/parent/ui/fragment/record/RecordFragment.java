package com.wz.edu.parent.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.presenter.RecordPresenter;
import com.wz.edu.parent.ui.activity.account.ChildEmptyActivity;
import com.wz.edu.parent.ui.activity.childvideo.ChildVideoActivity;
import com.wz.edu.parent.ui.activity.home.SwitchKidsActivity;
import com.wz.edu.parent.ui.activity.record.RecordNoteActivity;
import com.wz.edu.parent.ui.activity.timerecord.ChooseChildActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Main tab 1 (成长记录): the "record" banner and the entries to the growth records: diary, first
 * times and album (RecordNoteActivity), child videos, family time (after the child list is
 * loaded, ChooseChildActivity then TimeRecordActivity) and switching the current child.
 */
public class RecordFragment extends BaseFragment<RecordPresenter> implements View.OnClickListener {

    private BGABanner banner;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and loaded once; the pager may ask for the view again after a detach.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record, container, false);
            banner = (BGABanner) rootView.findViewById(R.id.banner);
            rootView.findViewById(R.id.tv_note).setOnClickListener(this);
            rootView.findViewById(R.id.tv_video).setOnClickListener(this);
            rootView.findViewById(R.id.tv_time).setOnClickListener(this);
            rootView.findViewById(R.id.tv_switch).setOnClickListener(this);
            mPresenter.getRecordBanner();
        }
        return rootView;
    }

    /**
     * A null or empty list keeps the current banner.
     */
    public void bindBanner(List<Banner> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(getActivity()).load(model).placeholder(R.color.gray).error(R.color.gray).centerCrop().dontAnimate().into(itemView);
            }
        });
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Banner item : list) {
            urls.add(item.imgUrl);
            titles.add(item.title);
        }
        banner.setData(urls, titles);
    }

    /**
     * The child list asked for by the family-time entry: choose a child, or add one first.
     */
    public void setData(List<StudentListBean> list) {
        if (list != null && list.size() != 0) {
            Intent intent = new Intent(getActivity(), ChooseChildActivity.class);
            intent.putExtra("student", (Serializable) list);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), ChildEmptyActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note:
                startActivity(new Intent(getActivity(), RecordNoteActivity.class));
                break;
            case R.id.tv_video:
                startActivity(new Intent(getActivity(), ChildVideoActivity.class));
                break;
            case R.id.tv_time:
                // setData opens the next screen when the list arrives.
                mPresenter.getChildlist();
                break;
            case R.id.tv_switch:
                // SwitchKidsActivity pages through the signed-in user's children.
                User user = ShareData.getUser(getActivity());
                if (user == null || user.user.studentList == null || user.user.studentList.size() == 0) {
                    startActivity(new Intent(getActivity(), ChildEmptyActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SwitchKidsActivity.class));
                }
                break;
        }
    }
}
