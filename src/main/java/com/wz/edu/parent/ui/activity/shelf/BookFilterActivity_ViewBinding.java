/*
 * Binds BookFilterActivity's list and input fields from a source view. Both the ensure and close
 * buttons route to actionClick through debouncing listeners. unbind reverses all of this, and a
 * second call throws because target is already null.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class BookFilterActivity_ViewBinding<T extends BookFilterActivity> implements Unbinder {
  protected T target;

  private View tvEnsureView;

  private View btnCloseView;

  @UiThread
  public BookFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so the layout must
    // contain both ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentTv'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'actionClick'");
    tvEnsureView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot confirm the same search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'actionClick'");
    btnCloseView = view;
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

    // Clearing the listeners drops the anonymous classes that hold target, so the activity can be
    // released after unbinding.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    this.target = null;
  }
}
