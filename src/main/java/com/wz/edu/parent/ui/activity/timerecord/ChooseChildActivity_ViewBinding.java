/*
 * Sets ChooseChildActivity's listView to the XListView with id listview in the source view. unbind
 * clears that field and the target, so a second unbind throws.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * The view binding ButterKnife generates for ChooseChildActivity (the first commit lacks it).
 */
public class ChooseChildActivity_ViewBinding<T extends ChooseChildActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseChildActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not an XListView, so a wrong
    // layout fails while binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field \'listView\'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
