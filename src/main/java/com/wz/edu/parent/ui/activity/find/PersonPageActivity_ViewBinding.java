/*
 * Fills PersonPageActivity's five bound view fields from a root view and forwards clicks on the
 * refresh text to optionClick and on the back button to actionClick. The two clickable views are
 * kept in private fields only so unbind can detach their listeners. unbind clears the target's
 * fields and may be called only once.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class PersonPageActivity_ViewBinding<T extends PersonPageActivity> implements Unbinder {
  protected T target;

  private View refreshTvView;

  private View backBtnView;

  @UiThread
  public PersonPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException with the field name if the id is missing or not
    // of the requested type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    // The refresh view is not a field on the target, so it is found without a type cast and the
    // error text names only the method.
    View view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'optionClick'");
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'actionClick'");
    backBtnView = view;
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
    // A repeated unbind is rejected here because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.photoIv = null;
    target.nameTv = null;

    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
