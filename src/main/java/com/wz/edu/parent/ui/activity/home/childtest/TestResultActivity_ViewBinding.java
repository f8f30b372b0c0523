/*
 * Binds TestResultActivity's HeaderView, WebView and SwipeRefreshLayout from the view tree.
 * unbind() nulls all three fields and the target.
 */
package com.wz.edu.parent.ui.activity.home.childtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

/**
 * The view binding ButterKnife generates for TestResultActivity (the first commit lacks it).
 */
public class TestResultActivity_ViewBinding<T extends TestResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The header id here is headerview in lower case, and the refresh layout is found under
    // swipe_container. Each lookup throws if its id is absent or the type does not match.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.webView = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
