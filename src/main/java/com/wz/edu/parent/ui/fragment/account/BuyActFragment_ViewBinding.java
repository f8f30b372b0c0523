/*
 * Fills four view fields of a BuyActFragment from its layout and routes taps on the refresh text
 * to the fragment's onClick. Only the refresh view is kept here, because no field of the target
 * holds it and unbind needs it to remove the listener.
 */
package com.wz.edu.parent.ui.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds BuyActFragment's views and clicks; one instance per bind, released by unbind.
 */
public class BuyActFragment_ViewBinding<T extends BuyActFragment> implements Unbinder {
  protected T target;

  private View view_tv_refresh;

  @UiThread
  public BuyActFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    // netErrorLl and no_content_view are bound as plain View, so any view type in the layout is
    // accepted for them.
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", View.class);
    target.no_content_view = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'no_content_view'", View.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    // The description names only the method, since this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view_tv_refresh = view;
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

    target.listView = null;
    target.netErrorLl = null;
    target.no_content_view = null;
    target.tv_no_content = null;

    // Removing the listener stops the refresh view from reaching the fragment through the target
    // the listener captured.
    view_tv_refresh.setOnClickListener(null);
    view_tv_refresh = null;

    this.target = null;
  }
}
