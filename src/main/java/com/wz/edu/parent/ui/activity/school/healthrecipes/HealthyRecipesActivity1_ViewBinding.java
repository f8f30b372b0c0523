/*
 * Wires HealthyRecipesActivity1 to its layout through ButterKnife's Unbinder. The constructor
 * fills the grid, list and status-view fields from the source view and sends the refresh button's
 * debounced clicks to refreshClick, and unbind clears all of it. The refresh button is referenced
 * only here, so its listener can be removed later.
 */
package com.wz.edu.parent.ui.activity.school.healthrecipes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class HealthyRecipesActivity1_ViewBinding<T extends HealthyRecipesActivity1> implements Unbinder {
  /**
   * Null once unbound; unbind uses this to reject a second call with IllegalStateException.
   */
  protected T target;

  private View view2131559434;

  @UiThread
  public HealthyRecipesActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    target.weekGridView = Utils.findRequiredViewAsType(source, R.id.weekGridView, "field 'weekGridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipsTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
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

    // Detaching the listener stops the button from calling refreshClick on an activity whose
    // bindings have been cleared.
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
