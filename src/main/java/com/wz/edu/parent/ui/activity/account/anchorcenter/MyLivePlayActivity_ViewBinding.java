/*
 * Binds MyLivePlayActivity's header, video view, status bar, status label and default image from a
 * source view into the activity's fields, and clears them again on unbind.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class MyLivePlayActivity_ViewBinding<T extends MyLivePlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLivePlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    // Typed lookups cast the found view to the given class. llState is taken as a plain View
    // because only its click and visibility are used.
    target.txCloudVideoView = Utils.findRequiredViewAsType(source, R.id.txCloudVideoView, "field 'txCloudVideoView'", TXCloudVideoView.class);
    target.llState = Utils.findRequiredView(source, R.id.llState, "field 'llState'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.txCloudVideoView = null;
    target.llState = null;
    target.tvState = null;
    target.ivDefault = null;

    this.target = null;
  }
}
