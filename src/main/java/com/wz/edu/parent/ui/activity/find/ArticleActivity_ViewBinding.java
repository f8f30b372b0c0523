/*
 * Fills ArticleActivity's annotated fields from views found under the source view. It routes
 * clicks on the photo, the like checkbox, the share icon and the more link to the activity's
 * single actionClick method, which tells them apart by view id. The four clicked views are held in
 * private fields only so unbind can remove their listeners. unbind also nulls every bound field
 * and clears target, so a second call throws.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
  protected T target;

  private View view2131558642;

  private View view2131558641;

  private View view2131558639;

  private View view2131558646;

  @UiThread
  public ArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo, "field 'photoIv' and method 'actionClick'");
    target.photoIv = Utils.castView(view, R.id.photo, "field 'photoIv'", ImageView.class);
    view2131558642 = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // run its re-enable post, so a quick double tap calls actionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_creator_name, "field 'nameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", WebView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    // castView throws if the cb_islike view is not a CheckBox, so changing its type in the layout
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.cb_islike, "field 'likeCb' and method 'actionClick'");
    target.likeCb = Utils.castView(view, R.id.cb_islike, "field 'likeCb'", CheckBox.class);
    view2131558641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // iv_share and tv_more get listeners but no activity field, so only the private references
    // below keep them.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'actionClick'");
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'actionClick'");
    view2131558646 = view;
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

    target.titleTv = null;
    target.photoIv = null;
    target.nameTv = null;
    target.createTimeTv = null;
    target.contentTv = null;
    target.likeCountTv = null;
    target.likeCb = null;

    // The listeners are removed from the stored views as well as the fields being nulled, so those
    // views no longer reach the activity through the anonymous listeners.
    view2131558642.setOnClickListener(null);
    view2131558642 = null;
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;
    view2131558646.setOnClickListener(null);
    view2131558646 = null;

    this.target = null;
  }
}
