/*
 * Binds nine views of a BookDetailActivity from the source view. For three of them (subscribe,
 * play and buy) it also keeps the view and installs a click listener that forwards to actionClick.
 * unbind nulls the target's fields, takes those three listeners off and drops the target, after
 * which another unbind throws.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.R;

/**
 * Binds the detail views and routes the play, buy and subscribe clicks to actionClick.
 */
public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can clear their listeners after the target's
   * fields are nulled.
   */
  private View btnPlayView;

  private View btnBuyView;

  private View tvSubscribeView;

  @UiThread
  public BookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id: found, cast into the target field, stored, then given
    // its listener.
    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'subscribeTv' and method 'actionClick'");
    // castView checks that the found view is a TextView, so a type mismatch in the layout fails
    // while binding.
    target.subscribeTv = Utils.castView(view, R.id.tv_subscribe, "field 'subscribeTv'", TextView.class);
    tvSubscribeView = view;
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // pass, so a fast double tap reaches actionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so actionClick can tell the three buttons apart by its id.
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'palyIv' and method 'actionClick'");
    target.palyIv = Utils.castView(view, R.id.btn_play, "field 'palyIv'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'butTv' and method 'actionClick'");
    target.butTv = Utils.castView(view, R.id.btn_buy, "field 'butTv'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'buyLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.slidingTabLayout = null;
    target.coverIv = null;
    target.titleTv = null;
    target.subscribeTv = null;
    target.palyIv = null;
    target.butTv = null;
    target.buyLayout = null;
    target.refreshLayout = null;

    // The listeners capture target, so they are cleared before the views are dropped; otherwise
    // views that outlive this binding would keep the activity reachable.
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    this.target = null;
  }
}
