/*
 * Connects AlbumItemFragment's annotated fields and its retry click to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it into the target. It then routes debounced clicks on the retry view to refreshClick. unbind
 * nulls those fields, detaches the click listener and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.wz.edu.parent.ui.fragment.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class AlbumItemFragment_ViewBinding<T extends AlbumItemFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the retry view so unbind can remove its click listener.
   */
  private View view2131559434;

  @UiThread
  public AlbumItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the given field if the id is absent from the layout or the view
    // is not of the expected class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.nocontentRl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'nocontentRl'", RelativeLayout.class);
    target.netErrorRl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorRl'", RelativeLayout.class);
    target.nocontentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'nocontentTv'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.nocontentRl = null;
    target.netErrorRl = null;
    target.nocontentTv = null;

    view2131559434.setOnClickListener(null);
    view2131559434 = null;

    this.target = null;
  }
}
