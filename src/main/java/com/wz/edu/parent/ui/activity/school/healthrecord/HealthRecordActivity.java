/*
 * Shows a paged list of health records for the child held in ShareData, with an optional start and
 * end date filter. Creation, search, clear, pull-to-refresh, load-more, retry and a student pick
 * each call the presenter's getHealthRecord with the shared page counter. The presenter reports
 * back through bindAdapter, stopLoading, stopRefresh, setPullLoadFooter, netErrorUi and
 * noContentUi. Search, clear and pull-to-refresh reset page to 1, load-more increments it, and
 * bindAdapter rolls it back when a page comes back empty.
 */
package com.wz.edu.parent.ui.activity.school.healthrecord;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.HealtherLifeAdapter;
import com.wz.edu.parent.bean.HealthRecord;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.HealthRecordPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;
import com.wz.edu.parent.widget.pickerview.popwindow.StudentNamePickerPopWin;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordActivity extends BaseActivity<HealthRecordPresenter> implements XListView.IXListViewListener
{
    @BindView(R.id.ll_no_content) RelativeLayout noContentLl;
    @BindView(R.id.ll_net_error) RelativeLayout netErrorLl;
    @BindView(R.id.tv_no_content) TextView noContentTv;
    @BindView(R.id.list) XListView listView;

    @BindView(R.id.tv_start_time) TextView start_time;
    @BindView(R.id.tv_end_time) TextView end_time;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.iv_clear) ImageView iv_clear;

    private int page = 1; //当前页数
    private int pageSize = 10;  //每页加载数量
    private HealtherLifeAdapter mAdapter;
    private int position = 0;
    private String startTime;
    private String endTime;
    private int num;
    private final int UPDATA_HEALTH = 2001;

    private StudentListBean curChild;
    private int studentId;
    private String studentName;
    private List<StudentListBean> studentList;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healther_record);
        // A child must already be set in ShareData. Its ID and name are copied, so a later student
        // pick replaces them without touching the shared value.
        curChild = ShareData.getCurChild();
        studentId = curChild.studentId;
        studentName = curChild.studentName;

        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        // In these calls the fifth argument is true for every load except load-more, and the last
        // is false only for pull-to-refresh and load-more.
        mPresenter.getHealthRecord(studentId, studentName, page, pageSize, true, true);
    }

    public void bindAdapter(List<HealthRecord> data, boolean ifClear)
    {
        // A replacing load builds a new adapter, which drops earlier pages. An appending load adds
        // to the existing adapter, so a replacing call must have happened first.
        if (ifClear)
        {
            mAdapter = new HealtherLifeAdapter(this, data);
            listView.setAdapter(mAdapter);
            mAdapter.setList(data);
        }
        else
        {
            if (data != null && data.size() > 0)
            {
                mAdapter.addList(data);
            }
            else
            {
                // An empty page undoes the increment from onLoadMore. For example, if page 3
                // returns nothing, page goes back to 2 and the next load-more asks for 3 again.
                page = page - 1;
            }
        }
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.iv_search,R.id.iv_clear}) public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_start_time:
                showTime(0);
                break;
            case R.id.tv_end_time:
                showTime(1);
                break;
            case R.id.iv_search:
                // Only when both dates are chosen does search reset to page 1, swap the search
                // icon for the clear icon, and reload.
                if (vatifyTime())
                {
                    iv_clear.setVisibility(View.VISIBLE);
                    iv_search.setVisibility(View.GONE);
                    page = 1;
                    mPresenter.getHealthRecord(studentId, studentName, page, pageSize, true, true);
                }
                break;
            // Clear restores the placeholder labels. vatifyTime recognises an unset date only by
            // these exact strings, so the two must stay identical.
            case R.id.iv_clear:
                start_time.setText("选择开始时间");
                end_time.setText("选择结束时间");
                startTime = null;
                endTime = null;
                iv_clear.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
                page = 1;
                mPresenter.getHealthRecord(studentId, studentName, page, pageSize, true, true);
                break;
        }
    }

    /**
     * Returns true only when neither label shows its placeholder. In every other case it shows a
     * toast naming which date is missing.
     */
    private boolean vatifyTime()
    {
        boolean is = false;
        if (start_time.getText().equals("选择开始时间") && end_time.getText().equals("选择结束时间"))
        {
            showToast("请选择查询时间");
        }
        else if (start_time.getText().equals("选择开始时间") && !end_time.getText().equals("选择结束时间"))
        {
            showToast("请选择开始时间");
        }
        else if (!start_time.getText().equals("选择开始时间") && end_time.getText().equals("选择结束时间"))
        {
            showToast("请选择结束时间");
        }
        else
        {
            is = true;
        }
        return is;
    }

    public String getStartTime()
    {
        // Appending "" turns the label's CharSequence into a String. Before a date is chosen, this
        // returns the placeholder text.
        return start_time.getText() + "";
    }

    public String getEndTime()
    {
        return end_time.getText() + "";
    }

    @Override public void onRefresh()
    {
        page = 1;
        mPresenter.getHealthRecord(studentId, studentName, page, pageSize, true, false);
    }

    /**
     * The counter is incremented before the request, so the presenter fetches the next page, and
     * bindAdapter rolls it back if that page is empty.
     */
    @Override public void onLoadMore()
    {
        page = page + 1;
        mPresenter.getHealthRecord(studentId, studentName, page, pageSize, false, false);
    }

    public void stopLoading()
    {
        listView.stopRefresh(true);
        listView.stopLoadMore("加载更多");
    }

    public void stopRefresh(boolean isSuccess)
    {
        listView.stopRefresh(isSuccess);
    }

    public void setPullLoadFooter()
    {
        // Compares the records held so far with what full pages would give. For example, page 2
        // with 14 records is below 20, so the last page was short. With no records the footer is
        // enabled through setPullLoadEnableOld, and every other case calls
        // setPullLoadEnable(true).
        if (mPresenter.data.size() < page * pageSize)
        {
            if (mPresenter.data.size() < 1)
            {
                listView.setPullLoadEnableOld(true);
            }
            else
            {
                listView.setPullLoadEnable(true);
            }
        }
        else listView.setPullLoadEnable(true);
    }

    /**
     * type 0 edits the start date and type 1 the end date. In both cases, a pick that
     * DataUtil.judgeCurrTime flags is rejected with the "must be before today" toast.
     */
    private void showTime(final int type)
    {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(HealthRecordActivity.this,
            new DatePickerPopWin.OnDatePickedListener()
            {
                @Override public void onDatePickCompleted(int year, int month, int day, String dateDesc)
                {
                    if (type == 0)
                    {
                        if (DataUtil.judgeCurrTime(dateDesc))
                        {
                            ToastUtil.showToast("选择时间需在当日之前");
                        }
                        else if (endTime != null && !DataUtil.judgeTime2Time(dateDesc, endTime))
                        {
                            ToastUtil.showToast("结束时间必须大于开始时间");
                        }
                        else
                        {
                            startTime = dateDesc;
                            start_time.setText(startTime);
                        }
                    }
                    else if (type == 1)
                    {
                        if (DataUtil.judgeCurrTime(dateDesc))
                        {
                            ToastUtil.showToast("选择时间需在当日之前");
                        }
                        else if (DataUtil.judgeTime2Time(startTime, dateDesc))
                        {
                            endTime = dateDesc;
                            end_time.setText(endTime);
                        }
                        else
                        {
                            ToastUtil.showToast("结束时间必须大于开始时间");
                        }
                    }
                }
            }).btnTextSize(36).colorCancel(Color.parseColor("#3f87e3")).colorConfirm(
            Color.parseColor("#3f87e3")).minYear(1990).maxYear(2550).dateChose("").build();

        pickerPopWin.showPopWin(HealthRecordActivity.this);
    }

    private void showStudent()
    {
        StudentNamePickerPopWin pickerPopWin =
            new StudentNamePickerPopWin.Builder(HealthRecordActivity.this,
                new StudentNamePickerPopWin.OnDatePickedListener()
                {
                    // Switching student reloads with the current page value rather than page 1,
                    // using the same flags as the initial load.
                    @Override public void onDatePickCompleted(StudentListBean s)
                    {
                        studentId = s.studentId;
                        studentName = s.studentName;

                        mPresenter.getHealthRecord(studentId, studentName, page, pageSize, true,
                            true);
                    }

                    @Override public void onTeacherPickCompleted(MessageTeacher t)
                    {
                    }
                }).setList((ArrayList<StudentListBean>) studentList).build();
        pickerPopWin.showPopWin(HealthRecordActivity.this);
    }

    public void netErrorUi(boolean isVisible)
    {
        if (isVisible)
        {
            netErrorLl.setVisibility(View.VISIBLE);
        }
        else
        {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    public void noContentUi(boolean hasNoContent)
    {
        if (hasNoContent)
        {
            noContentLl.setVisibility(View.VISIBLE);
            noContentTv.setText("还没有记录哦~");
        }
        else
        {
            noContentLl.setVisibility(View.GONE);
        }
    }

    /**
     * Retries with the current page and the same flags as the initial load, so the result replaces
     * the list instead of appending to it.
     */
    @OnClick(R.id.tv_refresh) public void refreshClick(View view)
    {
        mPresenter.getHealthRecord(studentId, studentName, page, pageSize, true, true);
    }
}
