/*
 * Looks up six views under source by id, checks each against its expected type and stores it in
 * the activity's fields. unbind nulls all six fields and the binding's own target, so neither
 * keeps these views after unbinding.
 */
package com.wz.edu.parent.widget.playvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.CustomVideoView;

/**
 * Binds PlayVideoActivity's views, as ButterKnife's processor would generate it.
 */
public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, so a
    // layout without any one of these six fails here; the quoted field name goes into that error.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", CustomVideoView.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.iv_paly = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'iv_paly'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_fengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'iv_fengmian'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_view = null;
    target.iv_pause = null;
    target.iv_paly = null;
    target.iv_back = null;
    target.iv_fengmian = null;
    target.tv_title = null;

    this.target = null;
  }
}
