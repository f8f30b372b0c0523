/*
 * Binds DownloadManageActivity's TabLayout, ViewPager and HeaderView from the view tree. unbind()
 * nulls the three fields and the target, and may be called only once.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

/**
 * Binds DownloadManageActivity's views, as ButterKnife's processor would generate it.
 */
public class DownloadManageActivity_ViewBinding<T extends DownloadManageActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no click listener captures it.
   */
  @UiThread
  public DownloadManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The header uses the id headerView, unlike screens bound by R.id.header. A lookup throws if
    // the id is missing or the view has another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.headerView = null;

    this.target = null;
  }
}
