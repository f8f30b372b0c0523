/*
 * Ties a ChildManaActivity to its layout: the constructor looks up five views by id and stores
 * them in the activity's fields, then wires three clickable views so each forwards to the
 * activity's single onClick(View). unbind() reverses both steps, must run at most once per
 * instance, and leaves the activity's bound fields null.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * The view binding ButterKnife generates for ChildManaActivity (the first commit lacks it).
 */
public class ChildManaActivity_ViewBinding<T extends ChildManaActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener attached here; the same holds for the two fields
   * below.
   */
  private View view_textView4;

  private View view_addChildImg;

  private View view_tv_refresh;

  @UiThread
  public ChildManaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has the wrong type, so a layout change fails here instead of as a later null.
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", View.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentView'", View.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", View.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
    target.childList = Utils.findRequiredViewAsType(source, R.id.childList, "field 'childList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.textView4, "method 'onClick'");
    view_textView4 = view;
    // All three listeners call the same onClick, so the activity must tell the click sources apart
    // by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addChildImg, "method 'onClick'");
    view_addChildImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view_tv_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.netErrorLl = null;
    target.noContentView = null;
    target.tipLayout = null;
    target.btn_add = null;
    target.childList = null;
    view_textView4.setOnClickListener(null);
    view_textView4 = null;
    view_addChildImg.setOnClickListener(null);
    view_addChildImg = null;
    view_tv_refresh.setOnClickListener(null);
    view_tv_refresh = null;

    this.target = null;
  }
}
