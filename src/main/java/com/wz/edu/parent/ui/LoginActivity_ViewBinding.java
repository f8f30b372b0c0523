/*
 * Wires LoginActivity's views by id. The constructor fills the two EditText fields and attaches
 * debouncing click listeners: the login and forgot-password views go to actionClick, and the
 * register and visitor-mode views go to register. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind nulls the target's fields, clears the listeners
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.wz.edu.parent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131558849;

  private View view2131558848;

  private View view2131558847;

  private View view2131558637;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText, so a layout mismatch fails at bind time instead of as a later null.
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'usernameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'actionClick'");
    view2131558849 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap on login produces only one actionClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassworld, "method 'actionClick'");
    view2131558848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // tv_register and tv_visist_mode share the register method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131558847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visist_mode, "method 'register'");
    view2131558637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameEt = null;
    target.passwordEt = null;

    // Clearing the listeners stops the stored views from keeping the activity reachable through
    // the anonymous listener classes.
    view2131558849.setOnClickListener(null);
    view2131558849 = null;
    view2131558848.setOnClickListener(null);
    view2131558848 = null;
    view2131558847.setOnClickListener(null);
    view2131558847 = null;
    view2131558637.setOnClickListener(null);
    view2131558637 = null;

    this.target = null;
  }
}
