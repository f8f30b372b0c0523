/*
 * Shows one homework item handed over by the launching screen: onCreate reads the serialized
 * Homework from the "homework" intent extra and copies its title, class name and content into the
 * three bound text views.
 */
package com.wz.edu.parent.ui.activity.school.homework;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Homework;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

/**
 * 作业详情
 */

public class HomeWorkDetailActivity extends BaseActivity<PresenterImpl> {
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detial);
        // The extra must be present and be a Homework; if it is missing, homework is null and the
        // next line throws.
        Homework homework = (Homework)getIntent().getSerializableExtra("homework");
        titleTv.setText(homework.title);
        classTv.setText(homework.classesName);
        contentTv.setText(homework.content);
    }
}
