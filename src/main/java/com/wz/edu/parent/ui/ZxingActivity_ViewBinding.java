/*
 * Looks up ZxingActivity's back icon, button, photo label and scanner view by id and stores them
 * in the activity's fields; unbind sets them back to null. This binding sets no listeners, so
 * unbind has only fields to clear.
 */
package com.wz.edu.parent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.wz.edu.parent.R;

/**
 * The view binding ButterKnife generates for ZxingActivity (the first commit lacks it).
 */
public class ZxingActivity_ViewBinding<T extends ZxingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZxingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // textView4 is bound as a Button, so the view with that id must be a Button or the lookup
    // throws.
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", Button.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    // ZXingView is the scanner view from the bingoogolapple qrcode library.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.textView4 = null;
    target.tv_photo = null;
    target.zxingview = null;

    this.target = null;
  }
}
