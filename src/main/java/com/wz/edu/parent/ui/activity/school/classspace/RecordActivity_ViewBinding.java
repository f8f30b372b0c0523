/*
 * Binds RecordActivity's recording controls, time labels, waveform view and bottom bar. Taps on
 * the start icon, end icon and back button go to onClick(View), while the record and play buttons
 * go to actionClick(View). All five tapped views are kept in private fields, so unbind can detach
 * every listener after clearing the target's fields.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.TimeaddTextView;
import com.wz.edu.parent.widget.WaveformView;

/**
 * The view binding ButterKnife generates for RecordActivity (the first commit lacks it).
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  /**
   * The play button has no field on the target, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View view_btn_play;

  private View view_btn_record;

  /**
   * The start, end and back views are stored here as well as in typed target fields, because
   * unbind removes listeners through these untyped references.
   */
  private View view_iv_record_start;

  private View view_iv_record_end;

  private View view_back_btn;

  @UiThread
  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_record_start, "field 'iv_record_start'");
    target.iv_record_start = Utils.castView(view, R.id.iv_record_start, "field 'iv_record_start'", ImageView.class);
    view_iv_record_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Start, end and back share onClick, so the handler must branch on the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_end, "field 'iv_record_end'");
    target.iv_record_end = Utils.castView(view, R.id.iv_record_end, "field 'iv_record_end'", ImageView.class);
    view_iv_record_end = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The restart icon and the three container layouts are bound without listeners.
    target.iv_record_restart = Utils.findRequiredViewAsType(source, R.id.iv_record_restart, "field 'iv_record_restart'", ImageView.class);
    target.re_start = Utils.findRequiredViewAsType(source, R.id.re_start, "field 're_start'", RelativeLayout.class);
    target.re_end = Utils.findRequiredViewAsType(source, R.id.re_end, "field 're_end'", RelativeLayout.class);
    target.re_restart = Utils.findRequiredViewAsType(source, R.id.re_restart, "field 're_restart'", RelativeLayout.class);
    // The time-add label and waveform are custom widget classes, and the cast fails if the layout
    // declares a different class for those ids.
    target.tv_time_add = Utils.findRequiredViewAsType(source, R.id.tv_time_add, "field 'tv_time_add'", TimeaddTextView.class);
    target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageButton.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id voice_line is stored in mWaveformView.
    target.mWaveformView = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'mWaveformView'", WaveformView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The btn_record view goes into the field reRecordTv, and its taps go to actionClick, not
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'reRecordTv'");
    target.reRecordTv = Utils.castView(view, R.id.btn_record, "field 'reRecordTv'", TextView.class);
    view_btn_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // The play button is bound only for its click, not into any field.
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'actionClick'");
    view_btn_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The record and play buttons both reach actionClick, which must tell them apart by view.
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen target fields are cleared first; the five listeners are detached after.
    target.iv_record_start = null;
    target.iv_record_end = null;
    target.iv_record_restart = null;
    target.re_start = null;
    target.re_end = null;
    target.re_restart = null;
    target.tv_time_add = null;
    target.tv_ensure = null;
    target.tv_time = null;
    target.tv_time1 = null;
    target.back_btn = null;
    target.mWaveformView = null;
    target.bottomLayout = null;
    target.reRecordTv = null;
    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners capturing the activity.
    view_btn_play.setOnClickListener(null);
    view_btn_play = null;
    view_btn_record.setOnClickListener(null);
    view_btn_record = null;
    view_iv_record_start.setOnClickListener(null);
    view_iv_record_start = null;
    view_iv_record_end.setOnClickListener(null);
    view_iv_record_end = null;
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;

    this.target = null;
  }
}
