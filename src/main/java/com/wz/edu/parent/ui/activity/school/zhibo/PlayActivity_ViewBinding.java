/*
 * Connects the activity's view fields to the inflated layout and disconnects them again. The
 * constructor looks up each view id in source and assigns it to the matching field of target; the
 * lookup fails if a view is missing or has the wrong type. unbind sets those same fields back to
 * null and can run only once.
 */
package com.wz.edu.parent.ui.activity.school.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.AdjustSizeRelativeLayout;

/**
 * It writes the activity's fields directly, so every bound field in PlayActivity must stay visible
 * to this package.
 */
public class PlayActivity_ViewBinding<T extends PlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PlayActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_close1 = Utils.findRequiredViewAsType(source, R.id.iv_close1, "field 'iv_close1'", ImageView.class);

        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);

        target.iv_comment1 = Utils.findRequiredViewAsType(source, R.id.iv_comment1, "field 'iv_comment1'", ImageView.class);

        target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);

        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
        target.replay_content = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'replay_content'", EditText.class);

        target.btn_commit1 = Utils.findRequiredViewAsType(source, R.id.btn_commit1, "field 'btn_commit1'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);

        target.mLoadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingImageView2, "field 'mLoadingView2'", ImageView.class);
        target.mLoadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingImageView1, "field 'mLoadingView1'", ImageView.class);
        target.Re1 = Utils.findRequiredViewAsType(source, R.id.Re1, "field 'Re1'", RelativeLayout.class);
        target.Re2 = Utils.findRequiredViewAsType(source, R.id.Re2, "field 'Re2'", RelativeLayout.class);

        target.mListViewMsg = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsg'", ListView.class);

        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", AdjustSizeRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_close = null;
        target.iv_close1 = null;
        target.iv_comment = null;

        target.iv_comment1 = null;

        target.mCaptureView = null;
        target.tipLayout = null;

        target.replay_content = null;
        target.btn_commit1 = null;
        target.iv = null;
        target.mLoadingView = null;

        target.mLoadingView2 = null;
        target.mLoadingView1 = null;
        target.Re1 = null;
        target.Re2 = null;

        target.mListViewMsg = null;


        target.re = null;

        this.target = null;
    }
}
