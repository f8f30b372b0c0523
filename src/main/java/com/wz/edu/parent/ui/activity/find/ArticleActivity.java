/*
 * Shows one article that arrives in the Intent as a serialized FindResource. onCreate reads it,
 * renders its HTML body in a WebView and fills the header views from its fields. Clicking the
 * creator photo or the more link opens PersonPageActivity with the same resource and closes this
 * screen. The like checkbox asks the presenter to count a like. setLikeCount shows the new count
 * and posts a LikeAddOne event carrying the list position taken from the Intent. resource must be
 * set before initWebView and initData run, since both read it.
 */
package com.wz.edu.parent.ui.activity.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.presenter.ArticlePresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：文章详情页面
 */
public class ArticleActivity extends BaseActivity<ArticlePresenter> {
    @BindView(R.id.photo)
    ImageView photoIv;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_creator_name)
    TextView nameTv;
    @BindView(R.id.tv_create_time)
    TextView createTimeTv;
    @BindView(R.id.tv_like_count)
    TextView likeCountTv;
    @BindView(R.id.cb_islike)
    CheckBox likeCb;

    @BindView(R.id.content)
    WebView contentTv;


    private FindResource resource;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        resource = (FindResource) getIntent().getSerializableExtra("resource");
        initWebView();
        initData();
    }

    private void initWebView() {
        // The loading indicator stays up until webViewClient.onPageFinished calls dismissLoading.
        showLoading();
        WebSettings webSettings = contentTv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The WebView loads the style block followed by the article's body, with an empty base URL
        // and an empty history URL.
        String CSS_STYLE = "<style>* {font-size:16px;line-height:20px;}</style>";
        contentTv.loadDataWithBaseURL("", CSS_STYLE + resource.desc, "text/html", "UTF-8", "");
        contentTv.setWebChromeClient(new WebChromeClient());
        contentTv.setWebViewClient(new webViewClient());
    }

    private void initData() {
        // This is -1 when the caller passed no position; it is only forwarded in LikeAddOne
        // events.
        position = getIntent().getIntExtra("position", -1);
        titleTv.setText(resource.name);
        ImageUtils.load(photoIv, resource.creatorPhoto);
        nameTv.setText(resource.creatorName);
        createTimeTv.setText("创建于" + DataUtil.formatTime(resource.dtcreate));
        likeCountTv.setText("" + resource.star);
        // isLike is treated as a flag: only the value 1 checks the box.
        likeCb.setChecked(resource.isLike == 1);
    }

    @OnClick({R.id.iv_share, R.id.tv_more, R.id.photo, R.id.cb_islike})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                break;
            case R.id.tv_more:
            case R.id.photo:
                Intent intent = new Intent(this, PersonPageActivity.class);
                intent.putExtra("resource", resource);
                startActivity(intent);
                finish();
                break;
            case R.id.cb_islike:
                // The checkbox has already toggled when this click arrives, so setLikeCount later
                // reads its new state to choose between the like and unlike messages.
                mPresenter.likeAddOne(resource.id);
                break;
        }
    }

    public void setLikeCount(String likeCount) {
        likeCountTv.setText(likeCount);
        // isLike in the event is 1 when the box is checked and 0 otherwise, matching the resource
        // field read in initData; position is the Intent value, or -1 if none was given.
        EventBus.getDefault().post(new LikeAddOne(position, likeCount, likeCb.isChecked() ? 1 : 0));
        if (likeCb.isChecked()) {
            showToast("点赞成功");
        } else {
            showToast("点赞取消");
        }
    }

    /**
     * Event posted on the default EventBus after a like or unlike; its public fields are set once,
     * in the constructor.
     */
    public static class LikeAddOne {
        public int position;
        public String likeCount;
        public int isLike;

        public LikeAddOne(int position, String likeCount, int isLike) {
            this.position = position;
            this.likeCount = likeCount;
            this.isLike = isLike;
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        // 加载进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * Keeps link navigation inside this WebView and ends the loading indicator when a page
     * finishes.
     */
    class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            // Loading the URL here and returning true makes a clicked link open in this same
            // WebView instead of being handed elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(
                WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoading();
        }

        @Override
        public void onPageStarted(
                WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }
}
