/*
 * Binds AlbumAddActivity's views. The constructor looks up the grid, the time text and the header
 * as required views and assigns them to the target's fields. It also routes clicks on the time
 * text through a debounced listener to actionClick. unbind clears those fields and the listener,
 * and it throws if called a second time.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class AlbumAddActivity_ViewBinding<T extends AlbumAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the time view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131558591;

  @UiThread
  public AlbumAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_Rv, "field 'picRv'", RecyclerView.class);
    // The time view is looked up once and used both as the timeTv field and as the click source
    // for actionClick.
    view = Utils.findRequiredView(source, R.id.text_time, "field 'timeTv' and method 'actionClick'");
    target.timeTv = Utils.castView(view, R.id.text_time, "field 'timeTv'", TextView.class);
    view2131558591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picRv = null;
    target.timeTv = null;
    target.headerView = null;

    view2131558591.setOnClickListener(null);
    view2131558591 = null;

    this.target = null;
  }
}
