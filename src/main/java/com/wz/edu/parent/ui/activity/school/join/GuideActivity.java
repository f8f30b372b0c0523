package com.wz.edu.parent.ui.activity.school.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.ApplyJoinActivity;
import com.wz.edu.parent.widget.HeaderView;

/**
 * 如何加入班级: a static guide to joining a class, with a button to the invitation-code screen
 * (ApplyJoinActivity, which also offers the scanner).
 */
public class GuideActivity extends BaseActivity<PresenterImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ((HeaderView) findViewById(R.id.header)).setTitleT("如何加入班级");
        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, ApplyJoinActivity.class));
                finish();
            }
        });
    }
}
