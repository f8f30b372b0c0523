/*
 * Connects PushVideoActivity's annotated fields to views in a layout. The constructor looks up
 * eight views by id in source, casts each to its field type, and stores it on the target; Butter
 * Knife's findRequiredViewAsType throws if a view is missing or has the wrong type. unbind later
 * sets those fields and the stored target to null.
 */
package com.wz.edu.parent.ui.activity.school.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.AdjustSizeRelativeLayout;

public class PushVideoActivity_ViewBinding<T extends PushVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PushVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
    target.replay_content = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'replay_content'", EditText.class);
    target.btn_commit1 = Utils.findRequiredViewAsType(source, R.id.btn_commit1, "field 'btn_commit1'", TextView.class);
    target.mListViewMsg = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsg'", ListView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", AdjustSizeRelativeLayout.class);
  }

  /**
   * Subclasses that bind more views should call this from their own unbind.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.iv_comment = null;
    target.mCaptureView = null;
    target.tipLayout = null;
    target.replay_content = null;
    target.btn_commit1 = null;
    target.mListViewMsg = null;
    target.re = null;

    this.target = null;
  }
}
