/*
 * Binds NoteAddActivity's fields to layout views and later releases them. The time and weather
 * texts are stored in target fields and get debounced click listeners that call actionClick. The
 * save view gets such a listener without a field. The content and title edit boxes and the picture
 * RecyclerView are looked up and stored with no listeners. unbind nulls the fields, removes the
 * three listeners and clears target, so it can run only once.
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

public class NoteAddActivity_ViewBinding<T extends NoteAddActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * Held so unbind can detach the listener from the time text; the next two fields serve the
   * weather text and the save view.
   */
  private View view2131624310;

  private View view2131624311;

  private View view2131624312;

  @UiThread
  public NoteAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error that uses this description to name the field and method.
    view = Utils.findRequiredView(source, R.id.text_time, "field 'timeTv' and method 'actionClick'");
    target.timeTv = Utils.castView(view, R.id.text_time, "field 'timeTv'", TextView.class);
    view2131624310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_weather, "field 'weatherTv' and method 'actionClick'");
    target.weatherTv = Utils.castView(view, R.id.text_weather, "field 'weatherTv'", TextView.class);
    view2131624311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'contentEt'", EditText.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_Rv, "field 'picRv'", RecyclerView.class);
    target.titleRt = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'titleRt'", EditText.class);
    // The save view is not stored on the target; this binding only routes its clicks.
    view = Utils.findRequiredView(source, R.id.text_save, "method 'actionClick'");
    view2131624312 = view;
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
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.weatherTv = null;
    target.contentEt = null;
    target.picRv = null;
    target.titleRt = null;

    view2131624310.setOnClickListener(null);
    view2131624310 = null;
    view2131624311.setOnClickListener(null);
    view2131624311 = null;
    view2131624312.setOnClickListener(null);
    view2131624312 = null;

    this.target = null;
  }
}
