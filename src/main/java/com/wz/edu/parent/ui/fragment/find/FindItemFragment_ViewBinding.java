/*
 * Fills FindItemFragment's listView field from the inflated layout and nulls it again on unbind;
 * the binding keeps the fragment until then.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds FindItemFragment's list, as ButterKnife's processor would generate it.
 */
public class FindItemFragment_ViewBinding<T extends FindItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding may be cleared once; the nulled target marks it as done, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
