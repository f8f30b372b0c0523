/*
 * Connects the activity's layout views to EditInformationActivity's fields and sends clicks on the
 * gender, area and photo-trigger views to actionClick. Each view that gets a listener is also kept
 * in a field so that unbind can detach it. unbind nulls the fields, removes the listeners and then
 * clears target, so it can run only once.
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

public class EditInformationActivity_ViewBinding<T extends EditInformationActivity> implements Unbinder {
  protected T target;

  /**
   * These views hold click listeners and are kept only so that unbind can clear them.
   */
  private View view2131558683;

  private View view2131558681;

  private View view2131558748;

  @UiThread
  public EditInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'headImgView'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    // The gender view is both a field and a click target. It is looked up once, cast for the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'genderTv' and method 'actionClick'");
    target.genderTv = Utils.castView(view, R.id.tv_gender, "field 'genderTv'", TextView.class);
    view2131558683 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap opens one picker.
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
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    // The photo trigger has no field. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_get_photo, "method 'actionClick'");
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
    // A second call throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImgView = null;
    target.headerView = null;
    target.nameTv = null;
    target.genderTv = null;
    target.areaTv = null;
    target.mailEt = null;
    target.phoneEt = null;
    target.addressEt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558748.setOnClickListener(null);
    view2131558748 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;

    this.target = null;
  }
}
