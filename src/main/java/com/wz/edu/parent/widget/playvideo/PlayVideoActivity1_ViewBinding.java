/*
 * Finds the activity's videoPlayer view under source by id, stores it as a SampleVideo, and clears
 * it again in unbind, which may run only once per binding.
 */
package com.wz.edu.parent.widget.playvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Binds PlayVideoActivity1's views, as ButterKnife's processor would generate it.
 */
public class PlayVideoActivity1_ViewBinding<T extends PlayVideoActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public PlayVideoActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SampleVideo; the
    // quoted field name goes into that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;

    this.target = null;
  }
}
