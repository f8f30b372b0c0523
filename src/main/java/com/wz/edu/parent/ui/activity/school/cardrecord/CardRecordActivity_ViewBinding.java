/*
 * Looks up the card-record screen's views in source and stores them in the activity's fields. It
 * sends taps on the start date, end date and search icon to onClick(View), and the retry panel's
 * tap to refreshClick(View). Every view given a listener is also held in a private field, so
 * unbind can detach each listener before dropping the target.
 */
package com.wz.edu.parent.ui.activity.school.cardrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * Binds the record list, the two date fields, the search icon and the state panels; routes the
 * retry tap to refreshClick and the date and search taps to onClick.
 */
public class CardRecordActivity_ViewBinding<T extends CardRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The retry panel has no field on the target, so this is the only reference unbind has to remove
   * its listener.
   */
  private View refreshView;

  private View startTimeView;

  private View endTimeView;

  private View searchView;

  @UiThread
  public CardRecordActivity_ViewBinding(T target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    // The untyped view gets the listener, and the cast copy goes into the field. Both are the same
    // object.
    view = Utils.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv' and method 'onClick'");
    target.startTimeTv = Utils.castView(view, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    startTimeView = view;
    // The debouncing listener ignores a second tap arriving before the main thread re-enables
    // clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three views share onClick, so the handler must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two state panels are bound as plain View, with no cast.
    target.netErrorLl = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorLl'");
    target.noContentLl = Utils.findRequiredView(source, R.id.ll_no_content, "field 'noContentLl'");
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'refreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listeners capture the constructor's final target parameter, not this.target, so they
        // stay live until unbind removes them.
        target.refreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.searchIv = null;
    target.netErrorLl = null;
    target.noContentLl = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
