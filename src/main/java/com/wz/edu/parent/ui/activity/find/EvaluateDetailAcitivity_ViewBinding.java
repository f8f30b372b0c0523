/*
 * Connects EvaluateDetailAcitivity's annotated fields and click handlers to views in the given
 * root, and undoes the connection in unbind. Each view is looked up with a required lookup, so a
 * layout missing one of the ids fails here rather than later. The two clickable views are kept in
 * fields only so unbind can remove their listeners. Clicks go through DebouncingOnClickListener,
 * which drops repeat clicks that arrive before the previous one has been handled.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class EvaluateDetailAcitivity_ViewBinding<T extends EvaluateDetailAcitivity> implements Unbinder {
  protected T target;

  private View view2131558760;

  private View view2131559434;

  @UiThread
  public EvaluateDetailAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: first the add-comment button, then the refresh text.
    View view;
    target.evaluateListView = Utils.findRequiredViewAsType(source, R.id.evaluateListView, "field 'evaluateListView'", XListView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tipLayout, "field 'tipLayout'");
    target.netErrorLl = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorLl'");
    target.noContentView = Utils.findRequiredView(source, R.id.ll_no_content, "field 'noContentView'");
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // This view is both stored in the target field and wired to onClick, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.addCommentImg, "field 'addCommentImg' and method 'onClick'");
    target.addCommentImg = view;
    view2131558760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The refresh text has no field in the activity; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onRefreshAgain'");
    view2131559434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateListView = null;
    target.tipLayout = null;
    target.netErrorLl = null;
    target.noContentView = null;
    target.tv_no_content = null;
    target.scoreTv = null;
    target.ratingBar = null;
    target.addCommentImg = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131558760.setOnClickListener(null);
    view2131558760 = null;
    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
