/*
 * Binds PhotoViewActivity's count text, pager and indicator group. It routes taps on both confirm
 * views, image and text, to the same OnClick(View). Each confirm view is also kept privately so
 * unbind can detach its listener before the target is dropped.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Binds PhotoViewActivity's views and its two confirm clicks, as ButterKnife's processor would
 * generate it.
 */
public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the listener. The target's iv_ensure field is nulled separately.
   */
  private View viewIvEnsure;

  private View viewTvEnsure;

  @UiThread
  public PhotoViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The lookup is split into find and cast so the raw view can take the listener while the typed
    // one goes into the field.
    view = Utils.findRequiredView(source, R.id.iv_ensure, "field 'iv_ensure' and method 'OnClick'");
    target.iv_ensure = Utils.castView(view, R.id.iv_ensure, "field 'iv_ensure'", ImageView.class);
    viewIvEnsure = view;
    // Both confirm taps reach one handler, so OnClick must tell them apart by the view passed in.
    // A second tap before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure' and method 'OnClick'");
    target.tv_ensure = Utils.castView(view, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The indicator container is stored in the field group, not under its id's name.
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_count = null;
    target.iv_ensure = null;
    target.tv_ensure = null;
    target.viewPager = null;
    target.group = null;

    // Detaching first means the views no longer reference listeners that capture target.
    viewIvEnsure.setOnClickListener(null);
    viewIvEnsure = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;

    this.target = null;
  }
}
