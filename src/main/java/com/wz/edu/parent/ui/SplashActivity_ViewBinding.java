/*
 * Binds SplashActivity's image and skip label and wires a debounced click on the label to click().
 * The label is kept in viewSkipTv so unbind can detach its listener; unbind then clears the fields
 * and target, after which a second call throws.
 */
package com.wz.edu.parent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Binds SplashActivity's advert image and skip label; a tap on the label calls click().
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View viewSkipTv;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", ImageView.class);
    // The label is looked up once and used for both the field and the click handler; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.skipTv, "field 'skipTv' and method 'click'");
    target.skipTv = Utils.castView(view, R.id.skipTv, "field 'skipTv'", TextView.class);
    viewSkipTv = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showImg = null;
    target.skipTv = null;

    // Removing the listener drops the anonymous class's reference to target.
    viewSkipTv.setOnClickListener(null);
    viewSkipTv = null;

    this.target = null;
  }
}
