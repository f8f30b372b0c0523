/*
 * Links ChildVideoActivity's four view fields for ButterKnife. The constructor looks up each id
 * under source and stores the typed view in target, and unbind sets those fields to null and drops
 * target. Each binding can be unbound once; a second unbind throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class ChildVideoActivity_ViewBinding<T extends ChildVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChildVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'orderTv'", TextView.class);
    target.filterTv = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'filterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listView = null;
    target.orderTv = null;
    target.filterTv = null;

    this.target = null;
  }
}
