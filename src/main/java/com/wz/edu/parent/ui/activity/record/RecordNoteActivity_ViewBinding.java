/*
 * Binds RecordNoteActivity's sliding tab strip, ViewPager and header view into the activity's
 * fields, and unbind nulls them again. No click handlers are wired, so unbinding only clears
 * fields.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

/**
 * The view binding ButterKnife generates for RecordNoteActivity (the first commit lacks it).
 */
public class RecordNoteActivity_ViewBinding<T extends RecordNoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordNoteActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same fields later. Its null state after unbind is
    // also the guard against a second unbind.
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another class.
    // A layout change therefore fails here at bind time, not later as a null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field \'tabLayout\'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field \'vp\'", ViewPager.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field \'headerView\'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp = null;
    target.headerView = null;

    this.target = null;
  }
}
