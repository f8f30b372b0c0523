/*
 * Connects an UpdataChildActivity to its layout: the constructor assigns the photo ImageView,
 * HeaderView and name EditText, and for tv_gender, tv_age and iv_get_photo both assigns the field
 * and attaches a click listener that calls actionClick, which tells them apart by id. unbind
 * clears all six fields and detaches the three listeners, and throws if the bindings were already
 * cleared.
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

public class UpdataChildActivity_ViewBinding<T extends UpdataChildActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept here so unbind can remove their listeners.
   */
  private View view2131558683;

  private View view2131558670;

  private View view2131558681;

  @UiThread
  public UpdataChildActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'headImgView'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    // The description text is used in the error if the view is missing; castView then checks that
    // the found view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'genderTv' and method 'actionClick'");
    target.genderTv = Utils.castView(view, R.id.tv_gender, "field 'genderTv'", TextView.class);
    view2131558683 = view;
    // Debouncing drops extra clicks until the main thread has run the re-enable it posts, so a
    // double tap opens one picker.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImgView = null;
    target.headerView = null;
    target.nameTv = null;
    target.genderTv = null;
    target.ageTv = null;
    target.iv_get_photo = null;

    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558670.setOnClickListener(null);
    view2131558670 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;

    this.target = null;
  }
}
