/*
 * Links ShelfFragment's content layout, home view and scroll view to their ids, and routes clicks
 * on the search button to actionClick along with the clicked view. unbind reverses every binding
 * and refuses to run twice.
 */
package com.wz.edu.parent.ui.fragment.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.BookHomeView;

public class ShelfFragment_ViewBinding<T extends ShelfFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the search button.
   */
  private View view2131558959;

  @UiThread
  public ShelfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", LinearLayout.class);
    target.bookHomeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'bookHomeView'", BookHomeView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'actionClick'");
    view2131558959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so actionClick can tell which view fired.
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.bookHomeView = null;
    target.scrollView = null;

    view2131558959.setOnClickListener(null);
    view2131558959 = null;

    this.target = null;
  }
}
