/*
 * Connects SchoolControlAcrivity's grid, no-content layout and text, and network-error layout to
 * views found by id under the source view. Clicks on the refresh text go to refreshClick through a
 * debouncing listener. unbind nulls those fields, removes the refresh listener and clears target,
 * so calling it twice throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.school.schcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class SchoolControlAcrivity_ViewBinding<T extends SchoolControlAcrivity> implements Unbinder {
  protected T target;

  /**
   * The refresh view has no field in the activity, so it is kept here for unbind to detach.
   */
  private View refreshView;

  @UiThread
  public SchoolControlAcrivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.controlGridView = Utils.findRequiredViewAsType(source, R.id.controlGridView, "field 'controlGridView'", GridView.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'noContentLayout'", LinearLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLayout'", LinearLayout.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'noContentTv'", TextView.class);
    View view;
    // Throws if tv_refresh is absent from the layout; the string names the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    refreshView = view;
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
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.controlGridView = null;
    target.noContentLayout = null;
    target.netErrorLayout = null;
    target.noContentTv = null;

    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
