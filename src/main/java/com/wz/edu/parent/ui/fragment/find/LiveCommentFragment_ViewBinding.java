/*
 * Looks up the count TextView (tv_count) and the comment ListView (scroll) in the given view and
 * stores them in the fragment's fields. unbind then clears both fields and drops the target, so
 * the views are no longer held through the fragment.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class LiveCommentFragment_ViewBinding<T extends LiveCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
    target.evaluateListView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'evaluateListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countTv = null;
    target.evaluateListView = null;

    this.target = null;
  }
}
