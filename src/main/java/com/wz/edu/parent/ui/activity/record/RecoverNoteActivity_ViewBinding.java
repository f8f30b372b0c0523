/*
 * Binds RecoverNoteActivity's no-content panel and list view into its fields, and unbind clears
 * them. No click handlers are wired.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * The view binding ButterKnife generates for RecoverNoteActivity (the first commit lacks it).
 */
public class RecoverNoteActivity_ViewBinding<T extends RecoverNoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecoverNoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout under source has no such id or the view is not the expected class.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_nocontent, "field \'emptyLayout\'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field \'listView\'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;
    target.listView = null;

    this.target = null;
  }
}
