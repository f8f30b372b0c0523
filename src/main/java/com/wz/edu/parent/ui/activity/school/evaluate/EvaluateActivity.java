/*
 * Shows a paged list of evaluations for one student, starting from the cached current child. The
 * user can switch student and limit the list to a date range. Every entry point shares the fields
 * page, isSearch, studentId, studentName, startTime and endTime. Each one sets page to 1 for a
 * fresh load, or increments it for more, then asks the presenter for 10 items through
 * getEvaluateInfo or searchEvaluateInfo; the last flag says whether the list is replaced.
 * bindAdapter applies results by that same flag, and the remaining public methods toggle the
 * refresh indicators and the error and empty layouts.
 */
package com.wz.edu.parent.ui.activity.school.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.LeaderEvaluateAdapter;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.WeekEvlauate;
import com.wz.edu.parent.presenter.EvaluatePresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.layout.PullRefreshLayout;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;
import com.wz.edu.parent.widget.pickerview.popwindow.StudentNamePickerPopWin;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements XListView.IXListViewListener {

    @BindView(R.id.evaluateListView)        ListView evaluateListView;
    @BindView(R.id.startTimeTv)             TextView startTimeTv;
    @BindView(R.id.endTimeTv)               TextView endTimeTv;
    @BindView(R.id.searchIv)                ImageView searchIv;
    @BindView(R.id.pullRefreshLayout)       PullRefreshLayout layout;
    @BindView(R.id.ll_no_content)           RelativeLayout noContentLl;
    @BindView(R.id.ll_net_error)            RelativeLayout netErrorLl;
    @BindView(R.id.tv_no_content)           TextView tipsTv;
    @BindView(R.id.chooseNameTv)            TextView chooseNameTv;

    /**
     * Date strings from the picker. Null or empty means not chosen, and both are reset to "" when
     * search mode ends.
     */
    private String startTime;
    private String endTime;
    /**
     * Set only when a student is picked on this screen, not in onCreate, so searches before that
     * send it as null.
     */
    private String studentName;
    private LeaderEvaluateAdapter adapter;

    private StudentListBean curChild;

    /**
     * Page of the most recent request, starting at 1.
     */
    private int page = 1;
    private boolean isSearch = false; //是否处于按时间搜索状态
    private List<StudentListBean> studentList;
    private int studentId;
    long getTimt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // 使用缓存的当前孩子，没有的话跳出提醒
        curChild = ShareData.getCurChild();
        // With no cached child, no request is sent and the pull layout listeners are never
        // installed.
        if (curChild == null) {
            ToastUtil.showToast("您还没有选择宝贝");
        } else {
            chooseNameTv.setText(curChild.studentName);
            studentId = curChild.studentId;
            mPresenter.getEvaluateInfo(studentId, page, 10, true);
            tipsTv.setText("还没有评语哦~");
            initListView();
        }
    }

    // 点击出现网络布局重新刷新
    @OnClick(R.id.btn_refresh)
    public void refreshClick(View view) {
        // Retry repeats whichever mode is active, from page 1.
        page = 1;
        if (isSearch) {
            mPresenter.searchEvaluateInfo(studentId, studentName, startTime, endTime, page, 10, true);
        } else {
            mPresenter.getEvaluateInfo(studentId, page, 10, true);
        }
    }

    private void initListView() {
        layout.setRefreshDrawable(R.drawable.circleimg);
        //下拉刷新
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (isSearch) {
                    mPresenter.searchEvaluateInfo(studentId, studentName, startTime, endTime, page, 10, true);
                } else {
                    mPresenter.getEvaluateInfo(studentId, page, 10, true);
                }
            }
        });

        //加载更多
        layout.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request. If the appended batch comes back empty,
                // bindAdapter steps it back; for example page 3 with no data returns to 2, so the
                // next load asks for 3 again.
                page++;
                if (isSearch) {
                    mPresenter.searchEvaluateInfo(studentId, studentName, startTime, endTime, page, 10, false);
                } else {
                    mPresenter.getEvaluateInfo(studentId, page, 10, false);
                }
            }
        });
    }

    @OnClick({R.id.chooseNameTv, R.id.startTimeTv, R.id.endTimeTv, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseNameTv:
                // The student list is re-read from the cached user on every tap.
                studentList = ShareData.getUser(this).user.studentList;
                showStudent();
                break;
            case R.id.startTimeTv:
                showTime(0);
                break;
            case R.id.endTimeTv:
                showTime(1);
                break;
            case R.id.searchIv:
                // Search needs both dates. Once both are set, the icon toggles: in search mode it
                // clears the dates and reloads the plain list, otherwise it starts a search from
                // page 1 and swaps the icon to its clear image.
                if(TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast(this,"请输入搜索信息");
                } else if(TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToast("请选择开始时间");
                } else if(TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast("请选择结束时间");
                } else {
                    page = 1;
                    if (isSearch) { //已在搜索状态时，清除搜索条件并恢复按钮状态
                        searchIv.setImageResource(R.drawable.selector_bg_search);
                        endTimeTv.setText("选择结束时间");
                        startTimeTv.setText("选择开始时间");
                        startTime = "";
                        endTime = "";
                        isSearch = false;
                        mPresenter.getEvaluateInfo(studentId, page, 10, true);
                    }else {
                        mPresenter.searchEvaluateInfo(studentId, studentName, startTime, endTime, page, 10, true);
                        searchIv.setImageResource(R.drawable.selector_bg_clear);
                        isSearch = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled. A RESULT_OK with data is read as a picked student under
        // "student", the key ChooseStuActivity sets. Search mode is dropped first, so later
        // refreshes load the plain list for the new student.
        if(resultCode == RESULT_OK && data != null) {
            if (isSearch) { //如果处于搜索状态，先清除搜索条件
                isSearch = false;
                searchIv.setImageResource(R.drawable.selector_bg_search);
                endTimeTv.setText("选择结束时间");
                startTimeTv.setText("选择开始时间");
                startTime = "";
                endTime = "";
            }
            StudentListBean student =(StudentListBean) data.getSerializableExtra("student");
            studentName = student.studentName;
            studentId = student.studentId;
            chooseNameTv.setText(studentName);
            page = 1;
            mPresenter.getEvaluateInfo(studentId, page, 10, true);
        }
    }


    /**
     *提供选择孩子的popwindow
     */
    private void showStudent() {
        if (studentList == null || studentList.size() <= 0) {
            ToastUtil.showToast("您还没有宝贝在这个学校上学~");
        } else {
            StudentNamePickerPopWin pickerPopWin = new StudentNamePickerPopWin.Builder(this,
                    new StudentNamePickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(StudentListBean bean) {
                            // Picking a student ends search mode the same way onActivityResult
                            // does, then reloads page 1 for that student.
                            if (isSearch) { //如果处于搜索状态，先清除搜索条件
                                isSearch = false;
                                searchIv.setImageResource(R.drawable.selector_bg_search);
                                endTimeTv.setText("选择结束时间");
                                startTimeTv.setText("选择开始时间");
                                startTime = "";
                                endTime = "";
                            }
                            studentName = bean.studentName;
                            studentId = bean.studentId;
                            chooseNameTv.setText(studentName);
                            page = 1;
                            mPresenter.getEvaluateInfo(bean.studentId, page, 10, true);
                        }

                        @Override
                        public void onTeacherPickCompleted(MessageTeacher teacher) {}
                    })
                    .setList((ArrayList<StudentListBean>) studentList)
                    .build();
            pickerPopWin.showPopWin(this);
        }
    }

    /**
     *提供选择日期的popwindow
     * 0 - startTime; 1 - endTime
     */
    private void showTime(final int type) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this,
                new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // Type 0 sets the start date and type 1 the end date. A date that
                        // judgeCurrTime flags is rejected with a toast. An end date is kept only
                        // when judgeTime2Time accepts it against startTime.
                        if (type == 0) {
                            if (DataUtil.judgeCurrTime(dateDesc)) {
                                ToastUtil.showToast("选择时间需在当日之前");
                                return;
                            } else {
                                startTime = dateDesc;
                                startTimeTv.setText(startTime);
                            }
                        } else if (type == 1) {
                            if (DataUtil.judgeCurrTime(dateDesc)) {
                                ToastUtil.showToast("选择时间需在当日之前");
                            } else if (DataUtil.judgeTime2Time(startTime, dateDesc)) {
                                endTime = dateDesc;
                                endTimeTv.setText(endTime);
                            } else {
                                ToastUtil.showToast("结束时间必须大于开始时间");
                            }
                        }
                        // Runs after an accepted start date and after every end-date pick, whether
                        // or not the end date was kept. It uses the current page and replaces the
                        // list.
                        if (isSearch) {  // 如果是搜索状态，就搜索，否则正常显示界面
                            mPresenter.searchEvaluateInfo(studentId, studentName, startTime, endTime, page, 10, true);                        }
                    }
                })
                .btnTextSize(36)
                .colorCancel(Color.parseColor("#3f87e3"))
                .colorConfirm(Color.parseColor("#3f87e3"))
                .minYear(1990)
                .maxYear(2550)
                .dateChose("")
                .build();
        pickerPopWin.showPopWin(this);
    }


    /**
     * 绑定适配器
     * @param data 数据
     * @param isClear 是否是刷新的数据
     */
    public void bindAdapter(final List<WeekEvlauate> data, final boolean isClear) {
        // Binding runs 100 ms later through the list view's message queue, on the UI thread. It
        // reads page and adapter at that time, not at call time.
        evaluateListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A clearing batch replaces the adapter outright, even when data is empty. An
                // append only happens with items; an empty append undoes the page++ from the load
                // handler.
                if (isClear) {
                    adapter = new LeaderEvaluateAdapter(EvaluateActivity.this);
                    adapter.setList(data);
                    evaluateListView.setAdapter(adapter);
                } else if (data != null && data.size() > 0){
                    adapter.addList(data);
                } else {
                    page = page - 1;
                }
            }
        }, 100);
    }
    @Override
    public void onRefresh() {
        // Refresh callback from the XListView listener. In search mode it passes -1 in place of a
        // student id.
        page = 1;
        if (isSearch) {
            mPresenter.searchEvaluateInfo(-1, studentName, startTime, endTime, page, 10, true);
        } else {
            mPresenter.getEvaluateInfo(studentId, page, 10, true);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more here always requests the plain list, whether or not search mode is on.
        page++;
        mPresenter.getEvaluateInfo(studentId, page, 10, false);
    }

    /**
     * 停止所有的刷新
     */
    public void stopRefresh(boolean ifSuccess) {
        // Clears both the refresh and loading indicators of the pull layout.
        layout.setRefreshing(false);
        layout.setLoading(false);
    }

    // 展示断网界面
    public void netErrorUi(boolean isVisible) {
        if (isVisible) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    // 展示无内容界面
    public void noContentUi(boolean hasNoContent) {
        if (hasNoContent) {
            noContentLl.setVisibility(View.VISIBLE);
        } else {
            noContentLl.setVisibility(View.GONE);
        }
    }
}
