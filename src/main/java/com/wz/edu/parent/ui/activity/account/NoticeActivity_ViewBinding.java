/*
 * Wires a NoticeActivity to its layout: the constructor looks up four required views under source
 * and assigns them to the activity's fields, then hooks the tv_refresh view to refreshClick
 * through a click listener. unbind reverses this by clearing those fields and the listener, so it
 * should run once, after construction; a second call finds target null and throws
 * IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the refresh listener; this view is not stored as a field of the
   * activity.
   */
  private View view2131559434;

  @UiThread
  public NoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_tip'", TextView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable it
    // posts, so a fast double tap calls refreshClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tv_tip = null;
    target.noContentLl = null;
    target.netErrorLl = null;

    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
