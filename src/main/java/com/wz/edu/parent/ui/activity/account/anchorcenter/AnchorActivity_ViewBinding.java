/*
 * Connects AnchorActivity's annotated fields to views in the given source layout and routes five
 * clickable views to its onClick. The constructor looks up every view, assigns the fields and
 * attaches the click listeners, keeping each clickable view in a private field. unbind later
 * clears the activity's fields, detaches those listeners and drops the target, and it may run only
 * once.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.NoScrollGridView;

public class AnchorActivity_ViewBinding<T extends AnchorActivity> implements Unbinder {
  protected T target;

  private View view2131558625;

  private View view2131558623;

  private View view2131558631;

  private View view2131558628;

  private View view2131558624;

  @UiThread
  public AnchorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, or, for the typed variants, if the
    // view has a different class. A mismatched layout therefore fails here rather than on first
    // use.
    target.musicGridview = Utils.findRequiredViewAsType(source, R.id.musicGridview, "field 'musicGridview'", NoScrollGridView.class);
    target.videoGridview = Utils.findRequiredViewAsType(source, R.id.videoGridview, "field 'videoGridview'", NoScrollGridView.class);
    target.albumGridview = Utils.findRequiredViewAsType(source, R.id.albumGridview, "field 'albumGridview'", NoScrollGridView.class);
    target.musicCountTv = Utils.findRequiredViewAsType(source, R.id.musicCountTv, "field 'musicCountTv'", TextView.class);
    target.videoCountTv = Utils.findRequiredViewAsType(source, R.id.videoCountTv, "field 'videoCountTv'", TextView.class);
    target.albumCountTv = Utils.findRequiredViewAsType(source, R.id.albumCountTv, "field 'albumCountTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoImg'", ImageView.class);
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.addTimeTv, "field 'addTimeTv'", TextView.class);
    // subCountTv is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept in view2131558623 for unbind.
    view = Utils.findRequiredView(source, R.id.subCountTv, "field 'subCountTv' and method 'onClick'");
    target.subCountTv = Utils.castView(view, R.id.subCountTv, "field 'subCountTv'", TextView.class);
    view2131558623 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still pending, so a quick double tap opens one screen. Each listener forwards
    // the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.liveManaLayout, "field 'liveManaLayout' and method 'onClick'");
    target.liveManaLayout = view;
    view2131558624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // musicLayout, albumLayout and videoLayout have no fields in the activity; they are kept here
    // only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.musicLayout, "method 'onClick'");
    view2131558625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumLayout, "method 'onClick'");
    view2131558631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoLayout, "method 'onClick'");
    view2131558628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.musicGridview = null;
    target.videoGridview = null;
    target.albumGridview = null;
    target.musicCountTv = null;
    target.videoCountTv = null;
    target.albumCountTv = null;
    target.nameTv = null;
    target.photoImg = null;
    target.addTimeTv = null;
    target.subCountTv = null;
    target.headerView = null;
    target.liveManaLayout = null;

    // Removing the listeners drops their references to the target activity.
    view2131558623.setOnClickListener(null);
    view2131558623 = null;
    view2131558624.setOnClickListener(null);
    view2131558624 = null;
    view2131558625.setOnClickListener(null);
    view2131558625 = null;
    view2131558631.setOnClickListener(null);
    view2131558631 = null;
    view2131558628.setOnClickListener(null);
    view2131558628 = null;

    this.target = null;
  }
}
