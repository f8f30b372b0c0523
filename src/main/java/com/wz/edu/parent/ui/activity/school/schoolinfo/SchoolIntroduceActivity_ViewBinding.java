/*
 * Connects SchoolIntroduceActivity's intro text, web view, no-content and network-error layouts,
 * and empty-message text to views found by id. Clicks on the refresh text go to refreshClick
 * through a debouncing listener. unbind nulls all five fields, removes that listener and clears
 * target, so calling it again throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.school.schoolinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.wz.edu.parent.R;

public class SchoolIntroduceActivity_ViewBinding<T extends SchoolIntroduceActivity> implements Unbinder {
  protected T target;

  private View refreshView;

  @UiThread
  public SchoolIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.school_content = Utils.findRequiredViewAsType(source, R.id.school_content, "field 'school_content'", TextView.class);
    // The view under R.id.webView must be the com.tencent.smtt.sdk WebView, not android.webkit's,
    // or the type check throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    View view;
    // Only the refresh text gets a listener; the other views are bound as fields only.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.school_content = null;
    target.webView = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.tv_no_content = null;

    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
