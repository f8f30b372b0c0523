/*
 * Assigns SearchActivity's list and input fields from a root view and sends clicks on the confirm
 * text and the close button to actionClick, which tells them apart by id. unbind clears the
 * fields, detaches both listeners and throws if called a second time.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View ensureTvView;

  private View closeBtnView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an IllegalStateException naming the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentTv'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'actionClick'");
    ensureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'actionClick'");
    closeBtnView = view;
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

    target.listView = null;
    target.contentTv = null;

    // Removing the listeners keeps the views from holding the anonymous classes that capture
    // target.
    ensureTvView.setOnClickListener(null);
    ensureTvView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
