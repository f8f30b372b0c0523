/*
 * Butter Knife view binding for CodeActivity. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires click and checked-change events to actionClick and
 * isPawwordVisible. Views that carry listeners are kept in this object's fields so unbind can
 * detach those listeners. unbind then nulls the activity's fields and this object's references; a
 * second call throws IllegalStateException.
 */
package com.wz.edu.parent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These five fields hold, in order, the tv_get_pin, tv_agreement, cb_password, cb_confirm and
   * tv_submit views, kept only so unbind can remove their listeners.
   */
  private View view2131558679;

  private View view2131558722;

  private View view2131558717;

  private View view2131558721;

  private View view2131558724;

  @UiThread
  public CodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has the wrong type, instead of
    // leaving the field null.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.pinEt = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'pinEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    target.confirmEt = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'confirmEt'", EditText.class);
    // One lookup serves both the field and the click handler. The description string names both so
    // that a failure message points to either use.
    view = Utils.findRequiredView(source, R.id.tv_get_pin, "field 'getpinTv' and method 'actionClick'");
    target.getpinTv = Utils.castView(view, R.id.tv_get_pin, "field 'getpinTv'", TextView.class);
    view2131558679 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so actionClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.tipsTv2 = Utils.findRequiredViewAsType(source, R.id.tipsTv2, "field 'tipsTv2'", TextView.class);
    target.tipsTv1 = Utils.findRequiredViewAsType(source, R.id.tipsTv1, "field 'tipsTv1'", TextView.class);
    // Bound as a plain View because only its visibility is changed.
    target.passwordLayout2 = Utils.findRequiredView(source, R.id.passwordLayout2, "field 'passwordLayout2'");
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'actionClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view2131558722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    // The activity has no field for the two checkboxes, so each view is looked up only to attach
    // the checked-change listener. It is cast because that listener is defined on CompoundButton.
    view = Utils.findRequiredView(source, R.id.cb_password, "method 'isPawwordVisible'");
    view2131558717 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.isPawwordVisible(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_confirm, "method 'isPawwordVisible'");
    view2131558721 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.isPawwordVisible(p0, p1);
      }
    });
    // tv_submit likewise has no activity field; it only routes clicks to actionClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'actionClick'");
    view2131558724 = view;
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
    // Guards against a double unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEt = null;
    target.pinEt = null;
    target.passwordEt = null;
    target.confirmEt = null;
    target.getpinTv = null;
    target.headerView = null;
    target.tipsTv2 = null;
    target.tipsTv1 = null;
    target.passwordLayout2 = null;
    target.tv_agreement = null;
    target.cb_agreement = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131558679.setOnClickListener(null);
    view2131558679 = null;
    view2131558722.setOnClickListener(null);
    view2131558722 = null;
    ((CompoundButton) view2131558717).setOnCheckedChangeListener(null);
    view2131558717 = null;
    ((CompoundButton) view2131558721).setOnCheckedChangeListener(null);
    view2131558721 = null;
    view2131558724.setOnClickListener(null);
    view2131558724 = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
