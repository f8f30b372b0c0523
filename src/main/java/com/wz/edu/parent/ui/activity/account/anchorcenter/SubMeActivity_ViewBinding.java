/*
 * Binds SubMeActivity's HeaderView and the XListView found under listview. unbind() nulls both and
 * the target.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds SubMeActivity's views; one instance per bind, released by unbind.
 */
public class SubMeActivity_ViewBinding<T extends SubMeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubMeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the requested
    // class, so both fields are set after the constructor.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listView = null;

    this.target = null;
  }
}
