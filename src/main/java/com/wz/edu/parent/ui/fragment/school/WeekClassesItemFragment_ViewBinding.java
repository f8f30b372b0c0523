/*
 * Connects WeekClassesItemFragment's five annotated view fields and its refreshClick handler to
 * views found under a given root, and undoes that on unbind. A missing required id makes Utils
 * raise an error naming the field or method. Taps on tv_refresh reach refreshClick through a
 * debouncing listener.
 */
package com.wz.edu.parent.ui.fragment.school;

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
import com.wz.edu.parent.widget.NoPreloadViewPager;

public class WeekClassesItemFragment_ViewBinding<T extends WeekClassesItemFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listener on this same view.
   */
  private View refreshView;

  @UiThread
  public WeekClassesItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.weekGridView = Utils.findRequiredViewAsType(source, R.id.weekGridView, "field 'weekGridView'", GridView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    View view;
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
    // unbind may run only once; target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekGridView = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.tipTv = null;
    target.viewPager = null;

    // Detaching the listener drops the view's reference to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
