/*
 * Connects EditNoteActivity to its layout. The constructor looks up each required view, assigns it
 * to the matching activity field and sends clicks on the time, weather and save views to
 * actionClick through debouncing listeners. unbind reverses this: it clears the fields, removes
 * the listeners and drops the target, and it can be called only once.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class EditNoteActivity_ViewBinding<T extends EditNoteActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the three view fields keeps a clicked view so that unbind can detach its listener.
   */
  private View view2131558591;

  private View view2131558877;

  private View view2131558777;

  /**
   * Looks up every view by id through Utils, which reports the named field or method when a
   * required view is missing or has the wrong type.
   */
  @UiThread
  public EditNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_time, "field 'timeTv' and method 'actionClick'");
    target.timeTv = Utils.castView(view, R.id.text_time, "field 'timeTv'", TextView.class);
    view2131558591 = view;
    // Every click is debounced and then forwarded to the activity's single actionClick method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_weather, "field 'weatherTv' and method 'actionClick'");
    target.weatherTv = Utils.castView(view, R.id.text_weather, "field 'weatherTv'", TextView.class);
    view2131558877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'contentEt'", EditText.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_Rv, "field 'picRv'", RecyclerView.class);
    target.titleRt = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'titleRt'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    // The save view has no field; it is only held for its click listener.
    view = Utils.findRequiredView(source, R.id.text_save, "method 'actionClick'");
    view2131558777 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.weatherTv = null;
    target.contentEt = null;
    target.picRv = null;
    target.titleRt = null;
    target.headerView = null;

    // The listeners are detached so that the views no longer hold the activity through their
    // callbacks.
    view2131558591.setOnClickListener(null);
    view2131558591 = null;
    view2131558877.setOnClickListener(null);
    view2131558877 = null;
    view2131558777.setOnClickListener(null);
    view2131558777 = null;

    this.target = null;
  }
}
