/*
 * Looks up each view field that RecordActivity2 uses inside a root view and stores it on the
 * activity. It also sends clicks on the start and end record buttons to the activity's onClick.
 * The constructor does all binding at once. unbind undoes it: it clears every bound field,
 * detaches both listeners and drops the target, so a second unbind throws.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.TimeaddTextView;
import com.wz.edu.parent.widget.VoiceLineView;

public class RecordActivity2_ViewBinding<T extends RecordActivity2> implements Unbinder {
  /**
   * This is the activity being bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The start button is kept here only so unbind can detach its click listener; the field below
   * does the same for the end button.
   */
  private View view2131558936;

  private View view2131558939;

  @UiThread
  public RecordActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_start, "field 'iv_record_start' and method 'onClick'");
    target.iv_record_start = Utils.castView(view, R.id.iv_record_start, "field 'iv_record_start'", ImageView.class);
    view2131558936 = view;
    // Rapid repeat taps are dropped, so one press reaches onClick once. The tapped view is passed
    // on, so onClick must tell start from end by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_end, "field 'iv_record_end' and method 'onClick'");
    target.iv_record_end = Utils.castView(view, R.id.iv_record_end, "field 'iv_record_end'", ImageView.class);
    view2131558939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The restart button and the three layouts are bound as fields only; no listener is set on
    // them here.
    target.iv_record_restart = Utils.findRequiredViewAsType(source, R.id.iv_record_restart, "field 'iv_record_restart'", ImageView.class);
    target.tv_time_add = Utils.findRequiredViewAsType(source, R.id.tv_time_add, "field 'tv_time_add'", TimeaddTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.re_start = Utils.findRequiredViewAsType(source, R.id.re_start, "field 're_start'", RelativeLayout.class);
    target.re_end = Utils.findRequiredViewAsType(source, R.id.re_end, "field 're_end'", RelativeLayout.class);
    target.re_restart = Utils.findRequiredViewAsType(source, R.id.re_restart, "field 're_restart'", RelativeLayout.class);
    target.voice_line = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'voice_line'", VoiceLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_ensure = null;
    target.iv_record_start = null;
    target.iv_record_end = null;
    target.iv_record_restart = null;
    target.tv_time_add = null;
    target.tv_time = null;
    target.tv_time1 = null;
    target.re_start = null;
    target.re_end = null;
    target.re_restart = null;
    target.voice_line = null;

    // Listeners are removed through the kept views, because the activity fields are already null
    // at this point.
    view2131558936.setOnClickListener(null);
    view2131558936 = null;
    view2131558939.setOnClickListener(null);
    view2131558939 = null;

    this.target = null;
  }
}
