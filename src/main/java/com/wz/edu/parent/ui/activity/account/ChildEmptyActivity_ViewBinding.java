/*
 * Binds ChildEmptyActivity's tip layout and forwards taps on textView4 to onClick. tipLayout is
 * bound as a plain View, so no cast or type check is made.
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
 * Binds ChildEmptyActivity's tip and its add-child click, as ButterKnife's processor would
 * generate it.
 */
public class ChildEmptyActivity_ViewBinding<T extends ChildEmptyActivity> implements Unbinder {
  protected T target;

  private View viewTextView4;

  @UiThread
  public ChildEmptyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tipLayout = Utils.findRequiredView(source, R.id.tipLayout, "field 'tipLayout'");
    // textView4 is found only for its click; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.textView4, "method 'onClick'");
    viewTextView4 = view;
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

    // The listener is cleared before viewTextView4 is dropped, so the view no longer holds a
    // reference to target.
    viewTextView4.setOnClickListener(null);
    viewTextView4 = null;

    this.target = null;
  }
}
