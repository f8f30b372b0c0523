/*
 * Binds ContactActivity's view fields from a root view and connects three clickable views. The
 * search layout and the cancel text both call onSearch, which tells them apart by id; the refresh
 * text calls refreshClick. unbind clears the fields, detaches the three listeners and drops the
 * target, so any later unbind throws.
 */
package com.wz.edu.parent.ui.activity.school.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.contacts.sortlist.SideBar;
import com.wz.edu.parent.widget.xlistview.XListView;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as already cleared.
   */
  protected T target;

  private View view2131558729;

  private View view2131558732;

  private View view2131559434;

  @UiThread
  public ContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if its id is missing, or
    // if a typed view has the wrong class.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", SideBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", XListView.class);
    target.mOverlayTv = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'mOverlayTv'", TextView.class);
    target.mLayoutOverlay = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'mLayoutOverlay'", LinearLayout.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class);
    target.re_listview = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 're_listview'", RelativeLayout.class);
    // searchView and tipView are kept as plain View with no cast; the activity only changes their
    // visibility and animates tipView.
    target.searchView = Utils.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.tipView = Utils.findRequiredView(source, R.id.tipView, "field 'tipView'");
    // The search layout and cancel text have no field on the activity. Only the kept views hold
    // them, so that unbind can still remove their listeners.
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onSearch'");
    view2131558729 = view;
    // Rapid repeat taps are dropped, so one press runs onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onSearch'");
    view2131558732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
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
    // The check comes first, so a second unbind throws this exception before it reaches the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEt = null;
    target.bar = null;
    target.listView = null;
    target.mOverlayTv = null;
    target.mLayoutOverlay = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.re_listview = null;
    target.searchView = null;
    target.tipView = null;

    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558732.setOnClickListener(null);
    view2131558732 = null;
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
