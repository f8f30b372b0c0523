/*
 * Connects a ShelfDetailActivity to its layout and releases that connection later. The constructor
 * finds each required id in the source view, casts it to the field's type, and stores it on the
 * target. Six views also get debouncing click listeners, and every one of them calls
 * target.actionClick with the clicked view, so that method tells them apart by id. unbind reverses
 * the binding and may run only once per instance.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class ShelfDetailActivity_ViewBinding<T extends ShelfDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are also kept privately, so unbind can still detach their listeners after
   * it has nulled the target's fields.
   */
  private View orderTvView;

  private View classifyTvView;

  private View ageTvView;

  private View courseTvView;

  private View refreshTvView;

  private View searchBtnView;

  @UiThread
  public ShelfDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'orderTv' and method 'actionClick'");
    target.orderTv = Utils.castView(view, R.id.tv_order, "field 'orderTv'", TextView.class);
    orderTvView = view;
    // The debouncing listener drops rapid repeat clicks before they reach actionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'classifyTv' and method 'actionClick'");
    target.classifyTv = Utils.castView(view, R.id.tv_classify, "field 'classifyTv'", TextView.class);
    classifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'ageTv' and method 'actionClick'");
    target.ageTv = Utils.castView(view, R.id.tv_age, "field 'ageTv'", TextView.class);
    ageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'courseTv' and method 'actionClick'");
    target.courseTv = Utils.castView(view, R.id.tv_course, "field 'courseTv'", TextView.class);
    courseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // These views are bound only as fields and have no listener, so unbind has nothing to detach
    // for them.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'frameLayout'", FrameLayout.class);
    target.layoutNoContent = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layoutNoContent'", FrameLayout.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", FrameLayout.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    // The refresh and search views get click handling but no field on the target, so these private
    // references are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'actionClick'");
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'actionClick'");
    searchBtnView = view;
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
    // A second unbind, or one after clearing, fails here instead of dereferencing the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTv = null;
    target.classifyTv = null;
    target.ageTv = null;
    target.courseTv = null;
    target.listView = null;
    target.frameLayout = null;
    target.layoutNoContent = null;
    target.layoutNetError = null;
    target.tv_no_content = null;

    // Listeners are removed through the private copies, because the target's matching fields were
    // already set to null above.
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    classifyTvView.setOnClickListener(null);
    classifyTvView = null;
    ageTvView.setOnClickListener(null);
    ageTvView = null;
    courseTvView.setOnClickListener(null);
    courseTvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    // Cleared last, so the guard at the top rejects any later unbind.
    this.target = null;
  }
}
