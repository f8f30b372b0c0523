/*
 * Shows the school home tab: a grid of fourteen feature tiles, the current child's school name and
 * address, and a visitor panel with two links. The login flag is read in onAttach and the tile
 * list is filled in onCreate. The view is inflated and bound in onCreateView, and the grid adapter
 * and click listener are attached in onViewCreated, so the tile list exists before the grid is
 * built. A tile click passes its grid position to gotoActivity, which maps it to an activity, so
 * the list order and the switch cases must stay aligned. updateStudent lets a caller refresh the
 * header and the visitor panel after the current child changes.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.ItemAdapter;
import com.wz.edu.parent.bean.Options;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.ApplyJoinActivity;
import com.wz.edu.parent.ui.activity.school.cardrecord.CardRecordActivity;
import com.wz.edu.parent.ui.activity.school.classspace.ClassSpace;
import com.wz.edu.parent.ui.activity.school.contacts.ContactActivity;
import com.wz.edu.parent.ui.activity.school.evaluate.EvaluateActivity;
import com.wz.edu.parent.ui.activity.school.healthrecipes.HealthyRecipesActivity;
import com.wz.edu.parent.ui.activity.school.healthrecord.HealthRecordActivity;
import com.wz.edu.parent.ui.activity.school.homeschoolcom.HomeSchComActivity;
import com.wz.edu.parent.ui.activity.school.homework.HomeworkActivity;
import com.wz.edu.parent.ui.activity.school.join.GuideActivity;
import com.wz.edu.parent.ui.activity.school.mastermail.MastermailActivity;
import com.wz.edu.parent.ui.activity.school.photo.AlbumActivity;
import com.wz.edu.parent.ui.activity.school.schcontrol.SchoolControlAcrivity;
import com.wz.edu.parent.ui.activity.school.schoolinfo.SchoolIntroduceActivity;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.SynchronousCourseActivity;
import com.wz.edu.parent.ui.activity.school.weekeclasses.WeekClassesActivity;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * function: The fragment of ShchoolItem
 */
public class SchoolItemFragment extends BaseFragment<PresenterImpl> {
    /**
     * Holds the feature tiles; a grid position is used directly as an index into optionsList and
     * as the case in gotoActivity.
     */
    @BindView(R.id.gv_item)
    GridView itemGv;

    @BindView(R.id.tv_school_name)
    TextView schoolNameTv;

    @BindView(R.id.tv_location)
    TextView locationTv;

    @BindView(R.id.scroll)
    ScrollView scrollView;

    /**
     * Panel toggled by onCreateView and updateStudent according to login state and whether the
     * current child has a class.
     */
    @BindView(R.id.layout_no_login)
    View visitorView;

    private ItemAdapter mAdapter;

    /**
     * Tile data shared with the grid adapter; filled once by getResource and kept by this instance
     * across view recreation.
     */
    private List<Options> optionsList = new ArrayList<>();

    /**
     * Inflated once and reused whenever onCreateView runs again on the same instance.
     */
    private View rootView;

    /**
     * Set in onAttach from whether ShareData holds a user, and read only in onCreateView.
     */
    private boolean isLogin;

    public static SchoolItemFragment getInstance(int position) {
        return new SchoolItemFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (ShareData.getUser(context) != null) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shcool_item, container, false);
        }

        // Binding runs on every call so the annotated fields point at the views in rootView,
        // including when the tree is reused.
        ButterKnife.bind(this, rootView);

            // The visitor panel appears only for a logged-in user whose current child is missing
            // or has an empty className; a logged-out user never sees it from this check.
            if (isLogin && (ShareData.getCurChild() == null|| TextUtils.isEmpty(ShareData.getCurChild().className))) {
            visitorView.setVisibility(View.VISIBLE);
        } else {
            visitorView.setVisibility(View.GONE);
        }


        StudentListBean bean = ShareData.getCurChild();
        if (bean != null) {
            schoolNameTv.setText(bean.schoolName);
            locationTv.setText(" " + bean.schoolAddress);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter setup waits until the view exists, by which point onCreate has already filled
        // optionsList.
        setListener();
    }

    public void getResource() {
        // The guard keeps the fourteen entries from being added twice if onCreate runs again on
        // this instance. The order here is the index used by gotoActivity, so adding or moving a
        // tile needs the matching case changed there.
        if (optionsList.size() <= 0) {
            optionsList.add(new Options("园丁评语", R.mipmap.btn_evaluate));
            optionsList.add(new Options("家庭作业", R.mipmap.btn_homework));
            optionsList.add(new Options("每周课程", R.mipmap.btn_course));
            optionsList.add(new Options("家校互通", R.mipmap.btn_messages));
            optionsList.add(new Options("打卡记录", R.mipmap.btn_clockin));
            optionsList.add(new Options("校园监控", R.mipmap.btn_monitor));
            optionsList.add(new Options("健康食谱", R.mipmap.btn_recipe));
            optionsList.add(new Options("健康记录", R.mipmap.btn_health));
            optionsList.add(new Options("班级相册", R.mipmap.btn_photos));
            optionsList.add(new Options("班级空间", R.mipmap.btn_class));
            optionsList.add(new Options("通讯录", R.mipmap.btn_adressbook));
            optionsList.add(new Options("同步课程", R.mipmap.btn_synchronizationcourse));
            optionsList.add(new Options("学校介绍", R.mipmap.btn_schoolintroduce));
            optionsList.add(new Options("校长信箱", R.mipmap.btn_presidentimessage));
        }
    }


    private void setListener() {
        // A new adapter is created for each view, backed by the same optionsList.
        mAdapter = new ItemAdapter(getActivity());
        mAdapter.setList(optionsList);
        itemGv.setAdapter(mAdapter);
        itemGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gotoActivity(i);
            }
        });
    }


    /**
     * Maps a grid position to the activity it opens; for example, position 4, the fifth tile with
     * the btn_clockin icon, opens CardRecordActivity. Positions outside 0 to 13 do nothing.
     */
    private void gotoActivity(int i) {
        switch (i) {
            case 0://园丁评语
                ActivityUtils.next(this, EvaluateActivity.class);
                break;
            case 1://家庭作业
                ActivityUtils.next(this, HomeworkActivity.class);

                break;
            case 2://每周课程
                ActivityUtils.next(this, WeekClassesActivity.class);
                break;
            case 3://家校互通
                ActivityUtils.next(this, HomeSchComActivity.class);
                break;
            case 4://打卡记录
                ActivityUtils.next(this, CardRecordActivity.class);
                break;
            case 5://校园监控
                ActivityUtils.next(this, SchoolControlAcrivity.class);
                break;
            case 6://健康食谱
                ActivityUtils.next(this, HealthyRecipesActivity.class);
                break;
            case 7://健康记录
                ActivityUtils.next(this, HealthRecordActivity.class);
                break;
            case 8://班级相册
                ActivityUtils.next(this, AlbumActivity.class);
                break;
            case 9://班级空间
                ActivityUtils.next(this, ClassSpace.class);
                break;
            case 10://通讯录
                ActivityUtils.next(this, ContactActivity.class);
                break;
            case 11://同步课程
                ActivityUtils.next(this, SynchronousCourseActivity.class);
                break;
            case 12://学校介绍
                ActivityUtils.next(this, SchoolIntroduceActivity.class);
                break;
            case 13://校长信箱
                ActivityUtils.next(this, MastermailActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * The tv_guide tap opens ApplyJoinActivity with the extra msg set to unLogin, and the
     * tv_howadd tap opens GuideActivity.
     */
    @OnClick({R.id.tv_guide, R.id.tv_howadd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide:
                //邀请加入学校
                Intent intent = new Intent(getActivity(), ApplyJoinActivity.class);
                intent.putExtra("msg", "unLogin");
                startActivity(intent);
                break;
            case R.id.tv_howadd:
                //显示教程页面
                startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
        }
    }

    /**
     * A null child, or one with an empty className, shows the visitor panel and leaves the name
     * and address unchanged; otherwise the panel is hidden and the new school name and address are
     * written. Unlike onCreateView, this does not check the login flag, and it must run after the
     * view is bound because visitorView is used directly.
     */
    public void updateStudent(StudentListBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.className)) {
            visitorView.setVisibility(View.VISIBLE);
            return;
        }
        visitorView.setVisibility(View.GONE);
        schoolNameTv.setText(bean.schoolName);
        locationTv.setText(bean.schoolAddress);

    }

}
