/*
 * Connects an UpdataPhoneActivity to its layout. The constructor looks up each view in source,
 * stores it in the matching target field, and routes clicks on the get-pin and ensure views to
 * actionClick. unbind is meant to be called once afterwards: it clears those fields, detaches both
 * listeners and drops the target.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class UpdataPhoneActivity_ViewBinding<T extends UpdataPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the get-pin view so unbind can detach its listener; the next field does the same for the
   * ensure view.
   */
  private View view2131558679;

  private View view2131558659;

  @UiThread
  public UpdataPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.pinEt = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'pinEt'", EditText.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_pin, "field 'getpinTv' and method 'actionClick'");
    target.getpinTv = Utils.castView(view, R.id.tv_get_pin, "field 'getpinTv'", TextView.class);
    view2131558679 = view;
    // The debouncing listener drops rapid repeat clicks before calling actionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure' and method 'actionClick'");
    target.tv_ensure = Utils.castView(view, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    view2131558659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails fast instead of touching
    // views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEt = null;
    target.pinEt = null;
    target.getpinTv = null;
    target.tv_ensure = null;
    target.headerView = null;

    view2131558679.setOnClickListener(null);
    view2131558679 = null;
    view2131558659.setOnClickListener(null);
    view2131558659 = null;

    // The target is cleared last, which is what makes the check above fail on a repeat call.
    this.target = null;
  }
}
