/*
 * Connects a ResetPasswordActivity to its layout: the constructor finds the three password
 * EditTexts and the HeaderView and assigns them to the activity, then routes the cb_password
 * checkbox's checked changes to passwordVisible. unbind nulls those fields and removes the
 * checkbox listener; it may be called once, and a second call throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the checkbox so unbind can remove its listener; the cast to CompoundButton needs
   * cb_password to be one, otherwise a ClassCastException is raised in the constructor.
   */
  private View view2131558717;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nowPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_nowpassword, "field 'nowPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'newPasswordEt'", EditText.class);
    target.newConfirmEt = Utils.findRequiredViewAsType(source, R.id.et_new_confirm, "field 'newConfirmEt'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.cb_password, "method 'passwordVisible'");
    view2131558717 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the button and its new checked state straight through, so each toggle re-applies
        // the input type and key listener on all three fields.
        target.passwordVisible(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nowPasswordEt = null;
    target.newPasswordEt = null;
    target.newConfirmEt = null;
    target.headerView = null;

    ((CompoundButton) view2131558717).setOnCheckedChangeListener(null);
    view2131558717 = null;

    this.target = null;
  }
}
