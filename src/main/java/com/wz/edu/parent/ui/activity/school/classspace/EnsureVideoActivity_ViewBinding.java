/*
 * Connects EnsureVideoActivity's three view fields to views in a source view, and clears them
 * again on unbind. The constructor looks up each id as a required view of the stated type, so a
 * missing or mistyped view throws, and the quoted field name appears in the error message. unbind
 * nulls the fields and the target.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class EnsureVideoActivity_ViewBinding<T extends EnsureVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EnsureVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTv'", TextView.class);
    target.iv_video_screenshot = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'iv_video_screenshot'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationTv = null;
    target.iv_video_screenshot = null;
    target.headerView = null;

    this.target = null;
  }
}
