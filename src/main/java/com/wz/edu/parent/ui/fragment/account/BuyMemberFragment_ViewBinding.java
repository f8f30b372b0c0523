/*
 * Connects BuyMemberFragment's annotated fields to views found under a given view tree and routes
 * the renew and retry clicks to its two onClick methods. The constructor does every lookup and
 * listener setup and keeps both clicked views in fields. unbind reverses this by nulling the
 * fragment's fields, removing both listeners and dropping the target, after which a second unbind
 * throws.
 */
package com.wz.edu.parent.ui.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class BuyMemberFragment_ViewBinding<T extends BuyMemberFragment> implements Unbinder {
  protected T target;

  private View view2131559221;

  private View view2131559434;

  @UiThread
  public BuyMemberFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from source makes the Utils call throw rather than
    // leave the field null.
    target.expiredTv = Utils.findRequiredViewAsType(source, R.id.expiredTv, "field 'expiredTv'", TextView.class);
    target.notVip = Utils.findRequiredView(source, R.id.notVip, "field 'notVip'");
    target.isVipView = Utils.findRequiredView(source, R.id.isVip, "field 'isVipView'");
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vipImg, "field 'vipImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.renewTv, "field 'renewTv' and method 'onClick'");
    target.renewTv = Utils.castView(view, R.id.renewTv, "field 'renewTv'", TextView.class);
    view2131559221 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens the purchase screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.netErrorView = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorView'");
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view2131559434 = view;
    // This listener passes the tapped view, which onClick(View) switches on by id.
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
    // A null target means bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expiredTv = null;
    target.notVip = null;
    target.isVipView = null;
    target.vipImg = null;
    target.renewTv = null;
    target.netErrorView = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the fragment through them.
    view2131559221.setOnClickListener(null);
    view2131559221 = null;
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
