/*
 * Binds FriendCircleListActivity's HeaderView (id headerview) and XListView (id listview) into its
 * fields. unbind() nulls both and the target.
 */
package com.wz.edu.parent.ui.activity.home.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * The view binding ButterKnife generates for FriendCircleListActivity (the first commit lacks it).
 */
public class FriendCircleListActivity_ViewBinding<T extends FriendCircleListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FriendCircleListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another class, so both fields are set after construction.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listView = null;

    // Dropping target releases the activity from this binding.
    this.target = null;
  }
}
