/*
 * Binds the add-message screen's teacher chooser and text field into the target activity and
 * routes clicks on the chooser and the send button to the target's onChoose. unbind clears the
 * fields and listeners once; a second call throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class AddMsgActivity_ViewBinding<T extends AddMsgActivity> implements Unbinder {
  protected T target;

  private View view2131558583;

  private View view2131558582;

  @UiThread
  public AddMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // chooseTv is both a field on the target and a click source, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.chooseTv, "field 'chooseTv' and method 'onChoose'");
    target.chooseTv = Utils.castView(view, R.id.chooseTv, "field 'chooseTv'", TextView.class);
    view2131558583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    // The send button is bound only for its click; onChoose tells it apart from chooseTv by view
    // id.
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onChoose'");
    view2131558582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseTv = null;
    target.contentEt = null;

    view2131558583.setOnClickListener(null);
    view2131558583 = null;
    view2131558582.setOnClickListener(null);
    view2131558582 = null;

    this.target = null;
  }
}
