/*
 * Attaches IndexFragment's annotated fields to views found under the source view and routes taps
 * on seven views to actionClick. It keeps each tapped view in a field so unbind can remove its
 * listener. The constructor has to run before the fragment reads its view fields. unbind clears
 * the fields, the listeners and the target, and a second unbind throws.
 */
package com.wz.edu.parent.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.RoundedImageView;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * Set to null by unbind, which later calls treat as the "already cleared" signal.
   */
  protected T target;

  /**
   * Each of the seven View fields holds one view that has a click listener, so unbind can detach
   * it; the names are used as they stand.
   */
  private View view2131559231;

  private View view2131559236;

  private View view2131559230;

  private View view2131559232;

  private View view2131559233;

  private View view2131559234;

  private View view2131559235;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw when the id is not under source, and the message
    // includes the description string given here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'banner\'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.scanTv, "field \'scanTv\' and method \'actionClick\'");
    // castView throws if the found view is not of the requested type.
    target.scanTv = Utils.castView(view, R.id.scanTv, "field \'scanTv\'", TextView.class);
    view2131559231 = view;
    // DebouncingOnClickListener suppresses quick repeat taps before forwarding to doClick, so each
    // listener calls actionClick once per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "field \'nutritiousMealView\' and method \'actionClick\'");
    target.nutritiousMealView = Utils.castView(view, R.id.iv_5, "field \'nutritiousMealView\'", RoundedImageView.class);
    view2131559236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_notice, "field \'noticeIv\' and method \'actionClick\'");
    target.noticeIv = Utils.castView(view, R.id.image_notice, "field \'noticeIv\'", ImageView.class);
    view2131559230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // The shortcut images iv_1 to iv_4 get a click listener but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_1, "method \'actionClick\'");
    view2131559232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method \'actionClick\'");
    view2131559233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "method \'actionClick\'");
    view2131559234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "method \'actionClick\'");
    view2131559235 = view;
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
    // Rejects a second unbind, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.scanTv = null;
    target.nutritiousMealView = null;
    target.noticeIv = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    view2131559231.setOnClickListener(null);
    view2131559231 = null;
    view2131559236.setOnClickListener(null);
    view2131559236 = null;
    view2131559230.setOnClickListener(null);
    view2131559230 = null;
    view2131559232.setOnClickListener(null);
    view2131559232 = null;
    view2131559233.setOnClickListener(null);
    view2131559233 = null;
    view2131559234.setOnClickListener(null);
    view2131559234 = null;
    view2131559235.setOnClickListener(null);
    view2131559235 = null;

    this.target = null;
  }
}
