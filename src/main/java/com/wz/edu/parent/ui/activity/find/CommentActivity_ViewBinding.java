/*
 * Binds CommentActivity's header, comment box, rating bar and confirm view from the source view,
 * and makes a click on the confirm view call submitComment. unbind nulls those fields, detaches
 * the listener kept in the private view field and clears target, so calling it twice throws.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  private View view2131558582;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.commentEt, "field 'commentEt'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "field 'sureTv' and method 'submitComment'");
    // sureTv is declared as a plain View, so no cast is needed.
    target.sureTv = view;
    view2131558582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submitComment takes no argument, so the clicked view passed in is ignored.
        target.submitComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.commentEt = null;
    target.ratingBar = null;
    target.sureTv = null;

    view2131558582.setOnClickListener(null);
    view2131558582 = null;

    this.target = null;
  }
}
