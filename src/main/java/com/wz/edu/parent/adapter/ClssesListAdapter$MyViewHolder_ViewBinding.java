/*
 * Connects a ClssesListAdapter.MyViewHolder to its views. The constructor finds the class-name
 * text and the classesll layout in the source view, stores them in the holder's fields and routes
 * debounced clicks on the name to classesClick. unbind clears those fields and the listener.
 */
package com.wz.edu.parent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class ClssesListAdapter$MyViewHolder_ViewBinding<T extends ClssesListAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvClassesNameView;

  @UiThread
  public ClssesListAdapter$MyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_classes_name, "field 'tv_classes_name' and method 'classesClick'");
    target.tv_classes_name = Utils.castView(view, R.id.tv_classes_name, "field 'tv_classes_name'", TextView.class);
    tvClassesNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classesClick(p0);
      }
    });
    target.ll_classes_range = Utils.findRequiredViewAsType(source, R.id.classesll, "field 'll_classes_range'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_classes_name = null;
    target.ll_classes_range = null;

    tvClassesNameView.setOnClickListener(null);
    tvClassesNameView = null;

    this.target = null;
  }
}
