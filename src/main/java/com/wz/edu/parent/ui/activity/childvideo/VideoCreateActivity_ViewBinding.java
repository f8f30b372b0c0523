/*
 * Connects VideoCreateActivity's annotated fields to views found under the given source view, and
 * routes clicks on three of those views to the activity's actionClick. The constructor looks up
 * each required view and casts it to the field's type. It keeps the clickable views in private
 * fields and attaches a debouncing listener to each. unbind later nulls the activity's fields,
 * detaches those listeners and clears target, so it can run only once per binding.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class VideoCreateActivity_ViewBinding<T extends VideoCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the text_addvideo view; the next two view
   * fields do the same for imageview and text_data.
   */
  private View view2131558999;

  private View view2131559000;

  private View view2131558990;

  @UiThread
  public VideoCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    // The description string names both the field and the method, so a missing view reports what
    // depended on it; findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.text_addvideo, "field 'addvideoTv' and method 'actionClick'");
    target.addvideoTv = Utils.castView(view, R.id.text_addvideo, "field 'addvideoTv'", TextView.class);
    view2131558999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview, "field 'imageView' and method 'actionClick'");
    target.imageView = Utils.castView(view, R.id.imageview, "field 'imageView'", ImageView.class);
    view2131559000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_data, "field 'dataTv' and method 'actionClick'");
    target.dataTv = Utils.castView(view, R.id.text_data, "field 'dataTv'", TextView.class);
    view2131558990 = view;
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
    // A second call finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.addvideoTv = null;
    target.imageView = null;
    target.contentEt = null;
    target.dataTv = null;

    view2131558999.setOnClickListener(null);
    view2131558999 = null;
    view2131559000.setOnClickListener(null);
    view2131559000 = null;
    view2131558990.setOnClickListener(null);
    view2131558990 = null;

    this.target = null;
  }
}
