/*
 * Attaches NoteFragment's annotated fields to views under the source view and routes taps on the
 * sort, filter and add-note views to actionClick. The three tapped views are kept so unbind can
 * detach their listeners. unbind clears the fields, the listeners and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.wz.edu.parent.ui.fragment.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class NoteFragment_ViewBinding<T extends NoteFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View view2131558705;

  private View view2131558706;

  private View view2131559237;

  @UiThread
  public NoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The list, the empty layout and the total text are looked up only as fields; the sort and
    // filter texts are fields that also receive taps.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field \'listView\'", XListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_nocontent, "field \'emptyLayout\'", LinearLayout.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.text_total, "field \'totalTv\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_order, "field \'orderTv\' and method \'actionClick\'");
    target.orderTv = Utils.castView(view, R.id.text_order, "field \'orderTv\'", TextView.class);
    view2131558705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_filter, "field \'filterTv\' and method \'actionClick\'");
    target.filterTv = Utils.castView(view, R.id.text_filter, "field \'filterTv\'", TextView.class);
    view2131558706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // The add-note view only gets a click listener, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_add_note, "method \'actionClick\'");
    view2131559237 = view;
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
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.emptyLayout = null;
    target.totalTv = null;
    target.orderTv = null;
    target.filterTv = null;

    // Listeners are removed before the view references are dropped, so the views stop referring to
    // the fragment through the listeners.
    view2131558705.setOnClickListener(null);
    view2131558705 = null;
    view2131558706.setOnClickListener(null);
    view2131558706 = null;
    view2131559237.setOnClickListener(null);
    view2131559237 = null;

    this.target = null;
  }
}
