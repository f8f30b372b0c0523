/*
 * Connects a TimeRecAddActivity to its layout and releases that connection later. The constructor
 * looks up each required id in the source view, casts it to the field's type, and stores it on the
 * target. The start button and the save view get debouncing listeners, and both call
 * target.actionClick, which tells them apart by view id. unbind may run only once: it nulls the
 * fields, detaches both listeners and clears target.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class TimeRecAddActivity_ViewBinding<T extends TimeRecAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept privately so unbind can detach the listener after the target's btnTv field has been
   * nulled.
   */
  private View textBtnView;

  /**
   * The save view has no field on the target, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View textSaveView;

  @UiThread
  public TimeRecAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.text_hour, "field 'hourTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.text_minutes, "field 'minTv'", TextView.class);
    target.millesTv = Utils.findRequiredViewAsType(source, R.id.text_milles, "field 'millesTv'", TextView.class);
    // The same view serves as the btnTv field and as a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.text_btn, "field 'btnTv' and method 'actionClick'");
    target.btnTv = Utils.castView(view, R.id.text_btn, "field 'btnTv'", TextView.class);
    textBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.cusEt = Utils.findRequiredViewAsType(source, R.id.edit_cus, "field 'cusEt'", EditText.class);
    target.timeEt = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'timeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_save, "method 'actionClick'");
    textSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of dereferencing the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hourTv = null;
    target.minTv = null;
    target.millesTv = null;
    target.btnTv = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.headerView = null;
    target.cusEt = null;
    target.timeEt = null;

    textBtnView.setOnClickListener(null);
    textBtnView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
