/*
 * Shows one exam result page in a WebView. onCreate builds the resultdetail.action address from
 * the "detailid" extra and the logged-in user's id, adds the child's id when a "student" extra is
 * present, and hands the address to TestPaperActivity.loadPage.
 */
package com.wz.edu.parent.ui.activity.home.childtest;

import android.os.Bundle;
import android.webkit.WebView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;

/**
 * One exam result ("detailid" extra, for the "student" extra's child), shown from the exam site.
 */
public class TestResultDetailActivity extends BaseActivity<PresenterImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_detail);
        ((HeaderView) findViewById(R.id.header)).setTitleT("测评结果");
        StudentListBean student = (StudentListBean) getIntent().getSerializableExtra("student");
        // For example, detailid 42, user 7 and student 9 give EXAM_PAGE +
        // "resultdetail.action?id=42&userId=7&childId=9". A missing detailid is appended as the
        // text null.
        String url = TestPaperActivity.EXAM_PAGE + "resultdetail.action?id="
                + getIntent().getStringExtra("detailid")
                + "&userId=" + ShareData.getUser(this).user.userId;
        if (student != null) {
            url += "&childId=" + student.studentId;
        }
        TestPaperActivity.loadPage((WebView) findViewById(R.id.webView), url);
    }
}
