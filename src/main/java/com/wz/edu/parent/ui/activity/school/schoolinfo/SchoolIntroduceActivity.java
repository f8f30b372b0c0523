package com.wz.edu.parent.ui.activity.school.schoolinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Schoolinfo;
import com.wz.edu.parent.presenter.SchoolIntroducePresenter;
import com.wz.edu.parent.widget.HeaderView;

/**
 * 学校介绍: the school's introduction article (emp/school/info), its HTML shown in the X5 WebView.
 * The presenter switches between the article, the empty text and the network error layout.
 */
public class SchoolIntroduceActivity extends BaseActivity<SchoolIntroducePresenter> {

    @BindView(R.id.school_content)
    TextView school_content;
    /**
     * webView, noContentLl and tv_no_content are public because the presenter sets them directly.
     */
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.ll_no_content)
    public LinearLayout noContentLl;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLl;
    @BindView(R.id.tv_no_content)
    public TextView tv_no_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_introduce);
        ((HeaderView) findViewById(R.id.header)).setTitleT("学校介绍");
        mPresenter.getSchoolInfo();
    }

    /**
     * The title goes to school_content and the article body to the WebView. A null info (the
     * presenter passes it through) shows the empty text instead.
     */
    public void loadSchoolInfo(Schoolinfo schoolinfo) {
        if (schoolinfo == null) {
            webView.setVisibility(View.GONE);
            noContentLl.setVisibility(View.VISIBLE);
            tv_no_content.setText("还没有学校介绍哟~");
            return;
        }
        noContentLl.setVisibility(View.GONE);
        school_content.setText(schoolinfo.newsTitle);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadDataWithBaseURL(null, schoolinfo.newsContent, "text/html", "UTF-8", null);
    }

    public void showNetError(boolean isNetError) {
        netErrorLl.setVisibility(isNetError ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        mPresenter.getSchoolInfo();
    }
}
