/*
 * Fills DetailQuickNoticeActivity's time and content TextViews from the given view tree when
 * constructed. unbind() nulls both fields and the stored target, and a second call throws because
 * target is then null.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Binds DetailQuickNoticeActivity's views; one instance per bind, released by unbind.
 */
public class DetailQuickNoticeActivity_ViewBinding<T extends DetailQuickNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailQuickNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing or mistyped view makes this lookup throw, so both fields are non-null once the
    // constructor returns.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.contentTv = null;

    this.target = null;
  }
}
