/*
 * Shows a class's timetable as a grid of seven day cells above a pager with one page per day; each
 * page lists that day's lessons, joined by lines sized by the gap between them. The class id comes
 * from the current child in onCreate, and refreshClick and updateData ask the presenter for
 * classes with that id. bindAdapter takes a list of Week objects, installs a fresh pager adapter
 * and jumps to the chosen day. The grid and the pager share choosePos, so tapping a day moves the
 * pager and building a page moves the grid highlight. netErrorUi and noContentUi toggle the error
 * and empty overlays.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.WeekGridViewAdapter;
import com.wz.edu.parent.bean.Lesson;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.Week;
import com.wz.edu.parent.presenter.WeekClassesPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ClassLayout;
import com.wz.edu.parent.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class WeekClassesItemFragment extends BaseFragment<WeekClassesPresenter> {
    @BindView(R.id.weekGridView)
    GridView weekGridView;
    @BindView(R.id.ll_no_content)//无课程
            RelativeLayout noContentLl;
    @BindView(R.id.ll_net_error)//网络异常
            RelativeLayout netErrorLl;
    @BindView(R.id.tv_no_content)//提示文字
            TextView tipTv;

    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;

    private WeekGridViewAdapter weekGridViewAdapter;
    //选择哪一天
    private int choosePos;
    /**
     * Per-day schedule indexed by pager position; filled by bindAdapter.
     */
    private ArrayList<Week> weekList;
    private View rootView;


    /**
     * Class whose timetable is requested; onCreate replaces any value set by getInstance with the
     * current child's classesId.
     */
    private int classesId;

    private  int page = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StudentListBean bean = ShareData.getCurChild();
        // Requires ShareData to hold a current child, because bean is dereferenced without a
        // check.
        classesId = bean.classesId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and listener setup happen only on the first call; later calls return
        // the cached tree with its adapter and selection.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_weekclass_item, container, false);
            ButterKnife.bind(this, rootView);

            weekList = new ArrayList<>();

            //获取当前时间的星期几
            choosePos = DataUtil.weekOfToady()-1;
            weekGridViewAdapter = new WeekGridViewAdapter(getActivity(), choosePos);
            weekGridView.setAdapter(weekGridViewAdapter);

            weekGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps choosePos, the grid highlight and the pager in step for the tapped
                    // day.
                    choosePos = position;
                    weekGridViewAdapter.setChoosePos(choosePos);
                    viewPager.setCurrentItem(choosePos);
                }
            });

        }

        return rootView;
    }

    public void showClasses(List<Lesson> classesList, LinearLayout classesLayout) {
        classesLayout.removeAllViews();
        for (int i = 0; i < classesList.size(); i++) {
            ClassLayout classLayout = new ClassLayout(getActivity());
            classLayout.setTimeTv(classesList.get(i).beginTime.substring(0, classesList.get(i).beginTime.lastIndexOf(':'))
                    + "~" + classesList.get(i).endTime.substring(0, classesList.get(i).endTime.lastIndexOf(':')));
            classLayout.setClassTv(classesList.get(i).subjectName);
            classesLayout.addView(classLayout);

            if (i < classesList.size() - 1) {
                String[] strings1 = classesList.get(i).endTime.split(":");
                String[] strings2 = classesList.get(i + 1).beginTime.split(":");
                // Gap height is 20 per hour of difference plus one third of the absolute minute
                // difference; for example, an end of 08:45 and a next begin of 09:00 give 20*1 +
                // 45/3 = 35.
                int height = 20 * (Integer.valueOf(strings2[0]) - Integer.valueOf(strings1[0])) + Math.abs(Integer.valueOf(strings2[1]) - Integer.valueOf(strings1[1])) / 3;
                // Adds 40 and caps the result at 70, so 35 becomes 70, while a 10-minute gap
                // within the same hour gives 0 + 3 + 40 = 43. The height is used as raw pixels,
                // whereas the left margin is converted from 22 dp.
                if (height + 40 > 70) {
                    height = 70;
                } else {
                    height = height + 40;
                }
                LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(2, height);

                View v = new View(getActivity());
                float left = DensityUtil.dip2px(getActivity(), 22);

                vParam.setMargins((int) left, 0, 0, 0);
                v.setLayoutParams(vParam);
                v.setBackgroundColor(Color.parseColor("#3f87e3"));
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_blue_line);
                v.setAnimation(anim);
                classesLayout.addView(v);
            }
        }
        // The whole column then fades in and slides into place.
        classesLayout.startAnimation(getAnimation());
    }

    /**
     * Combines a fade from transparent to opaque with a slide from one tenth of the view's own
     * height down to its place, both over 500 ms. Passing true makes both animations share the
     * set's interpolator.
     */
    public Animation getAnimation() {
        // 创建AnimationSet对象
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        return animationSet;
    }

    /**
     * 初始化
     */
    public static Fragment getInstance(int classesId) {
        WeekClassesItemFragment fragment = new WeekClassesItemFragment();
        fragment.classesId = classesId;
        return fragment;
    }

    /**
     * 网络错误
     */
    public void netErrorUi(boolean flag) {
        if (flag) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    /**
     * 无课程
     */
    public void noContentUi(boolean flag) {
        if (flag) {
            tipTv.setText("今日没有课程哦~");
            noContentLl.setVisibility(View.VISIBLE);
        } else {
            noContentLl.setVisibility(View.GONE);
        }
    }


    /**
     * 网络异常
     */
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View view) {
        // Sends the same request as updateData but leaves page unchanged.
        mPresenter.getClassesWork(classesId, 0, true);
    }


    /**
     * 刷新
     */
    public void updateData() {
        mPresenter.getClassesWork(classesId, 0, true);
        // page starts at -1 and becomes 1 after an explicit update.
        page = 1;
    }

    /**
     * 绑定数据
     */
    public void bindAdapter(List<Week> list) {
        // A null or empty list keeps the previous weekList contents, so the rebuilt pages show the
        // last data or the empty state.
        if (list != null && list.size() > 0) {
            weekList.clear();
            weekList.addAll(list);
        }
        // A new adapter makes every page rebuild from weekList; the pager then returns to the
        // chosen day.
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(choosePos);
    }


    /**
     * Builds one page per day from weekList; pages are created on demand and removed when the
     * pager destroys them.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Fixed at seven pages, so a non-empty weekList must hold at least seven entries, or
            // the get in instantiateItem throws.
            return 7;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Marks this page's day in the grid, inflates the page, and then either lists the day's
         * lessons under its date or shows the no-lesson text. The no-lesson text is used both when
         * the day has no lessons and when weekList is empty.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //设置选中色
            weekGridViewAdapter.setChoosePos(position);

            View vpItem = LayoutInflater.from(getActivity()).inflate(R.layout.vp_item_classview, null);
            // The page is added here and removed in destroyItem; isViewFromObject matches it
            // because the view itself is returned as the key.
            container.addView(vpItem);

            if (weekList != null && weekList.size() > 0) {
                List<Lesson> classesList = weekList.get(position).lessonList;
                if (classesList != null && classesList.size() > 0) {
                    View classView = vpItem.findViewById(R.id.classView);
                    classView.setVisibility(View.VISIBLE);
                    TextView timeTv = (TextView) vpItem.findViewById(R.id.timeTv);
                    timeTv.setText(weekList.get(position).date);
                    LinearLayout classesLayout = (LinearLayout) vpItem.findViewById(R.id.classesLayout);
                    showClasses(classesList, classesLayout);
                } else {
                    TextView nocontentTv = (TextView) vpItem.findViewById(R.id.tv_no_content);
                    nocontentTv.setText("今日没有课程哦~");
                    View noContentlayout = vpItem.findViewById(R.id.no_content_ll);
                    noContentlayout.setVisibility(View.VISIBLE);
                }
            } else {
                TextView nocontentTv = (TextView) vpItem.findViewById(R.id.tv_no_content);
                nocontentTv.setText("今日没有课程哦~");
                View noContentlayout = vpItem.findViewById(R.id.no_content_ll);
                noContentlayout.setVisibility(View.VISIBLE);
            }
            return vpItem;
        }
    }

}
