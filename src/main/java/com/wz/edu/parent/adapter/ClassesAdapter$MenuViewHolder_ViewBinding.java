/*
 * Connects a ClassesAdapter.MenuViewHolder to its item view. The constructor finds the name
 * TextView and the classesll container, then routes clicks and focus changes on the container to
 * the holder's channelClick and channelFocus. unbind clears all of this and may run only once per
 * binding.
 */
package com.wz.edu.parent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class ClassesAdapter$MenuViewHolder_ViewBinding<T extends ClassesAdapter.MenuViewHolder> implements Unbinder {
  protected T target;

  private View classesllView;

  @UiThread
  public ClassesAdapter$MenuViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_classes_name, "field 'nameTv'", TextView.class);
    View view;
    // If the id is missing from the layout, findRequiredView throws, and the message names the
    // methods that needed the view.
    view = Utils.findRequiredView(source, R.id.classesll, "method 'channelClick' and method 'channelFocus'");
    classesllView = view;
    // The debouncing listener keeps a quick burst of taps from calling channelClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.channelClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.channelFocus(v, hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;

    classesllView.setOnClickListener(null);
    classesllView.setOnFocusChangeListener(null);
    classesllView = null;

    this.target = null;
  }
}
