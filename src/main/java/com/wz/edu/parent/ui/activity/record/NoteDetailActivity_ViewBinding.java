/*
 * Binds NoteDetailActivity's time, title and content TextViews, a ListView and a ScrollView from
 * the view tree. unbind() nulls all five fields and the target, and throws if called again.
 */
package com.wz.edu.parent.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * The view binding ButterKnife generates for NoteDetailActivity (the first commit lacks it).
 */
public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * target need not be final because no listener captures it.
   */
  @UiThread
  public NoteDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The escaped quotes in the description are the same characters as plain single quotes. A
    // missing id or wrong type makes each lookup throw with that description.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field \'timeTv\'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field \'titleTv\'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_content, "field \'contentTv\'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field \'listView\'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field \'scrollView\'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.listView = null;
    target.scrollView = null;

    this.target = null;
  }
}
