/*
 * Assigns ActListFragment's list view from the layout's scroll id and clears it again on unbind.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.wz.edu.parent.R;

public class ActListFragment_ViewBinding<T extends ActListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id named scroll holds an ObservableListView; a view of another type fails the lookup.
    target.actListView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'actListView'", ObservableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actListView = null;

    this.target = null;
  }
}
