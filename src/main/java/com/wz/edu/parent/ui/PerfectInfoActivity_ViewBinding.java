/*
 * Binds PerfectInfoActivity's fields by id and sends clicks on the gender field, the area field
 * and the photo button to actionClick through debouncing listeners. The gender and area views are
 * both a field and a click source, so each is looked up once, cast to TextView for the field and
 * kept for unbinding. unbind nulls all seven view fields on the target and detaches the three
 * listeners. A second call throws IllegalStateException.
 */
package com.wz.edu.parent.ui;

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

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  protected T target;

  private View view2131558683;

  private View view2131558748;

  private View view2131558681;

  @UiThread
  public PerfectInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'headImgView'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'genderTv' and method 'actionClick'");
    // castView checks that the view already found is a TextView, so changing tv_gender to another
    // view type fails here at bind time.
    target.genderTv = Utils.castView(view, R.id.tv_gender, "field 'genderTv'", TextView.class);
    view2131558683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.mailEt = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'mailEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'actionClick'");
    target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", TextView.class);
    view2131558748 = view;
    // areaTv.performClick also triggers this listener when actionClick retries during area
    // loading, so each retry is debounced like a real tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImgView = null;
    target.headerView = null;
    target.nameTv = null;
    target.genderTv = null;
    target.mailEt = null;
    target.phoneEt = null;
    target.areaTv = null;

    // Removing the listeners from the stored views drops the references to the activity held by
    // the anonymous listener classes.
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558748.setOnClickListener(null);
    view2131558748 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;

    this.target = null;
  }
}
