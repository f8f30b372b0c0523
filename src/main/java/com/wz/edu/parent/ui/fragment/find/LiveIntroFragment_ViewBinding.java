/*
 * Finds the author TextView under acthorTv and the com.tencent.smtt WebView under albumContentTv
 * in the source view and assigns them to the fragment. unbind later nulls both fields and the
 * target reference.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.wz.edu.parent.R;

public class LiveIntroFragment_ViewBinding<T extends LiveIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.authorTv = Utils.findRequiredViewAsType(source, R.id.acthorTv, "field 'authorTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.albumContentTv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authorTv = null;
    target.webView = null;

    this.target = null;
  }
}
