/*
 * Wires ChooseStuActivity's view fields to views found by id under the given root view and hooks
 * the confirm view's click to sureStudent. unbind reverses all of it. Every lookup is required, so
 * a missing id or wrong view type stops construction with a message naming the field.
 */
package com.wz.edu.parent.ui.activity.school.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class ChooseStuActivity_ViewBinding<T extends ChooseStuActivity> implements Unbinder {
  protected T target;

  private View view2131558582;

  @UiThread
  public ChooseStuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.studentLv = Utils.findRequiredViewAsType(source, R.id.studentLv, "field 'studentLv'", XListView.class);
    target.noContentLl = Utils.findRequiredView(source, R.id.ll_no_content, "field 'noContentLl'");
    target.netErrorLl = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorLl'");
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipTv'", TextView.class);
    // The confirm view is also kept in its own field, so unbind can still remove its listener
    // after the target's field is nulled.
    view = Utils.findRequiredView(source, R.id.sureTv, "field 'sureTv' and method 'sureStudent'");
    target.sureTv = view;
    view2131558582 = view;
    // The debouncing listener drops taps that come too fast after one another before sureStudent
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureStudent();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.studentLv = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.tipTv = null;
    target.sureTv = null;

    // Removing the listener stops the view from holding the activity through the click callback.
    view2131558582.setOnClickListener(null);
    view2131558582 = null;

    this.target = null;
  }
}
