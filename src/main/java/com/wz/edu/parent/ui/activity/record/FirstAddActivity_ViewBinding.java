/*
 * Connects a FirstAddActivity to the views of its layout and later disconnects it. The constructor
 * looks up each required view in the source view and stores five of them in the target's fields.
 * It also attaches debounced click listeners to the time text, the child text and the save button,
 * and all three route to the target's actionClick. Those three clickable views are also kept in
 * private fields so that unbind can later remove their listeners.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class FirstAddActivity_ViewBinding<T extends FirstAddActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the time text; the next two fields do the
   * same for the child text and the save view.
   */
  private View view2131624310;

  private View view2131624299;

  private View view2131624303;

  @UiThread
  public FirstAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method, when the id is
    // absent, so a layout without text_time fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.text_time, "field 'timeTv' and method 'actionClick'");
    target.timeTv = Utils.castView(view, R.id.text_time, "field 'timeTv'", TextView.class);
    view2131624310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.text_other, "field 'otherEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_child, "field 'childTv' and method 'actionClick'");
    target.childTv = Utils.castView(view, R.id.text_child, "field 'childTv'", TextView.class);
    view2131624299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.parentGridView = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'parentGridView'", GridView.class);
    // The save view has no target field; this private reference is the only one held for it, and
    // only its listener is wired.
    view = Utils.findRequiredView(source, R.id.text_save, "method 'actionClick'");
    view2131624303 = view;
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
    // unbind may run only once per binding; a second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.gridView = null;
    target.otherEt = null;
    target.childTv = null;
    target.parentGridView = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    view2131624310.setOnClickListener(null);
    view2131624310 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;

    this.target = null;
  }
}
