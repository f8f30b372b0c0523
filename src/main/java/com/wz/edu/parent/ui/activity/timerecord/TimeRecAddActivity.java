/*
 * Screen for adding a timed record for one child. A Handler acts as a stopwatch: while running, it
 * reposts message 0 about once a second, adds one to time, and redraws the display. Instead, the
 * user can type minutes, which replace the stopwatch value when saving. Two linked spinners pick a
 * category and then one of its items; choosing a category rebuilds the second spinner. Saving
 * checks duration, choice and student id, stops the stopwatch and sends the record through the
 * presenter.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean2.TimeTypeBean;
import com.wz.edu.parent.presenter2.TimeRecAddPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.widget.HeaderView;

import java.util.List;

public class TimeRecAddActivity extends BaseActivity<TimeRecAddPresenter> {
    @BindView(R.id.text_hour)
    TextView hourTv;
    @BindView(R.id.text_minutes)
    TextView minTv;
    @BindView(R.id.text_milles)
    TextView millesTv;
    @BindView(R.id.text_btn)
    TextView btnTv;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.edit_cus)
    EditText cusEt;
    @BindView(R.id.edit_time)
    EditText timeEt;
    /**
     * -1 means no item has been chosen yet, and saving refuses in that state.
     */
    public int chooseId = -1;
    /**
     * Filled only when the user's selection in spinner2 is reported, and compared on save to pick
     * the custom-event path.
     */
    public String chooseName = "";
    /**
     * Only message 0 is handled; each tick schedules the next one, so the loop runs until message
     * 0 is removed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    time++;
                    setTime();
                    mHandler.sendEmptyMessageDelayed(0, 999);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Elapsed seconds. It changes on each stopwatch tick and is overwritten on save when minutes
     * are typed.
     */
    private int time = 0;

    /**
     * Confirms leaving without saving: confirming closes the dialog and finishes the activity, and
     * cancelling only closes the dialog.
     */
    private void showDia() {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(TimeRecAddActivity.this).inflate(R.layout.dialog_layout, null);
        TextView messageTv = (TextView) inflate.findViewById(R.id.tv_message);
        TextView ensureTv = (TextView) inflate.findViewById(R.id.tv_ensure);
        TextView cancleTv = (TextView) inflate.findViewById(R.id.tv_cancle);
        try {
            messageTv.setText("是否退出不保存？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(inflate);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                finish();
            }
        });
        ad.show();
    }

    /**
     * Scratch values that setTime recomputes from time on every tick.
     */
    Integer dd;
    int day;
    int hour;
    int minute;
    int second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_rec_add);
        headerView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leave prompt appears only once the stopwatch has counted at least one
                // second.
                if (time != 0) {
                    showDia();
                } else {
                    finish();
                }
            }
        });
        // A missing "id" extra leaves -1, which makes saving fail with a message.
        studentId = getIntent().getIntExtra("id", -1);
        ButterKnife.bind(this);
        mPresenter.getTypeList();
    }


    /**
     * The labels follow the order of data, so a position in spinner1 indexes data directly, and
     * each selection rebuilds spinner2 from that entry's child list.
     */
    public void setSpinner1(final List<TimeTypeBean> data) {
        String[] mItems = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mItems[i] = data.get(i).name;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSpinner2(data.get(position).child);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The first child's id is preset so a save works without touching spinner2, but chooseName
     * stays unchanged until a selection is reported, and an empty list throws at get(0).
     */
    public void setSpinner2(final List<TimeTypeBean.ChildBean> child) {
        String[] mItems = new String[child.size()];
        for (int i = 0; i < child.size(); i++) {
            mItems[i] = child.get(i).name;
        }
        chooseId = child.get(0).id;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chooseId = child.get(position).id;
                chooseName = child.get(position).name;
                // The last entry is the custom one, so only it shows the text field for a custom
                // event name.
                if (position == child.size() - 1) {
                    cusEt.setVisibility(View.VISIBLE);
                } else {
                    cusEt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Splits time into parts; 3725 s gives day 0, hour 1, minute 2, second 5. Whole days are
     * dropped from the display, so 90000 s shows 1, 0, 0.
     */
    public void setTime() {
        dd = 24 * 60 * 60;//转换成秒
        day = time / dd;
        hour = (time - day * dd) / 3600;
        minute = (time - day * dd - hour * 3600) / 60;
        second = time - day * dd - hour * 3600 - minute * 60;
        hourTv.setText(String.valueOf(hour));
        minTv.setText(String.valueOf(minute));
        millesTv.setText(String.valueOf(second));
    }

    private int studentId;

    @OnClick({R.id.text_btn, R.id.text_save})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.text_btn:
                // The button's own label holds the run state: the start label begins the ticks,
                // and any other label stops them.
                if (btnTv.getText().equals("开始")) {
                    btnTv.setText("暂停");
                    // The first tick comes after 999 ms, so the display first changes about a
                    // second after starting.
                    mHandler.sendEmptyMessageDelayed(0, 999);
                } else {
                    btnTv.setText("开始");
                    // Pausing only removes pending ticks; time is kept, so starting again
                    // continues from the same count.
                    mHandler.removeMessages(0);
                }
                break;
            case R.id.text_save:
                // Typed minutes replace the stopwatch value, so 5 becomes 300 s. Text that is not
                // a number, or too large to hold in seconds, is rejected.
                if (!TextUtils.isEmpty(timeEt.getText())) {
                    int i;
                    try {
                        i = Integer.parseInt(timeEt.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的时间");
                        return;
                    }
                    if (i > Integer.MAX_VALUE / 60 || i < Integer.MIN_VALUE / 60) {
                        showToast("请输入正确的时间");
                        return;
                    }
                    time = i * 60;
                }

                // Zero and negative typed minutes also fail here, since they give a time below 60.
                if (time < 60) {
                    showToast("时间不能少于1分钟哦~");
                    return;
                }
                if (chooseId == -1) {
                    showToast("请先选择需要记录的事件~");
                    return;
                }
                if (studentId == -1) {
                    showToast("未获取到孩子信息");
                    return;
                }
                // The stopwatch stops before the request so time cannot change while it is sent.
                mHandler.removeMessages(0);
                // The custom path needs the typed event name and sends it with createTimeRecord2.
                if (chooseName.equals("其他")) {
                    if (TextUtils.isEmpty(cusEt.getText().toString())) {
                        showToast("请输入自定义事件");
                        return;
                    }
                    mPresenter.createTimeRecord2(chooseId, DataUtil.current2(), time, studentId, cusEt.getText().toString());
                } else {
                    mPresenter.createTimeRecord(chooseId, DataUtil.current2(), time, studentId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so the Handler does not update views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
