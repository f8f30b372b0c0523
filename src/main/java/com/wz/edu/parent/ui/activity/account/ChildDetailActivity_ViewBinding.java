/*
 * Binds ChildDetailActivity's photo and three text fields, and routes clicks on the back, edit and
 * invite views to its one OnClick(View) handler, which gets the tapped view to tell them apart.
 * Each clickable view is kept in its own field here only so unbind can remove its listener; none
 * of them is stored on the activity. unbind clears the fields, then the listeners, then target,
 * and throws if called twice.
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
 * The view binding ButterKnife generates for ChildDetailActivity (the first commit lacks it).
 */
public class ChildDetailActivity_ViewBinding<T extends ChildDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept for unbind only, like the two fields below.
   */
  private View view_iv_back;

  private View view_iv_edit;

  private View view_inviteTv;

  @UiThread
  public ChildDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and each result is saved to its own field before
    // view is reassigned.
    View view;
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birthTv, "field 'birthTv'", TextView.class);
    // The description names only the method, because this view is bound for its click and not as a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'OnClick'");
    view_iv_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteTv, "method 'OnClick'");
    view_inviteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_photo = null;
    target.sexTv = null;
    target.nameTv = null;
    target.birthTv = null;
    // Each listener is removed before its reference is dropped, so no view keeps a handler that
    // points at the activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_edit.setOnClickListener(null);
    view_iv_edit = null;
    view_inviteTv.setOnClickListener(null);
    view_inviteTv = null;

    this.target = null;
  }
}
