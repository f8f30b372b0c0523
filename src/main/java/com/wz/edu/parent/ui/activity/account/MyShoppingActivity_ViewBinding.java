/*
 * Binds MyShoppingActivity's tab strip, a SlidingIconTabLayout, and its ViewPager from the view
 * tree. unbind() nulls both fields and the target, and a repeated call throws.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.SlidingIconTabLayout;

/**
 * Binds MyShoppingActivity's views; one instance per bind, released by unbind.
 */
public class MyShoppingActivity_ViewBinding<T extends MyShoppingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShoppingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The tab layout is looked up under the id sliding_classes while its field is
    // slidingTabLayout. A missing id or another view type makes the lookup throw.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_classes, "field 'slidingTabLayout'", SlidingIconTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
