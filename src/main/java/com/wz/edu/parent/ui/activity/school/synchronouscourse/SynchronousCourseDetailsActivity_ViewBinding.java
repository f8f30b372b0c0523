/*
 * Connects SynchronousCourseDetailsActivity to its layout. The constructor fills the list, header,
 * no-content and net-error fields from the source view. It routes clicks on the retry text to
 * refreshClick through a debouncing listener. The retry view is kept so unbind can remove its
 * listener; unbind then nulls the four fields and the target.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class SynchronousCourseDetailsActivity_ViewBinding<T extends SynchronousCourseDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131559434;

  @UiThread
  public SynchronousCourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is absent or the view has another type, so the layout must
    // contain all four views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", XListView.class);
    target.headerview = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerview'", HeaderView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap fires only one refreshClick.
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
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.headerview = null;
    target.noContentLl = null;
    target.netErrorLl = null;

    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
