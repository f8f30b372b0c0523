/*
 * Fills AlbumIntroFragmnet's web view, scroll view and author text from the inflated layout by id,
 * and nulls all three on unbind.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.tencent.smtt.sdk.WebView;
import com.wz.edu.parent.R;

public class AlbumIntroFragmnet_ViewBinding<T extends AlbumIntroFragmnet> implements Unbinder {
  protected T target;

  @UiThread
  public AlbumIntroFragmnet_ViewBinding(T target, View source) {
    this.target = target;

    // The id albumContentTv holds a WebView, not a TextView; the lookup throws if the type
    // differs.
    target.webView = Utils.findRequiredViewAsType(source, R.id.albumContentTv, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ObservableScrollView.class);
    target.acthorTv = Utils.findRequiredViewAsType(source, R.id.acthorTv, "field 'acthorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.scrollView = null;
    target.acthorTv = null;

    this.target = null;
  }
}
