/*
 * Binds MySubActivity's pull-to-refresh container, its RecyclerView and the ll_no_content view
 * into the activity's fields. unbind() nulls all three and the target.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.wz.edu.parent.R;

/**
 * Binds MySubActivity's views; one instance per bind, released by unbind.
 */
public class MySubActivity_ViewBinding<T extends MySubActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MySubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The container comes from a third-party pull-to-refresh library. Like the other lookups, it
    // throws if the id is missing or the view is not of that class.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshLayout = null;
    target.recyclerView = null;
    target.llNoContent = null;

    this.target = null;
  }
}
