/*
 * Connects PhotoViewActivity's header, photo pager, like checkbox and like-count text to views
 * found by id under the source view. Clicks on the like checkbox and the share icon both go to the
 * activity's actionClick. The constructor has to run before the activity reads those fields.
 * unbind nulls the fields, removes both click listeners and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.school.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener even after target.isLikeCb has been nulled.
   */
  private View isLikeCbView;

  private View shareView;

  @UiThread
  public PhotoViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws if cb_islike is missing; the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.cb_islike, "field 'isLikeCb' and method 'actionClick'");
    target.isLikeCb = Utils.castView(view, R.id.cb_islike, "field 'isLikeCb'", CheckBox.class);
    isLikeCbView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    // The share icon has no field, only a listener. Because it shares actionClick with the
    // checkbox, actionClick must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'actionClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.viewPager = null;
    target.isLikeCb = null;
    target.likeCountTv = null;

    // Detaches the listeners so the views no longer hold references to the activity.
    isLikeCbView.setOnClickListener(null);
    isLikeCbView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
