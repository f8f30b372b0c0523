/*
 * Looks up the activity's views under the given root view, stores them in the activity's fields,
 * and sends clicks on thirteen of those views to the activity's single onClick method. The
 * constructor does all the binding at once. Each lookup is required, so a missing id throws, and
 * the message names the field or method that needed it. The binder keeps each clicked view in its
 * own private field so that unbind can detach that view's listener later. unbind clears the
 * activity's fields and listeners and then drops the target, so a second call throws.
 */
package com.wz.edu.parent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Generic over subclasses of the activity, so the same binder can fill fields those subclasses
 * inherit.
 */
public class PushHomeLandActivity_ViewBinding<T extends PushHomeLandActivity> implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view for unbind to detach. They are separate from the
   * activity's fields, so clearing those fields does not lose them.
   */
  private View view2131558659;

  private View view2131558804;

  private View view2131558817;

  private View view2131558818;

  private View view2131558824;

  private View view2131558808;

  private View view2131558812;

  private View view2131558816;

  private View view2131558807;

  private View view2131558823;

  private View view2131558806;

  private View view2131558820;

  private View view2131558826;

  @UiThread
  public PushHomeLandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns an uncast view, which serves both as the typed field and as the
    // listener host. The description string names the field and the method for the error raised if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure' and method 'onClick'");
    target.tv_ensure = Utils.castView(view, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    view2131558659 = view;
    // Every listener forwards to target.onClick, so the activity must tell the views apart by the
    // view passed in. The debouncing base class drops a repeat click that arrives before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosename, "field 'tv_choosename' and method 'onClick'");
    target.tv_choosename = Utils.castView(view, R.id.tv_choosename, "field 'tv_choosename'", TextView.class);
    view2131558804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no field in this binder.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_picadd, "field 'iv_picadd' and method 'onClick'");
    target.iv_picadd = Utils.castView(view, R.id.iv_picadd, "field 'iv_picadd'", ImageView.class);
    view2131558806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voiadd, "field 'iv_voiadd' and method 'onClick'");
    target.iv_voiadd = Utils.castView(view, R.id.iv_voiadd, "field 'iv_voiadd'", ImageView.class);
    view2131558807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shipinadd, "field 'iv_shipinadd' and method 'onClick'");
    target.iv_shipinadd = Utils.castView(view, R.id.iv_shipinadd, "field 'iv_shipinadd'", ImageView.class);
    view2131558808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chooseTypeL = Utils.findRequiredViewAsType(source, R.id.chooseTypeL, "field 'chooseTypeL'", LinearLayout.class);
    target.type_pic_ll = Utils.findRequiredViewAsType(source, R.id.type_pic_ll, "field 'type_pic_ll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_totledetl, "field 'tv_totledetl' and method 'onClick'");
    target.tv_totledetl = Utils.castView(view, R.id.tv_totledetl, "field 'tv_totledetl'", TextView.class);
    view2131558812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pic_Rv = Utils.findRequiredViewAsType(source, R.id.pic_Rv, "field 'pic_Rv'", RecyclerView.class);
    // The field name differs from the id here: type_video_ll is read from lin_videochoose, and
    // type_vio_ll below is read from lin_videochoose1. Renaming either side must keep this
    // mapping.
    target.type_video_ll = Utils.findRequiredViewAsType(source, R.id.lin_videochoose, "field 'type_video_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detel, "field 'tv_detel' and method 'onClick'");
    target.tv_detel = Utils.castView(view, R.id.tv_detel, "field 'tv_detel'", TextView.class);
    view2131558816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_congchoose, "field 'tv_congchoose' and method 'onClick'");
    target.tv_congchoose = Utils.castView(view, R.id.tv_congchoose, "field 'tv_congchoose'", TextView.class);
    view2131558817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conglu, "field 'tv_conglu' and method 'onClick'");
    target.tv_conglu = Utils.castView(view, R.id.tv_conglu, "field 'tv_conglu'", TextView.class);
    view2131558818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Re_video = Utils.findRequiredViewAsType(source, R.id.Re_video, "field 'Re_video'", RelativeLayout.class);
    target.type_vio_ll = Utils.findRequiredViewAsType(source, R.id.lin_videochoose1, "field 'type_vio_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detel1, "field 'tv_detel1' and method 'onClick'");
    target.tv_detel1 = Utils.castView(view, R.id.tv_detel1, "field 'tv_detel1'", TextView.class);
    view2131558823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conglu1, "field 'tv_conglu1' and method 'onClick'");
    target.tv_conglu1 = Utils.castView(view, R.id.tv_conglu1, "field 'tv_conglu1'", TextView.class);
    view2131558824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Re_video1 = Utils.findRequiredViewAsType(source, R.id.Re_video1, "field 'Re_video1'", RelativeLayout.class);
    // The view with id iv_fengmian is stored in the field iv_feng, which is why the messages quote
    // iv_feng.
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'iv_feng' and method 'onClick'");
    target.iv_feng = Utils.castView(view, R.id.iv_fengmian, "field 'iv_feng'", ImageView.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playAudioIv = Utils.findRequiredViewAsType(source, R.id.iv_play_audio, "field 'playAudioIv'", ImageView.class);
    // iv_fengmian1 gets only a click listener and no activity field, so there is no cast step and
    // only this binder holds a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_fengmian1, "method 'onClick'");
    view2131558826 = view;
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
    // Copied to a local so that the null check and the clearing below work on one reference.
    T target = this.target;
    // After the first unbind, target is null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on, and any later access sees null.
    target.tv_ensure = null;
    target.tv_choosename = null;
    target.et_content = null;
    target.iv_picadd = null;
    target.iv_voiadd = null;
    target.iv_shipinadd = null;
    target.chooseTypeL = null;
    target.type_pic_ll = null;
    target.tv_totledetl = null;
    target.pic_Rv = null;
    target.type_video_ll = null;
    target.tv_detel = null;
    target.tv_congchoose = null;
    target.tv_conglu = null;
    target.Re_video = null;
    target.type_vio_ll = null;
    target.tv_detel1 = null;
    target.tv_conglu1 = null;
    target.Re_video1 = null;
    target.iv_feng = null;
    target.playAudioIv = null;

    // Each anonymous listener holds the target, so removing the listeners cuts the path from the
    // views back to the activity.
    view2131558659.setOnClickListener(null);
    view2131558659 = null;
    view2131558804.setOnClickListener(null);
    view2131558804 = null;
    view2131558806.setOnClickListener(null);
    view2131558806 = null;
    view2131558807.setOnClickListener(null);
    view2131558807 = null;
    view2131558808.setOnClickListener(null);
    view2131558808 = null;
    view2131558812.setOnClickListener(null);
    view2131558812 = null;
    view2131558816.setOnClickListener(null);
    view2131558816 = null;
    view2131558817.setOnClickListener(null);
    view2131558817 = null;
    view2131558818.setOnClickListener(null);
    view2131558818 = null;
    view2131558823.setOnClickListener(null);
    view2131558823 = null;
    view2131558824.setOnClickListener(null);
    view2131558824 = null;
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558826.setOnClickListener(null);
    view2131558826 = null;

    // Cleared last, after every field and listener, so the guard above only trips once the full
    // teardown has run.
    this.target = null;
  }
}
