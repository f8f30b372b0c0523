/*
 * Builds the home screen: the root view is inflated once and cached, so later calls to
 * onCreateView reuse it and only rebind the views. On the first inflation it asks the presenter
 * for a version check and the unread count, registers on EventBus and adds a SchoolFragment into
 * layout_school. On the first onViewCreated it asks for the home banner and the meal image. The
 * presenter answers through bindHomeBanner, bindNutritiousMealBanner, setNotice and setData. Taps
 * on the shortcut images open activities, post GotoFragment events or ask the presenter for the
 * child list.
 */
package com.wz.edu.parent.ui.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.IndexPresenter;
import com.wz.edu.parent.ui.ZxingActivity;
import com.wz.edu.parent.ui.activity.account.ChildExamEmptyActivity;
import com.wz.edu.parent.ui.activity.home.childtest.ChooseChildActivity2;
import com.wz.edu.parent.ui.activity.home.friendcircle.FriendCircleListActivity;
import com.wz.edu.parent.ui.activity.home.friendcircle.MyFriendCircleActivity;
import com.wz.edu.parent.ui.fragment.school.SchoolFragment;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.widget.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment<IndexPresenter> {

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.scanTv)
    TextView scanTv;//扫一扫
    @BindView(R.id.iv_5)
    RoundedImageView nutritiousMealView;//展示营养美味

    @BindView(R.id.image_notice)
    ImageView noticeIv;

    private View rootView;
    /**
     * Starts at 1 and becomes 2 on the first onViewCreated, so the banner requests run once per
     * fragment instance even when the cached view is attached again.
     */
    private int flag = 1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, the presenter requests and EventBus registration happen only while rootView
        // is null, so registration happens once and pairs with the single unregister in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_index, container, false);
            mPresenter.checkVersion();
            mPresenter.getUnreadeCount();
            EventBus.getDefault().register(this);
            // Checks the child manager first so a second SchoolFragment is not stacked on the one
            // it already holds, for example one restored from saved state.
            if (getChildFragmentManager().findFragmentById(R.id.layout_school) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.layout_school, new SchoolFragment()).commit();
            }
        }
        // Runs on every call so the bound fields point at the views of the cached root again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Any count other than zero, including a negative one, shows the badge; only zero hides it.
     */
    public void setNotice(int unreadeCount){
        if(unreadeCount == 0){
            noticeIv.setVisibility(View.GONE);
        }else{
            noticeIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(flag == 1){
            flag ++;
            mPresenter.getHomeBanner();
            mPresenter.getNutritiousMealBanner();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void bindHomeBanner(List<Banner> result) {
        // A null or empty result returns early, so whatever the banner already showed stays as it
        // was.
        if (result != null && result.size() > 0) {
            // Each slide receives a URL string as its model, and Glide loads it centre-cropped
            // with a gray placeholder and a gray error image.
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    // 通过 Glide 加载图片
                    Glide.with(getActivity()).load(model).placeholder(R.color.gray).error(R.color.gray).centerCrop().dontAnimate().into(itemView);
                }
            });
            List<String> urls = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Fills the URL list and the title list side by side, so index i in both lists comes
            // from the same Banner.
            for (int i = 0; result != null && i < result.size(); i++) {
                urls.add(result.get(i).imgUrl);
                titles.add(result.get(i).title);
            }
            banner.setData(urls, titles);
        }
    }

    /**
     * 绑定营养美味图
     */
    public void bindNutritiousMealBanner(List<Banner> result) {
        if (result != null && result.size() > 0) {
            // Only the first Banner's image is used; any further items in the list are ignored.
            Glide.with(getActivity()).load(result.get( 0).imgUrl).asBitmap().dontAnimate().placeholder(R.color.gray).error(R.color.gray).into(nutritiousMealView);
        }
    }

    @OnClick({R.id.image_notice,R.id.scanTv, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4,R.id.iv_5})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.image_notice://查看好友圈消息
                Intent intent = new Intent(getActivity(),MyFriendCircleActivity.class);
                startActivity(intent);
                // Hides the badge as soon as the message screen opens, without waiting for a new
                // unread count.
                noticeIv.setVisibility(View.GONE);
                break;
            case R.id.scanTv://扫一扫
                ActivityUtils.next(getActivity(), ZxingActivity.class, 1001, false);
                break;
            case R.id.iv_1://课表
                // Two shortcuts post GotoFragment events: the timetable shortcut posts 2 and the
                // diary shortcut posts 1.
                EventBus.getDefault().post(new GotoFragment(2));
                break;
            case R.id.iv_2://日记
                EventBus.getDefault().post(new GotoFragment(1));
                break;
            case R.id.iv_3://考试
                // Does not navigate here; the child list comes back through setData, which chooses
                // the next screen.
                mPresenter.getChildlist();
                break;
            case R.id.iv_4://圈子
                startActivity(new Intent(getActivity(), FriendCircleListActivity.class));
                break;
            case R.id.iv_5://营养
                showToast("功能开发中");
                break;
        }
    }
    /**
     * A non-empty list is passed to the child chooser as the "student" extra, cast to
     * Serializable. A null or empty list opens the empty-state screen instead.
     */
    public void setData(List<StudentListBean> data){
        if(data !=null && data.size() != 0){
            //有孩子时进入选择界面
            Intent intent = new Intent(getActivity(), ChooseChildActivity2.class);
            intent.putExtra("student", (Serializable)data);
            startActivity(intent);
        }else {
            //孩子为空
            Intent intent = new Intent(getActivity(), ChildExamEmptyActivity.class);
            startActivity(intent);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGotoFragment(GotoFragment item) {
    }

    /**
     * EventBus payload that carries only a position number; actionClick posts it with 2 or 1.
     */
    public static class GotoFragment {
        public int position;

        public GotoFragment(int position) {
            this.position = position;
        }
    }

}
