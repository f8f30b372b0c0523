/*
 * Binds InviteActivity: five views are found by id and written into the activity's fields, and two
 * clickable views, iv_share and textView4, forward clicks to the activity's one onClick(View).
 * unbind() detaches those listeners, nulls the fields and the target, and throws if called again.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * The view binding ButterKnife generates for InviteActivity (the first commit lacks it).
 */
public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are remembered here only so unbind can remove their listeners.
   */
  private View view_iv_share;

  private View view_textView4;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // guideLayout is typed as plain View while the others are cast to ImageView or TextView. Each
    // lookup throws if the view is missing or is not of the requested type.
    target.scanImg = Utils.findRequiredViewAsType(source, R.id.scanImg, "field 'scanImg'", ImageView.class);
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.inviteTv, "field 'inviteTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guideLayout, "field 'guideLayout'", View.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view_iv_share = view;
    // Both listeners call onClick with the clicked view, so the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4, "method 'onClick'");
    view_textView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanImg = null;
    target.inviteTv = null;
    target.nameTv = null;
    target.guideLayout = null;
    target.text3 = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_textView4.setOnClickListener(null);
    view_textView4 = null;

    this.target = null;
  }
}
