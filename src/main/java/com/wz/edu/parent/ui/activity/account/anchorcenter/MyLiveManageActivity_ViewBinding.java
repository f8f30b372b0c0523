/*
 * Binds MyLiveManageActivity's header, its two clickable rows and the play button from a source
 * view into the activity's fields, and unbinds by nulling them.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class MyLiveManageActivity_ViewBinding<T extends MyLiveManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLiveManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout, so a
    // layout mismatch surfaces at bind time.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.llAddress = Utils.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llRoom = Utils.findRequiredView(source, R.id.llRoom, "field 'llRoom'");
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.llAddress = null;
    target.llRoom = null;
    target.btnPlay = null;

    this.target = null;
  }
}
