/*
 * Connects ApplyJoinActivity's header, confirm label, content input and visit mode label to views
 * in its layout when constructed, and clears those fields again on unbind. Each lookup is
 * required, so a missing id or a view of the wrong type fails in the constructor rather than
 * later.
 */
package com.wz.edu.parent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

/**
 * The view binding ButterKnife generates for ApplyJoinActivity (the first commit lacks it).
 */
public class ApplyJoinActivity_ViewBinding<T extends ApplyJoinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyJoinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised if the lookup fails.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sureTv, "field 'sureTv'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_visist_mode = Utils.findRequiredViewAsType(source, R.id.tv_visist_mode, "field 'tv_visist_mode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.sureTv = null;
    target.et_content = null;
    target.tv_visist_mode = null;

    this.target = null;
  }
}
