/*
 * Binds TypeResourceFragment's four views to its fields from the inflated layout: the list, the
 * network-error and no-content layouts, and the no-content label. unbind nulls all four, so the
 * fragment keeps no references to a destroyed layout.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds TypeResourceFragment's views, as ButterKnife's processor would generate it.
 */
public class TypeResourceFragment_ViewBinding<T extends TypeResourceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TypeResourceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view has another type,
    // and the message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'netErrorLayout'", LinearLayout.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'noContentLayout'", LinearLayout.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'noContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.netErrorLayout = null;
    target.noContentLayout = null;
    target.noContentTv = null;

    // Clearing target last makes a later unbind throw.
    this.target = null;
  }
}
