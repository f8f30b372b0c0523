/*
 * Connects a VideoDetailActivity to the views of its layout. The constructor looks up each view by
 * id, stores it in the activity's field, and routes clicks on six views to the activity's onClick
 * or onRefresh through debouncing listeners. The clickable views are also kept in this object's
 * own fields so unbind can detach their listeners later. unbind may be called once only; it clears
 * every field it set and then drops the target.
 */
package com.wz.edu.parent.ui.activity.find;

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

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.SlidingIconTabLayout;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. For shareImg and tv_refresh, which have no
   * activity field, these are the only references held.
   */
  private View orderCourseTvView;

  private View subscribeTvView;

  private View buyTvView;

  private View isnotLiveLayoutView;

  private View shareImgView;

  private View tvRefreshView;

  @UiThread
  public VideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, and the quoted text names
    // the field in that error. The AsType form also checks the view's class.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_classes, "field 'slidingTabLayout'", SlidingIconTabLayout.class);
    target.tablayout = Utils.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the handler, because this view is stored and also
    // wired to onClick.
    view = Utils.findRequiredView(source, R.id.orderCourseTv, "field 'orderCourseTv' and method 'onClick'");
    target.orderCourseTv = view;
    orderCourseTvView = view;
    // The debouncing listener collapses repeated taps before they reach target.onClick, which
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
    target.floatLayout = Utils.findRequiredView(source, R.id.floatLayout, "field 'floatLayout'");
    view = Utils.findRequiredView(source, R.id.subscribeTv, "field 'subscribeTv' and method 'onClick'");
    // Unlike orderCourseTv and buyTv, this field is typed as TextView, so the found view is cast
    // and its class checked.
    target.subscribeTv = Utils.castView(view, R.id.subscribeTv, "field 'subscribeTv'", TextView.class);
    subscribeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.playTimesTv = Utils.findRequiredViewAsType(source, R.id.playTimesTv, "field 'playTimesTv'", TextView.class);
    target.whiteDivider = Utils.findRequiredView(source, R.id.whiteDivider, "field 'whiteDivider'");
    view = Utils.findRequiredView(source, R.id.buyTv, "field 'buyTv' and method 'onClick'");
    target.buyTv = view;
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.netErrorView = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorView'");
    target.mInterceptionLayout = Utils.findRequiredViewAsType(source, R.id.interceptionLayout, "field 'mInterceptionLayout'", TouchInterceptionFrameLayout.class);
    target.mOverlayView = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    target.mImageView = Utils.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.playImg = Utils.findRequiredView(source, R.id.playImg, "field 'playImg'");
    view = Utils.findRequiredView(source, R.id.isnotLiveLayout, "field 'isnotLiveLayout' and method 'onClick'");
    target.isnotLiveLayout = view;
    isnotLiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.shareImg, "method 'onClick'");
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onRefresh'");
    tvRefreshView = view;
    // This view calls the no-argument onRefresh instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since all fields below are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.slidingTabLayout = null;
    target.tablayout = null;
    target.viewPager = null;
    target.orderCourseTv = null;
    target.coverImg = null;
    target.titleTv = null;
    target.tagLayout = null;
    target.floatLayout = null;
    target.subscribeTv = null;
    target.priceTv = null;
    target.playTimesTv = null;
    target.whiteDivider = null;
    target.buyTv = null;
    target.netErrorView = null;
    target.mInterceptionLayout = null;
    target.mOverlayView = null;
    target.mImageView = null;
    target.playImg = null;
    target.isnotLiveLayout = null;

    // Removing the listeners stops the views from holding the inner listeners, each of which
    // captures the target activity.
    orderCourseTvView.setOnClickListener(null);
    orderCourseTvView = null;
    subscribeTvView.setOnClickListener(null);
    subscribeTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    isnotLiveLayoutView.setOnClickListener(null);
    isnotLiveLayoutView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
