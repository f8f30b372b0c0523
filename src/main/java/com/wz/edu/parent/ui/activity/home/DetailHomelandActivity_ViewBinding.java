/*
 * Connects DetailHomelandActivity's annotated view fields and its two click handlers to an
 * inflated view tree. The constructor finds each required view by id, and the string argument
 * names the field or method for the error raised when the view is missing. unbind() nulls the
 * fields and detaches the listeners, so it must run only once after construction; a second call
 * throws.
 */
package com.wz.edu.parent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class DetailHomelandActivity_ViewBinding<T extends DetailHomelandActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View addButtonView;

  private View refreshView;

  @UiThread
  public DetailHomelandActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    // ib_add is looked up once and serves both as the field and as the click target for add().
    View view = Utils.findRequiredView(source, R.id.ib_add, "field 'ib_add' and method 'add'");
    target.ib_add = Utils.castView(view, R.id.ib_add, "field 'ib_add'", ImageButton.class);
    addButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so add() is not launched twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noContentLl = null;
    target.netErrorLl = null;
    target.listView = null;
    target.headerView = null;
    target.ib_add = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
