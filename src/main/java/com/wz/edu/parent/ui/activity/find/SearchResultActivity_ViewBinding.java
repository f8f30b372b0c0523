/*
 * Assigns SearchResultActivity's tab strip, edit box and pager from a root view and sends clicks
 * on the edit box, back button and search text to actionClick. Views that get a click listener are
 * also kept in private fields so unbind can detach them. unbind clears the target's three fields
 * and throws if called twice.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  private View keyEtView;

  private View backBtnView;

  private View searchTvView;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    // The edit box is both a field and a click target, so it is found once as a plain View, kept
    // for unbind and cast separately for the field.
    View view = Utils.findRequiredView(source, R.id.tv_key_search, "field 'keyEt' and method 'actionClick'");
    // castView throws an IllegalStateException naming the field if the view under this id is not
    // an EditText.
    target.keyEt = Utils.castView(view, R.id.tv_key_search, "field 'keyEt'", EditText.class);
    keyEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'actionClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'actionClick'");
    searchTvView = view;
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
    // This null check relies on the last line of unbind clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.keyEt = null;
    target.vp = null;

    // Detaching the listeners before dropping the references stops the views from keeping the
    // captured target alive.
    keyEtView.setOnClickListener(null);
    keyEtView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;

    this.target = null;
  }
}
