/*
 * Butter Knife binding for CreatEmailActivity. The constructor finds views in source, fills
 * chooseTv and contentEt, and routes clicks on chooseTv and sureTv to onChoose through debouncing
 * listeners. The two clickable views are kept so unbind can detach their listeners. unbind nulls
 * everything, so a second call throws.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class CreatEmailActivity_ViewBinding<T extends CreatEmailActivity> implements Unbinder {
  protected T target;

  private View view2131558583;

  private View view2131558582;

  @UiThread
  public CreatEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text in its message.
    view = Utils.findRequiredView(source, R.id.chooseTv, "field 'chooseTv' and method 'onChoose'");
    target.chooseTv = Utils.castView(view, R.id.chooseTv, "field 'chooseTv'", EditText.class);
    view2131558583 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so double taps call onChoose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoose(v);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onChoose'");
    view2131558582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so this guard makes a repeated unbind fail
    // instead of silently running twice.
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
