package com.wz.edu.parent.ui.activity.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.OrderCoursePresenter;
import com.wz.edu.parent.widget.HeaderView;

/**
 * 预约课程: the reservation form for the offline activity of a resource. The id comes as "actId"
 * (VideoDetailActivity, which waits for RESULT_OK to re-check the reservation) or as "id"
 * (LiveDetailActivity). The presenter closes the screen once the reservation is accepted.
 */
public class OrderCourseActivity extends BaseActivity<OrderCoursePresenter> implements View.OnClickListener {

    private EditText nameEt;
    private RadioButton femaleRb;
    private EditText phoneEt;
    private EditText wechatEt;
    private EditText areaEt;
    private EditText commentEt;
    private String actId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_course);
        ((HeaderView) findViewById(R.id.header)).setTitleT("预约课程");
        actId = getIntent().getStringExtra("actId");
        if (actId == null) {
            actId = getIntent().getStringExtra("id");
        }
        nameEt = (EditText) findViewById(R.id.et_name);
        femaleRb = (RadioButton) findViewById(R.id.rb_female);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        wechatEt = (EditText) findViewById(R.id.et_wechat);
        areaEt = (EditText) findViewById(R.id.et_area);
        commentEt = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系方式");
            return;
        }
        // The caller re-checks the reservation on RESULT_OK, which is harmless if the request
        // then fails, so the result is set before the request rather than in the presenter.
        setResult(RESULT_OK);
        mPresenter.orderActivity(actId, areaEt.getText().toString().trim(), phone,
                commentEt.getText().toString().trim(), femaleRb.isChecked() ? "女" : "男", name,
                wechatEt.getText().toString().trim());
    }
}
