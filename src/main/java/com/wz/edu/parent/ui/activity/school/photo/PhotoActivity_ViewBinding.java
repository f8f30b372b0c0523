/*
 * Binds PhotoActivity's annotated fields and its click handler. The constructor looks up six views
 * by id into the target's fields and routes clicks on tv_refresh to refreshClick. unbind nulls
 * those fields and removes the click listener, and can run only once per binding.
 */
package com.wz.edu.parent.ui.activity.school.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the refresh view.
   */
  private View view2131559434;

  @UiThread
  public PhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name appears in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.nocontentRl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'nocontentRl'", RelativeLayout.class);
    target.netErrorRl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorRl'", RelativeLayout.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'noContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of detaching
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listView = null;
    target.gridView = null;
    target.nocontentRl = null;
    target.netErrorRl = null;
    target.noContentTv = null;

    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
