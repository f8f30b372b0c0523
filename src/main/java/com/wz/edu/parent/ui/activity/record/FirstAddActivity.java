/*
 * Creates a new "first time" record for a child. onCreate asks the presenter for event types, and
 * setData fills the type grid with them. Choosing a child through setChild stores the student and
 * requests that student's parents, which setParentGridView shows as a selectable grid. On save,
 * verify works out the event text and the comma-separated ids of the selected viewers before
 * checking the date, child and event, and only then does createFirst run.
 */
package com.wz.edu.parent.ui.activity.record;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.FirstTypeAdapter;
import com.wz.edu.parent.adapter2.ParentListAdapter;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean2.FirstTypeBean;
import com.wz.edu.parent.bean2.parent;
import com.wz.edu.parent.presenter2.FirstAddPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;

import java.util.ArrayList;
import java.util.List;

public class FirstAddActivity extends BaseActivity<FirstAddPresenter> {

    @BindView(R.id.text_time)
    TextView timeTv;

    @BindView(R.id.text_child)
    TextView childTv;

    @BindView(R.id.text_other)
    EditText otherEt;

    @BindView(R.id.gridview)
    GridView gridView;

    @BindView(R.id.gridview2)
    GridView parentGridView;

    private FirstTypeAdapter mAdapter;
    private ParentListAdapter parentListAdapter;
    private List<FirstTypeBean> dateList = new ArrayList<>();
    /**
     * Set only in setChild; save reads studentId and studentName from it.
     */
    private StudentListBean chooseStudent;
    /**
     * Event text sent on save, taken from a grid tap, the free-text field or the last checked
     * type.
     */
    private String contentString = "";
    /**
     * Rebuilt by each verify call as the comma-joined ids of the selected parents.
     */
    private StringBuffer userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_add);
        ButterKnife.bind(this);
        mPresenter.getTypeList();
        init();
    }


    private void init() {
        parentGridView.setAdapter(parentListAdapter = new ParentListAdapter(this));
        gridView.setAdapter(mAdapter = new FirstTypeAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap stores the item's name at once; verify later replaces it if free text was
                // entered or a type is checked.
                FirstTypeBean resultBean = (FirstTypeBean) parent.getAdapter().getItem(position);
                contentString = resultBean.name;
            }
        });
    }


    public void setData(List<FirstTypeBean> datas) {
        dateList.clear();
        dateList.addAll(datas);
        mAdapter.setList(dateList);
    }


    @OnClick({R.id.text_time, R.id.text_save, R.id.text_child})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.text_time:
                showTime();
                break;
            case R.id.text_child:
                mPresenter.getChildlist();
                break;
            case R.id.text_save:
                if (!verify()) {
                    // The date is sent with a fixed " 09:10:00" time appended.
                    mPresenter.createFirst(contentString, timeTv.getText() + " 09:10:00", chooseStudent.studentId, chooseStudent.studentName, userIds);
                }
                break;
            default:
                break;
        }
    }

    public void setParentGridView(List<parent> s) {
        // A null or empty list leaves the grid unchanged and only shows a toast.
        if (s == null || s.size() == 0) {
            ToastUtil.showToast("未获取到家长数据");
        } else {
            parentListAdapter.setList(s);
        }
    }

    /**
     * Returns true when the save must stop and shows a toast for the first problem it finds. The
     * viewer checks come before the date, child and event checks.
     */
    private boolean verify() {
        boolean result = false;
        // Free text wins over the type grid; among checked types, the loop keeps the last one.
        if (!TextUtils.isEmpty(otherEt.getText())) {
            contentString = otherEt.getText().toString();
        } else {
            for (int i = 0; i < dateList.size(); i++) {
                if (dateList.get(i).isChecked) {
                    contentString = dateList.get(i).name;
                }
            }
        }

        if (parentListAdapter.getList() == null || parentListAdapter.getList().size() == 0) {
            showToast("可查看的人信息为空，请联系管理员~");
            return true;
        } else {
            userIds = new StringBuffer();
            // For example, selected parents with ids 3 and 7 give "3,7", with no leading comma
            // because the first id is appended without one.
            for (int i = 0; i < parentListAdapter.getList().size(); i++) {
                if (parentListAdapter.getList().get(i).isSelected) {
                    if (TextUtils.isEmpty(userIds)) {
                        userIds = userIds.append(parentListAdapter.getList().get(i).userId);
                    } else {
                        userIds = userIds.append("," + parentListAdapter.getList().get(i).userId);
                    }
                }
            }
            if (TextUtils.isEmpty(userIds)) {
                showToast("请先选择可查看的人~");
                return true;
            }
        }

        if (TextUtils.isEmpty(timeTv.getText())) {
            showToast("需要先选择时间哦~");
            result = true;
        } else if (TextUtils.isEmpty(childTv.getText())) {
            showToast("需要先选择宝贝哦~");
            result = true;
        } else if (TextUtils.isEmpty(contentString)) {
            showToast("需要先确定事件哦~");
            result = true;
        }
        return result;
    }

    /**
     * Stores the chosen student, shows the name and requests the parents who can view the record.
     */
    public void setChild(StudentListBean studentListBean) {
        this.chooseStudent = studentListBean;
        childTv.setText(chooseStudent.studentName);
        mPresenter.getParentList(studentListBean.studentId);
    }

    private String bitstr = "";

    /**
     * Opens a date picker spanning the years 2000 to 2100; a date that DataUtil.judgeCurrTime
     * flags is refused with a toast, and any other date is kept as the next initial selection and
     * shown as year-month-day without zero padding.
     */
    private void showTime() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                if (dateDesc != null) {
                    if (DataUtil.judgeCurrTime(dateDesc)) {
                        showToast("日期不能大于当前日期哦~");
                    } else {
                        bitstr = dateDesc;
                        timeTv.setText(year + "-" + month + "-" + day);
                    }
                }
            }
        }).btnTextSize(36) // button text size
                .colorCancel(Color.parseColor("#3f87e3"))//color of cancel button
                .colorConfirm(Color.parseColor("#3f87e3"))//color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .dateChose(bitstr) // date chose when init popwindow
                .build();

        pickerPopWin.showPopWin(this);
    }
}
