/*
 * Looks up DownloadFragment's list and its empty-state view in the inflated layout and writes them
 * into the fragment's fields. unbind clears them again, so the fragment holds no views once its
 * layout is gone.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Binds DownloadFragment's views, as ButterKnife's processor would generate it.
 */
public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing from source or the view has another type, instead of
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llNoContent = null;

    this.target = null;
  }
}
