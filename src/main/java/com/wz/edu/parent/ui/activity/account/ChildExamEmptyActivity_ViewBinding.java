/*
 * Binds ChildExamEmptyActivity's tip layout and sends taps on the text_attendexam and text_addbaby
 * views to one onClick(View) handler, which gets the tapped view to tell them apart. Both
 * clickable views are kept in fields of this binding so unbind can remove their listeners before
 * clearing target; a second unbind throws.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * The view binding ButterKnife generates for ChildExamEmptyActivity (the first commit lacks it).
 */
public class ChildExamEmptyActivity_ViewBinding<T extends ChildExamEmptyActivity> implements Unbinder {
  protected T target;

  private View view_text_attendexam;

  private View view_text_addbaby;

  @UiThread
  public ChildExamEmptyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Passing View.class makes the type check one that any view passes, unlike a narrower class.
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", View.class);
    // Found only for its click, this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.text_attendexam, "method 'onClick'");
    view_text_attendexam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_addbaby, "method 'onClick'");
    view_text_addbaby = view;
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

    target.tipLayout = null;
    // Each listener is removed first, then its reference is dropped.
    view_text_attendexam.setOnClickListener(null);
    view_text_attendexam = null;
    view_text_addbaby.setOnClickListener(null);
    view_text_addbaby = null;

    this.target = null;
  }
}
