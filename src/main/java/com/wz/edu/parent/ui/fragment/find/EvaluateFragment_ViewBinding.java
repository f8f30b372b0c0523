/*
 * Binds EvaluateFragment.evaluateListView to the required view with id scroll when
 * ButterKnife.bind creates this binding, and clears the field on unbind.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.wz.edu.parent.R;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.evaluateListView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'evaluateListView'", ObservableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared below after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateListView = null;

    this.target = null;
  }
}
