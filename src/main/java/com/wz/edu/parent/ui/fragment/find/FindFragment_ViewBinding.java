/*
 * Connects FindFragment's bound fields and its actionClick handler to views found under a given
 * root. The constructor looks up each required view by id, casts it where a typed field needs it,
 * and attaches debounced click listeners to the four clickable views. unbind reverses this by
 * nulling the fields and detaching the listeners, and it can run only once: a second call throws
 * IllegalStateException.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.indicator.ViewNewsHeader;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners later.
   */
  private View tvKeySearchView;

  private View ibHistoryView;

  private View ibDownloadView;

  private View tvRefreshView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception that is thrown when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_key_search, "field 'keyTv' and method 'actionClick'");
    target.keyTv = Utils.castView(view, R.id.tv_key_search, "field 'keyTv'", TextView.class);
    tvKeySearchView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after another, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewNewsHeader.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    // ib_history has no field in the fragment, so it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ib_history, "method 'actionClick'");
    ibHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_download, "method 'actionClick'");
    ibDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'actionClick'");
    tvRefreshView = view;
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
    // A null target means the bindings were already cleared, so a repeated call fails fast instead
    // of dereferencing the null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyTv = null;
    target.slidingTabLayout = null;
    target.vp = null;
    target.mRefreshLayout = null;
    target.banner = null;
    target.frameLayout = null;

    tvKeySearchView.setOnClickListener(null);
    tvKeySearchView = null;
    ibHistoryView.setOnClickListener(null);
    ibHistoryView = null;
    ibDownloadView.setOnClickListener(null);
    ibDownloadView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    // Clearing the target last marks this binding as used up for the guard above.
    this.target = null;
  }
}
