/*
 * Connects an evaluation screen's activity to its layout through ButterKnife's Unbinder contract.
 * The constructor looks up each required view under the source view, writes it into the activity's
 * fields and installs debounced click listeners, and unbind later reverses all of that. The five
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the activity's fields are cleared. The constructor runs once before unbind, and unbind may
 * run only once.
 */
package com.wz.edu.parent.ui.activity.school.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.layout.PullRefreshLayout;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as a second call.
   */
  protected T target;

  private View view2131558756;

  private View view2131558714;

  private View view2131558712;

  private View view2131558713;

  private View view2131559434;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.evaluateListView = Utils.findRequiredViewAsType(source, R.id.evaluateListView, "field 'evaluateListView'", ListView.class);
    // Holds each clickable view from its lookup through its cast into the activity field and its
    // listener setup, so each view is found only once.
    View view;
    view = Utils.findRequiredView(source, R.id.chooseNameTv, "field 'chooseNameTv' and method 'onClick'");
    target.chooseNameTv = Utils.castView(view, R.id.chooseNameTv, "field 'chooseNameTv'", TextView.class);
    view2131558756 = view;
    // The name picker, the search icon and both time fields all call the activity's single
    // onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
    view2131558714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv' and method 'onClick'");
    target.startTimeTv = Utils.castView(view, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    view2131558712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    view2131558713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
    target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipsTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'layout'", PullRefreshLayout.class);
    // The refresh button has no field on the activity; only this binding keeps a reference, and
    // unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
    view2131559434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here stops a second unbind, which would otherwise call setOnClickListener on the
    // view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateListView = null;
    target.chooseNameTv = null;
    target.searchIv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.noContentLl = null;
    target.netErrorLl = null;
    target.tipsTv = null;
    target.layout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity after unbinding.
    view2131558756.setOnClickListener(null);
    view2131558756 = null;
    view2131558714.setOnClickListener(null);
    view2131558714 = null;
    view2131558712.setOnClickListener(null);
    view2131558712 = null;
    view2131558713.setOnClickListener(null);
    view2131558713 = null;
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
