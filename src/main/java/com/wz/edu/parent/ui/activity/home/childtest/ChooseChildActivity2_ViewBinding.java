/*
 * Binds ChooseChildActivity2's XListView and the text_attendexam TextView into its listView and
 * attendExam fields. unbind() nulls both and the target.
 */
package com.wz.edu.parent.ui.activity.home.childtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * The view binding ButterKnife generates for ChooseChildActivity2 (the first commit lacks it).
 */
public class ChooseChildActivity2_ViewBinding<T extends ChooseChildActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseChildActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or mismatched view type makes the lookup throw, naming the field in the
    // message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    target.attendExam = Utils.findRequiredViewAsType(source, R.id.text_attendexam, "field 'attendExam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.attendExam = null;

    // From here on target is null, which is what the check above tests.
    this.target = null;
  }
}
