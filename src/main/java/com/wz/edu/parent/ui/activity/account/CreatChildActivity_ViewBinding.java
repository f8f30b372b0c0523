/*
 * Binds CreatChildActivity's fields to views found under a source root and connects three
 * clickable views to actionClick. The constructor looks up each required view by id and casts it
 * to the field type. For the gender, age and photo views it also keeps the view and sets a
 * DebouncingOnClickListener that forwards to target.actionClick. unbind reverses this by clearing
 * the fields, removing those listeners and dropping the target.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class CreatChildActivity_ViewBinding<T extends CreatChildActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View view2131558681;

  private View view2131558683;

  private View view2131558670;

  @UiThread
  public CreatChildActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'headImgView'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    // Views that are both a field and a click source are found once, then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'genderTv' and method 'actionClick'");
    target.genderTv = Utils.castView(view, R.id.tv_gender, "field 'genderTv'", TextView.class);
    view2131558683 = view;
    // The debouncing listener lets rapid repeated taps through only once before forwarding the
    // view to actionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'ageTv' and method 'actionClick'");
    target.ageTv = Utils.castView(view, R.id.tv_age, "field 'ageTv'", TextView.class);
    view2131558670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_photo, "field 'iv_get_photo' and method 'actionClick'");
    target.iv_get_photo = Utils.castView(view, R.id.iv_get_photo, "field 'iv_get_photo'", ImageView.class);
    view2131558681 = view;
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
    // A second unbind finds target already null and throws instead of failing on the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImgView = null;
    target.headerView = null;
    target.nameTv = null;
    target.genderTv = null;
    target.ageTv = null;
    target.iv_get_photo = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // back into the activity.
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558670.setOnClickListener(null);
    view2131558670 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;

    this.target = null;
  }
}
