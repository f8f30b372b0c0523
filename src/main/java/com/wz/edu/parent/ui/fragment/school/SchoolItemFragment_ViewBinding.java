/*
 * Connects SchoolItemFragment's annotated view fields and its click handler to views found under a
 * given root, and undoes that on unbind. The constructor looks up each view by id, and Utils
 * raises an error if a required one is absent. Clicks on tv_guide and tv_howadd reach the
 * fragment's onClick through debouncing listeners.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class SchoolItemFragment_ViewBinding<T extends SchoolItemFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from this same view.
   */
  private View guideView;

  private View howaddView;

  @UiThread
  public SchoolItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.itemGv = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'itemGv'", GridView.class);
    target.schoolNameTv = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'schoolNameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.visitorView = Utils.findRequiredView(source, R.id.layout_no_login, "field 'visitorView'");
    View view;
    // The description strings name the field or method and appear in the error raised when the id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_howadd, "method 'onClick'");
    howaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGv = null;
    target.schoolNameTv = null;
    target.locationTv = null;
    target.scrollView = null;
    target.visitorView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment.
    guideView.setOnClickListener(null);
    guideView = null;
    howaddView.setOnClickListener(null);
    howaddView = null;

    this.target = null;
  }
}
