/*
 * Connects HomeworkItemFragment's list, panels and tip text field, plus its retry click, to views
 * in the inflated layout. The constructor looks up each required view by id and assigns it into
 * the target, then sends debounced retry clicks to refreshClick. unbind clears those four fields,
 * detaches the listener and drops the target, so a repeated unbind throws IllegalStateException.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class HomeworkItemFragment_ViewBinding<T extends HomeworkItemFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the retry view for unbind to remove its click listener.
   */
  private View view2131559434;

  @UiThread
  public HomeworkItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class);
    // The tip text is bound to the same id that AlbumItemFragment binds as nocontentTv.
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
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
    target.noContentLl = null;
    target.netErrorLl = null;
    target.tipsTv = null;

    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
