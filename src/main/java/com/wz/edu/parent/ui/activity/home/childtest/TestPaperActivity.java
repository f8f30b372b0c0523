package com.wz.edu.parent.ui.activity.home.childtest;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;

/**
 * 能力测评: the exam paper, a web page on the same exam site as TestResultActivity. It is opened for
 * the user alone, or for the child given in the "student" extra.
 */
public class TestPaperActivity extends BaseActivity<PresenterImpl> {

    static final String EXAM_PAGE = "http://admin.school-portal.example/emp/exampage/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper);
        ((HeaderView) findViewById(R.id.header)).setTitleT("能力测评");
        StudentListBean student = (StudentListBean) getIntent().getSerializableExtra("student");
        String url = EXAM_PAGE + "paper.action?userId=" + ShareData.getUser(this).user.userId;
        if (student != null) {
            url += "&childId=" + student.studentId;
        }
        loadPage((WebView) findViewById(R.id.webView), url);
    }

    /**
     * Loads the page with scripts on; links stay inside the WebView.
     */
    static void loadPage(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
