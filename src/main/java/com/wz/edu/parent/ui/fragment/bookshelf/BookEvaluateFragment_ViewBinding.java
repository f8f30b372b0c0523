/*
 * Connects BookEvaluateFragment's annotated fields to views found by id in the inflated layout,
 * and sends clicks on the look-more view to commentDetail. unbind nulls those fields and removes
 * the click listener, and can run only once per binding.
 */
package com.wz.edu.parent.ui.fragment.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.ReboundScrollView;

public class BookEvaluateFragment_ViewBinding<T extends BookEvaluateFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener from the same view.
   */
  private View view2131559216;

  @UiThread
  public BookEvaluateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception if the id is missing or the view has another type.
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.commentContainer, "field 'commentContainer'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingbar'", RatingBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'scrollView'", ReboundScrollView.class);
    view = Utils.findRequiredView(source, R.id.lookmoreTv, "method 'commentDetail'");
    view2131559216 = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentContainer = null;
    target.scoreTv = null;
    target.ratingbar = null;
    target.scrollView = null;

    view2131559216.setOnClickListener(null);
    view2131559216 = null;

    this.target = null;
  }
}
