/*
 * Connects the activity's views and clicks through ButterKnife. The constructor finds each
 * required view in source, casts and stores it into the target's fields, and gives eight clickable
 * views a DebouncingOnClickListener that forwards to target.actionClick. Each clickable view is
 * also kept in its own field so unbind can detach its listener later. unbind reverses the binding
 * by nulling the target's view fields, the listeners and the target itself, and may be called only
 * once.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class BookFilterResultActivity_ViewBinding<T extends BookFilterResultActivity> implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131558668;

  private View view2131558669;

  private View view2131558670;

  private View view2131558671;

  private View view2131559434;

  private View view2131558663;

  private View view2131558666;

  private View view2131558665;

  /**
   * Must run on the UI thread; source is the view searched for every bound id.
   */
  @UiThread
  public BookFilterResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent, so a
    // layout missing tv_order stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'orderTv' and method 'actionClick'");
    target.orderTv = Utils.castView(view, R.id.tv_order, "field 'orderTv'", TextView.class);
    view2131558668 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs actionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'classifyTv' and method 'actionClick'");
    target.classifyTv = Utils.castView(view, R.id.tv_classify, "field 'classifyTv'", TextView.class);
    view2131558669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'ageTv' and method 'actionClick'");
    target.ageTv = Utils.castView(view, R.id.tv_age, "field 'ageTv'", TextView.class);
    view2131558670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'courseTv' and method 'actionClick'");
    target.courseTv = Utils.castView(view, R.id.tv_course, "field 'courseTv'", TextView.class);
    view2131558671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // These views get fields but no listener, so unbind only nulls them.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'frameLayout'", FrameLayout.class);
    target.layoutNoContent = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layoutNoContent'", FrameLayout.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", FrameLayout.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    target.keyTv = Utils.findRequiredViewAsType(source, R.id.tv_key_search, "field 'keyTv'", EditText.class);
    // The next four ids have listeners but no field in the activity, so only the view... fields
    // keep them.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'actionClick'");
    view2131559434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'actionClick'");
    view2131558663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'actionClick'");
    view2131558666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'actionClick'");
    view2131558665 = view;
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
    // A second unbind call throws here since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTv = null;
    target.classifyTv = null;
    target.ageTv = null;
    target.courseTv = null;
    target.listView = null;
    target.frameLayout = null;
    target.layoutNoContent = null;
    target.layoutNetError = null;
    target.tv_no_content = null;
    target.keyTv = null;

    // Removing the listeners drops each anonymous listener's hold on target, so the views no
    // longer keep the activity reachable.
    view2131558668.setOnClickListener(null);
    view2131558668 = null;
    view2131558669.setOnClickListener(null);
    view2131558669 = null;
    view2131558670.setOnClickListener(null);
    view2131558670 = null;
    view2131558671.setOnClickListener(null);
    view2131558671 = null;
    view2131559434.setOnClickListener(null);
    view2131559434 = null;
    view2131558663.setOnClickListener(null);
    view2131558663 = null;
    view2131558666.setOnClickListener(null);
    view2131558666 = null;
    view2131558665.setOnClickListener(null);
    view2131558665 = null;

    // Clearing last makes the null check above reject any later call.
    this.target = null;
  }
}
