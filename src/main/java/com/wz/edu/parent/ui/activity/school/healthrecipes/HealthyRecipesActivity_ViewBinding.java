/*
 * Copies views from an inflated layout into the activity's fields by resource ID, and wires a
 * debounced click on the refresh view to refreshClick. unbind reverses this. It can run only once
 * per binding, because a second call finds the target already cleared and throws.
 */
package com.wz.edu.parent.ui.activity.school.healthrecipes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.MyScroll;

public class HealthyRecipesActivity_ViewBinding<T extends HealthyRecipesActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the refresh view so that unbind can still detach its click listener after the target's
   * fields are cleared.
   */
  private View view2131559434;

  @UiThread
  public HealthyRecipesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the ID is absent or the view
    // has another type, so a layout change shows up at bind time.
    target.weekGridView = Utils.findRequiredViewAsType(source, R.id.weekGridView, "field 'weekGridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyScroll.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipsTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'linearLayout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
    // The debouncing listener ignores repeated clicks until the first one has been handled on the
    // main thread, so one tap does not call refreshClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekGridView = null;
    target.listView = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.tipsTv = null;
    target.linearLayout = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // outlive the binding.
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
