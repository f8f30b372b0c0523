/*
 * Binds the pager, the empty-state view and the dot row of the switch-kids screen into the
 * activity's fields. Each lookup is required, so a missing id throws. unbind clears the three
 * fields and then the target, so a second call throws.
 */
package com.wz.edu.parent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.BounceBackViewPager;

public class SwitchKidsActivity_ViewBinding<T extends SwitchKidsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchKidsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vPager = Utils.findRequiredViewAsType(source, R.id.pagerKids, "field 'vPager'", BounceBackViewPager.class);
    // Kept as a plain View, so no cast is applied.
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.llDot = Utils.findRequiredViewAsType(source, R.id.llDot, "field 'llDot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vPager = null;
    target.llNoContent = null;
    target.llDot = null;

    this.target = null;
  }
}
