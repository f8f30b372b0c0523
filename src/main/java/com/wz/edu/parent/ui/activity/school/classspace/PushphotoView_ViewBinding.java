/*
 * Binds PushphotoView's pager, share panel, social icons and two layout containers. A tap on the
 * share icon goes to OnClick(View). Only that one view gets a listener, so unbind has a single
 * listener to detach beyond clearing the fields.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Binds PushphotoView's views and its share click, as ButterKnife's processor would generate it.
 */
public class PushphotoView_ViewBinding<T extends PushphotoView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the share icon's listener.
   */
  private View viewIvShare;

  @UiThread
  public PushphotoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or wrong class, so all seven fields are set once the
    // constructor returns.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.re_share = Utils.findRequiredViewAsType(source, R.id.re_share, "field 're_share'", RelativeLayout.class);
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.iv_weibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'iv_weibo'", ImageView.class);
    target.linnear1 = Utils.findRequiredViewAsType(source, R.id.linnear1, "field 'linnear1'", LinearLayout.class);
    target.re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're2'", RelativeLayout.class);
    // Found untyped first so the same view can receive both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the constructor's final target parameter, which it captures.
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.re_share = null;
    target.iv_weixin = null;
    target.iv_weibo = null;
    target.linnear1 = null;
    target.re2 = null;
    target.iv_share = null;

    // Removed before nulling so the icon stops holding a listener that references the target.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    this.target = null;
  }
}
