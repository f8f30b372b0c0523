/*
 * Connects SynchronousCourseActivity to its layout. The constructor looks up the two image views
 * and stores them in the activity's fields. It then routes clicks on the theme and chart views to
 * the activity's action method through debouncing listeners. Both clickable views are kept so that
 * unbind can detach their listeners, and unbind can run only once.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class SynchronousCourseActivity_ViewBinding<T extends SynchronousCourseActivity> implements Unbinder {
  protected T target;

  private View view2131558966;

  private View view2131558968;

  @UiThread
  public SynchronousCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not an ImageView; the quoted
    // text names the field in that error.
    target.zhutiketang = Utils.findRequiredViewAsType(source, R.id.zhutiketang, "field 'zhutiketang'", ImageView.class);
    target.teseketang = Utils.findRequiredViewAsType(source, R.id.teseketang, "field 'teseketang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.theme, "method 'action'");
    view2131558966 = view;
    // Both listeners call the same action method, which tells the two taps apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart, "method 'action'");
    view2131558968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhutiketang = null;
    target.teseketang = null;

    view2131558966.setOnClickListener(null);
    view2131558966 = null;
    view2131558968.setOnClickListener(null);
    view2131558968 = null;

    this.target = null;
  }
}
