/*
 * Binds LiveDetailActivity's view fields from a root view and sends clicks on five views to the
 * activity's actionClick, then undoes both in unbind. The constructor looks up each id in source.
 * It stores some views on the target and keeps every clickable view in a private field so unbind
 * can detach its listener later. unbind must run at most once after construction: it nulls the
 * target's fields, removes the five listeners and drops the target.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.SlidingIconTabLayout;

/**
 * T is bounded by LiveDetailActivity so the binding can write that activity's package-visible
 * fields and call its actionClick.
 */
public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener. orderCourseTv and buyTv are also stored on the
   * target, while the other three clickable views are kept only in these fields.
   */
  private View orderCourseTvView;

  private View buyTvView;

  private View btnPlayView;

  private View backImgView;

  private View shareImgView;

  @UiThread
  public LiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from the description
    // string when the id is missing or of the wrong type, so a layout without one of these ids
    // fails at bind time.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_classes, "field 'slidingTabLayout'", SlidingIconTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.orderCourseTv, "field 'orderCourseTv' and method 'actionClick'");
    target.orderCourseTv = view;
    orderCourseTvView = view;
    // Every click listener delegates to the same actionClick, which must tell the views apart by
    // id; the debouncing base drops repeat clicks that arrive before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.floatLayout = Utils.findRequiredView(source, R.id.floatLayout, "field 'floatLayout'");
    target.whiteDivider = Utils.findRequiredView(source, R.id.whiteDivider, "field 'whiteDivider'");
    view = Utils.findRequiredView(source, R.id.buyTv, "field 'buyTv' and method 'actionClick'");
    target.buyTv = view;
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'priceTv'", TextView.class);
    target.priceLayout = Utils.findRequiredView(source, R.id.priceLayout, "field 'priceLayout'");
    // This view has no target field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'actionClick'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImg, "method 'actionClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "method 'actionClick'");
    shareImgView = view;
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
    // A second unbind call throws here instead of touching listener fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.orderCourseTv = null;
    target.floatLayout = null;
    target.whiteDivider = null;
    target.buyTv = null;
    target.coverImg = null;
    target.titleTv = null;
    target.priceTv = null;
    target.priceLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes, which capture target.
    orderCourseTvView.setOnClickListener(null);
    orderCourseTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;

    this.target = null;
  }
}
