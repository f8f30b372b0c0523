/*
 * Generated binding that fills AboutActivity's versionTv and wires the two labels to actionClick,
 * keeping the label views so unbind can detach them. Construction must happen after the layout
 * exists, since each required view lookup fails if the id is missing. unbind clears the field and
 * listeners and can run only once.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View tvTaticsView;

  private View tvLicenseView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tatics, "method 'actionClick'");
    tvTaticsView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap does
    // not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license, "method 'actionClick'");
    tvLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionTv = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    tvTaticsView.setOnClickListener(null);
    tvTaticsView = null;
    tvLicenseView.setOnClickListener(null);
    tvLicenseView = null;

    this.target = null;
  }
}
