/*
 * Binds the health-record screen's views from a source view tree into the target activity's
 * fields, wires their click handlers, and undoes both on unbind. The constructor looks up each
 * required view by resource id and casts it to the widget type the field declares. For clickable
 * views it keeps the view in a private field and attaches a debouncing listener that forwards to
 * the target's onClick or refreshClick. unbind clears the target's fields, detaches every stored
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.school.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class HealthRecordActivity_ViewBinding<T extends HealthRecordActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind treats null as "already
   * cleared".
   */
  protected T target;

  /**
   * Each clickable view is held here so unbind can remove its listener later; the refresh button
   * is held only here, since the target has no field for it.
   */
  private View view2131558780;

  private View view2131558781;

  private View view2131558783;

  private View view2131558782;

  private View view2131559434;

  @UiThread
  public HealthRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message if the id is missing from the
    // layout, so the lookup fails fast instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'start_time' and method 'onClick'");
    target.start_time = Utils.castView(view, R.id.tv_start_time, "field 'start_time'", TextView.class);
    view2131558780 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // reaches target.onClick once; all four header views share that one handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'end_time' and method 'onClick'");
    target.end_time = Utils.castView(view, R.id.tv_end_time, "field 'end_time'", TextView.class);
    view2131558781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131558783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131558782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in a private
    // field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", XListView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'noContentTv'", TextView.class);
    // Only the click is bound here: the refresh button gets no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.start_time = null;
    target.end_time = null;
    target.iv_clear = null;
    target.iv_search = null;
    target.listView = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.noContentTv = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener.
    view2131558780.setOnClickListener(null);
    view2131558780 = null;
    view2131558781.setOnClickListener(null);
    view2131558781 = null;
    view2131558783.setOnClickListener(null);
    view2131558783 = null;
    view2131558782.setOnClickListener(null);
    view2131558782 = null;
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
