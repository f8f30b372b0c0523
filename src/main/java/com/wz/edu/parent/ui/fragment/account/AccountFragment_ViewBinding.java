/*
 * Looks up each view AccountFragment needs in the given source view, assigns it to the fragment's
 * field, and attaches a debounced click listener to every clickable one. The constructor does all
 * of this at once and keeps each clickable view in a field of its own. unbind later nulls the
 * fragment fields and strips those listeners, and it can run only once because it clears target.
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

/**
 * Binds AccountFragment's view fields and routes clicks from twelve views to optionClick; unbind
 * undoes both.
 */
public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one listener-bearing view so unbind can detach its listener.
   */
  private View view2131559191;

  private View view2131558616;

  private View view2131559183;

  private View view2131559192;

  private View view2131558722;

  private View view2131559193;

  private View view2131559195;

  private View view2131559194;

  private View view2131559186;

  private View view2131559187;

  private View view2131559190;

  private View viewAnchorTv;

  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tv_notvip = Utils.findRequiredViewAsType(source, R.id.tv_notvip, "field 'tv_notvip'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // cb_message is looked up once and serves both as the checkBox field and as a click source,
    // hence the combined description.
    view = Utils.findRequiredView(source, R.id.cb_message, "field 'checkBox' and method 'optionClick'");
    target.checkBox = Utils.castView(view, R.id.cb_message, "field 'checkBox'", ImageView.class);
    view2131559183 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the view, so a second tap on any bound view before that runs is dropped;
    // accepted taps reach optionClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    // tvNumber takes no clicks, so it gets no listener and no field here.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'optionClick'");
    view2131559191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine, "method 'optionClick'");
    view2131558616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'optionClick'");
    view2131559192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'optionClick'");
    view2131558722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'optionClick'");
    view2131559193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'optionClick'");
    view2131559195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'optionClick'");
    view2131559194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myChildTv, "method 'optionClick'");
    view2131559186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySubTv, "method 'optionClick'");
    view2131559187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myShopTv, "method 'optionClick'");
    view2131559190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchorTv, "method 'optionClick'");
    viewAnchorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.tv_notvip = null;
    target.tv_vip = null;
    target.iv_photo = null;
    target.checkBox = null;
    target.tvNumber = null;

    view2131559183.setOnClickListener(null);
    view2131559183 = null;
    view2131559191.setOnClickListener(null);
    view2131559191 = null;
    view2131558616.setOnClickListener(null);
    view2131558616 = null;
    view2131559192.setOnClickListener(null);
    view2131559192 = null;
    view2131558722.setOnClickListener(null);
    view2131558722 = null;
    view2131559193.setOnClickListener(null);
    view2131559193 = null;
    view2131559195.setOnClickListener(null);
    view2131559195 = null;
    view2131559194.setOnClickListener(null);
    view2131559194 = null;
    view2131559186.setOnClickListener(null);
    view2131559186 = null;
    view2131559187.setOnClickListener(null);
    view2131559187 = null;
    view2131559190.setOnClickListener(null);
    view2131559190 = null;
    viewAnchorTv.setOnClickListener(null);
    viewAnchorTv = null;

    // Nulling target last is what makes the guard above fire on a repeat call.
    this.target = null;
  }
}
