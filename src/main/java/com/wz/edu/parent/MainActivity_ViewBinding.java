/*
 * Looks up MainActivity's views inside the source view by id, stores them in the target's fields,
 * and wires the two overlay buttons to the target's onClick. unbind undoes all of this. The
 * findRequired calls throw when an id is missing or has the wrong type, so a layout mismatch fails
 * when the binding is built rather than later. The two button views are kept in fields only so
 * that unbind can detach their listeners.
 */
package com.wz.edu.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.widget.NoScrollViewPager;

/**
 * Binds MainActivity's tab strip, pager and tip overlay, and the overlay's two buttons to onClick.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewTextView1;

  private View viewTextView2;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tipLayout, "field 'tipLayout'");
    view = Utils.findRequiredView(source, R.id.textView1, "method 'onClick'");
    viewTextView1 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted reset
    // runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView2, "method 'onClick'");
    viewTextView2 = view;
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
    // target is cleared at the end of unbind, so a second call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tipLayout = null;

    // The listeners are removed before the references are dropped, so the buttons stop holding the
    // target through the anonymous listener classes.
    viewTextView1.setOnClickListener(null);
    viewTextView1 = null;
    viewTextView2.setOnClickListener(null);
    viewTextView2 = null;

    this.target = null;
  }
}
