/*
 * Binds SearchResultActivity1: three views go into the activity's fields, tv_right triggers
 * search() and layout_back triggers onBack(), and neither call passes the clicked view. unbind()
 * removes the two listeners, nulls the fields and the target, and throws on a second call.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds SearchResultActivity1's views and clicks; one instance per bind, released by unbind.
 */
public class SearchResultActivity1_ViewBinding<T extends SearchResultActivity1> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View view_tv_right;
  private View view_layout_back;

  @UiThread
  public SearchResultActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // nofile is found under layout_no_file and typed as plain View. Each lookup throws if its id
    // is absent or the type does not match.
    target.nofile = Utils.findRequiredViewAsType(source, R.id.layout_no_file, "field 'nofile'", View.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.tv_key_search, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'search'");
    view_tv_right = view;
    // The listener is debounced, so a second tap in quick succession is dropped and search() does
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBack'");
    view_layout_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nofile = null;
    target.listview = null;
    target.searchEt = null;

    view_tv_right.setOnClickListener(null);
    view_tv_right = null;
    view_layout_back.setOnClickListener(null);
    view_layout_back = null;

    this.target = null;
  }
}
