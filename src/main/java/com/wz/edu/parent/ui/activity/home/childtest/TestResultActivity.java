/*
 * Shows a child's exam results as a server web page inside a WebView. The page URL is built from
 * the logged-in user's id and, if a student was passed in, that child's id. The pull-to-refresh
 * spinner follows the page's load progress. The page calls toActivity through the "nativeMethod"
 * JavaScript bridge to open a result detail or the test paper screen. Links to the page's own host
 * stay in the WebView, and every other URL goes to the system.
 */
package com.wz.edu.parent.ui.activity.home.childtest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;

public class TestResultActivity extends BaseActivity<PresenterImpl> {

    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;

    /**
     * Read from ShareData; its user.userId goes into the page URL, so initWebView needs it to be
     * non-null.
     */
    User user;
    StudentListBean student;
    /**
     * Host of the first URL loaded; webViewClient compares each link against it to decide whether
     * the link stays in the app.
     */
    private String pageHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        ButterKnife.bind(this);

        student = (StudentListBean) getIntent().getSerializableExtra("student");
        user = ShareData.getUser(this);
        // initWebView must run after student and user are read, because it builds the URL from
        // them.
        initWebView();
        init();
    }

    private void init(){
        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestResultActivity.this, TestPaperActivity.class);
                intent.putExtra("student", student);
                startActivity(intent);
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        // A refresh pull is allowed only when the page sits at scrollY 0; any positive scroll
        // offset lets the WebView scroll up instead.
        swipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                if (webView.getScrollY() > 0)
                    return true;
                else
                    return false;
            }
        });


    }



    private void initWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setSupportZoom(true);//缩放
        webSettings.setDisplayZoomControls(false);//去掉缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//网页自适应

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口


        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Exposes this activity to page scripts as "nativeMethod"; on API 17 and later only
        // @JavascriptInterface methods such as toActivity can be called.
        webView.addJavascriptInterface(this, "nativeMethod");
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the spinner stops. At any lower value it is switched on only if it is not
                // already showing, so a run such as 30, 60, 90 does not keep resetting it.
                if (newProgress == 100) {
                    swipeLayout.setRefreshing(false);
                } else {
                    if (!swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new webViewClient());
        // pageSize=1000 with page=1 asks for up to a thousand results on one page.
        String url = "http://admin.school-portal.example/emp/exampage/resultlist.action?pageSize=1000&page=1&userId=" + user.user.userId;
        // With no student, childId is left out and only userId filters the results.
        if(student != null){
            url +=  "&childId=" + student.studentId;
        }
        pageHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
    }


    /**
     * Runs on the WebView's JavaScript thread, not the UI thread. "detail" opens the detail screen
     * with the page-supplied detailid, "forward" opens the test paper screen, and any other ctrl
     * value does nothing.
     */
    @JavascriptInterface
    public void toActivity(String ctrl, String detailid){
        if("detail".equals(ctrl)){
            Intent intent = new Intent(this, TestResultDetailActivity.class);
            intent.putExtra("student", student);
            intent.putExtra("detailid", detailid);
            startActivity(intent);
        }else if("forward".equals(ctrl)){
            Intent intent = new Intent(this, TestPaperActivity.class);
            intent.putExtra("student", student);
            startActivity(intent);
        }
    }


    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: an https link to pageHost, in any letter case, is loaded here. A link to
            // another host, or one with a non-web scheme such as tel:, is sent out as ACTION_VIEW.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            if (web && pageHost != null && pageHost.equalsIgnoreCase(uri.getHost())) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
