/*
 * Connects JustRecordActivity's annotated fields and click handler to views found by id, and
 * undoes the connection on unbind. The constructor looks up each required view and casts it, and
 * gives btn_ready a debouncing listener that forwards to actionClick. unbind clears the fields and
 * the listener and refuses to run a second time.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class JustRecordActivity_ViewBinding<T extends JustRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View readyTvView;

  @UiThread
  public JustRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", GLSurfaceView.class);
    target.readyLayout = Utils.findRequiredViewAsType(source, R.id.ready_layout, "field 'readyLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ready, "field 'readyTv' and method 'actionClick'");
    target.readyTv = Utils.castView(view, R.id.btn_ready, "field 'readyTv'", TextView.class);
    readyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.readyLayout = null;
    target.readyTv = null;
    target.timeTv = null;

    readyTvView.setOnClickListener(null);
    readyTvView = null;

    this.target = null;
  }
}
