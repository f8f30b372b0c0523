/*
 * Connects an UpdateUserActivity to its layout. The constructor fetches each view from source into
 * the matching target field and routes clicks on the gender, area and get-photo views to
 * actionClick through debouncing listeners. unbind undoes this once: it clears the eight fields,
 * detaches the three listeners and drops the target.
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

public class UpdateUserActivity_ViewBinding<T extends UpdateUserActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the gender view so unbind can detach its listener; the next two fields hold the area and
   * get-photo views.
   */
  private View view2131558683;

  private View view2131558748;

  private View view2131558681;

  @UiThread
  public UpdateUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'headImgView'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    // This is a required lookup: a layout without this id fails here, with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'genderTv' and method 'actionClick'");
    target.genderTv = Utils.castView(view, R.id.tv_gender, "field 'genderTv'", TextView.class);
    view2131558683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'actionClick'");
    target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", TextView.class);
    view2131558748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.mailEt = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'mailEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    // The get-photo view is looked up only for its click binding and is stored in no target field.
    view = Utils.findRequiredView(source, R.id.iv_get_photo, "method 'actionClick'");
    view2131558681 = view;
    // Rapid repeat taps are dropped before actionClick is called.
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
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImgView = null;
    target.headerView = null;
    target.nameTv = null;
    target.genderTv = null;
    target.areaTv = null;
    target.mailEt = null;
    target.phoneEt = null;
    target.addressEt = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558748.setOnClickListener(null);
    view2131558748 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;

    this.target = null;
  }
}
