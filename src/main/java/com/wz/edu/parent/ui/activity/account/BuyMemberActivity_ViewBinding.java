/*
 * Binds BuyMemberActivity's header, container layout and list to their layout views and nulls them
 * on unbind, which may run only once before it throws.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

/**
 * Binds BuyMemberActivity's views; one instance per bind, released by unbind.
 */
public class BuyMemberActivity_ViewBinding<T extends BuyMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The header field is bound to the id headview, not header as on ApplyJoinActivity.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headerView'", HeaderView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The field listView maps to the lowercase id listview.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.lin = null;
    target.listView = null;

    this.target = null;
  }
}
