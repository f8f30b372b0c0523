/*
 * Binds TypeResourceActivity's HeaderView and XListView from the view tree. unbind() nulls both
 * fields and the target, and throws if run twice.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds TypeResourceActivity's views, as ButterKnife's processor would generate it.
 */
public class TypeResourceActivity_ViewBinding<T extends TypeResourceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TypeResourceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so both fields are
    // set once the constructor returns.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listView = null;

    // Clearing target marks the binding as spent.
    this.target = null;
  }
}
