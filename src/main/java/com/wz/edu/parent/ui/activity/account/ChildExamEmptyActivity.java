/*
 * Empty-state screen with two exits: one opens TestPaperActivity and the other opens
 * ChildManaActivity. Each finishes this screen after starting the next one.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.getChildentPresenter;
import com.wz.edu.parent.ui.activity.home.childtest.TestPaperActivity;

public class ChildExamEmptyActivity extends BaseActivity<getChildentPresenter> {

    @BindView(R.id.tipLayout)
    public View tipLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_exam_empty);

    }
    @OnClick({R.id.text_attendexam,R.id.text_addbaby})
    public void onClick(View view){
            switch (view.getId()){
                case R.id.text_attendexam:
                      Intent intent=new Intent(this, TestPaperActivity.class);
                      startActivity(intent);
                      // Closed after starting the next screen, so Back from either target skips
                      // this placeholder.
                      finish();
                    break;
                case R.id.text_addbaby:
                    startActivity(new Intent(this, ChildManaActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
    }
}
