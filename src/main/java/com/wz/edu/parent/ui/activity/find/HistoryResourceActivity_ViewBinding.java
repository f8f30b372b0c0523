/*
 * Butter Knife binder for HistoryResourceActivity. The constructor looks up the header, list and
 * empty-state views inside source and writes them into the activity's package-visible fields. A
 * view that is absent or of the wrong type makes the lookup fail. unbind nulls those fields and
 * the target reference.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class HistoryResourceActivity_ViewBinding<T extends HistoryResourceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryResourceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.layoutNoFile = Utils.findRequiredViewAsType(source, R.id.layout_no_file, "field 'layoutNoFile'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.listView = null;
    target.layoutNoFile = null;

    this.target = null;
  }
}
