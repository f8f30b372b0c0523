/*
 * Binds AlbumViewActivity's views. The constructor looks up the header, the grid and the delete
 * text as required views and assigns them to the target's fields. It routes clicks on the delete
 * text through a debounced listener to actionClick. unbind clears those fields and the listener,
 * and it throws if called a second time.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class AlbumViewActivity_ViewBinding<T extends AlbumViewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the delete view so unbind can remove its click listener.
   */
  private View view2131558615;

  @UiThread
  public AlbumViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    // The delete view is fetched once and used both as the deleteTv field and as the click source.
    view = Utils.findRequiredView(source, R.id.text_delete, "field 'deleteTv' and method 'actionClick'");
    target.deleteTv = Utils.castView(view, R.id.text_delete, "field 'deleteTv'", TextView.class);
    view2131558615 = view;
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
    // A cleared target means bindings were already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.gridView = null;
    target.deleteTv = null;

    view2131558615.setOnClickListener(null);
    view2131558615 = null;

    this.target = null;
  }
}
