/*
 * Binds FilterActivity: the header, a ViewPager, a SlidingTabLayout, a RadioGroup and four
 * RadioButtons are stored in the activity's fields, and the backImg view forwards clicks to
 * backClick(View). unbind() removes that listener, nulls the eight fields and the target, and
 * throws if it already ran.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

/**
 * Binds FilterActivity's views and clicks, as ButterKnife's processor would generate it.
 */
public class FilterActivity_ViewBinding<T extends FilterActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept only so unbind can detach its listener.
   */
  private View backImgView;

  @UiThread
  public FilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The tab strip is found under sliding_category. Each lookup throws if the id is absent or the
    // view is not of the requested type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_category, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'backClick'");
    backImgView = view;
    // The listener is debounced, so a quick repeated tap on backImg reaches backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.vp = null;
    target.slidingTabLayout = null;
    target.radiogroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    // The listener is removed before the view reference is dropped. Otherwise the view would keep
    // the anonymous listener, and through its captured target, the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    this.target = null;
  }
}
