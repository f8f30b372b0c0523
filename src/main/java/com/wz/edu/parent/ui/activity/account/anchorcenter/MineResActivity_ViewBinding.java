/*
 * Connects MineResActivity's four annotated fields to views in the source layout and routes clicks
 * on searchImg to onSearch. The constructor keeps the search view in view2131558863 so that unbind
 * can remove its listener. unbind clears the fields and the target and throws if called again.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class MineResActivity_ViewBinding<T extends MineResActivity> implements Unbinder {
  protected T target;

  private View view2131558863;

  @UiThread
  public MineResActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    // These two are bound as plain View, so only the id's presence is checked, not the view class.
    target.noConetentView = Utils.findRequiredView(source, R.id.ll_no_content, "field 'noConetentView'");
    target.netErrorView = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorView'");
    view = Utils.findRequiredView(source, R.id.searchImg, "method 'onSearch'");
    view2131558863 = view;
    // Clicks are debounced and then call onSearch, which takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listview = null;
    target.noConetentView = null;
    target.netErrorView = null;

    view2131558863.setOnClickListener(null);
    view2131558863 = null;

    this.target = null;
  }
}
