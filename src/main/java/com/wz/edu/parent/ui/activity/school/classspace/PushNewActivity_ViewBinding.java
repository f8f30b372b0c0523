/*
 * Binds the views of a PushNewActivity layout into the activity's fields and routes clicks on
 * thirteen of them to the activity's single onClick(View) method. The constructor runs once with
 * the inflated root as source and looks up each id in turn. Views that receive clicks are also
 * kept in private fields so that unbind can later detach their listeners. unbind reverses both
 * steps and then clears target, so a binder can be unbound only once, and the activity's bound
 * fields are null afterwards.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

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

public class PushNewActivity_ViewBinding<T extends PushNewActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared, which unbind checks
   * first.
   */
  protected T target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor, so unbind can
   * remove its listener even after the target's own field has been nulled.
   */
  private View tvEnsureView;

  private View tvChoosenameView;

  private View ivPicaddView;

  private View ivVoiaddView;

  private View ivShipinaddView;

  private View tvTotledetlView;

  private View tvDetelView;

  private View tvCongchooseView;

  private View tvCongluView;

  private View tvDetel1View;

  private View tvConglu1View;

  private View ivFengView;

  private View ivFeng1View;

  @UiThread
  public PushNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find the view, cast it into the target field, remember
    // it, then attach a listener that forwards to target.onClick. The activity therefore tells the
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure' and method 'onClick'");
    target.tv_ensure = Utils.castView(view, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    tvEnsureView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosename, "field 'tv_choosename' and method 'onClick'");
    target.tv_choosename = Utils.castView(view, R.id.tv_choosename, "field 'tv_choosename'", TextView.class);
    tvChoosenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a reference and no click handler are found and cast in one call, and
    // they get no private field.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_picadd, "field 'iv_picadd' and method 'onClick'");
    target.iv_picadd = Utils.castView(view, R.id.iv_picadd, "field 'iv_picadd'", ImageView.class);
    ivPicaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voiadd, "field 'iv_voiadd' and method 'onClick'");
    target.iv_voiadd = Utils.castView(view, R.id.iv_voiadd, "field 'iv_voiadd'", ImageView.class);
    ivVoiaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shipinadd, "field 'iv_shipinadd' and method 'onClick'");
    target.iv_shipinadd = Utils.castView(view, R.id.iv_shipinadd, "field 'iv_shipinadd'", ImageView.class);
    ivShipinaddView = view;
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
    tvTotledetlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pic_Rv = Utils.findRequiredViewAsType(source, R.id.pic_Rv, "field 'pic_Rv'", RecyclerView.class);
    // The field name and the layout id differ here: type_video_ll is looked up as lin_videochoose.
    // Renaming the id in the layout must be matched in the R.id constant and the description
    // string, not in the field name. The same holds for type_vio_ll below.
    target.type_video_ll = Utils.findRequiredViewAsType(source, R.id.lin_videochoose, "field 'type_video_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detel, "field 'tv_detel' and method 'onClick'");
    target.tv_detel = Utils.castView(view, R.id.tv_detel, "field 'tv_detel'", TextView.class);
    tvDetelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_congchoose, "field 'tv_congchoose' and method 'onClick'");
    target.tv_congchoose = Utils.castView(view, R.id.tv_congchoose, "field 'tv_congchoose'", TextView.class);
    tvCongchooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conglu, "field 'tv_conglu' and method 'onClick'");
    target.tv_conglu = Utils.castView(view, R.id.tv_conglu, "field 'tv_conglu'", TextView.class);
    tvCongluView = view;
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
    tvDetel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conglu1, "field 'tv_conglu1' and method 'onClick'");
    target.tv_conglu1 = Utils.castView(view, R.id.tv_conglu1, "field 'tv_conglu1'", TextView.class);
    tvConglu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Re_video1 = Utils.findRequiredViewAsType(source, R.id.Re_video1, "field 'Re_video1'", RelativeLayout.class);
    // iv_feng and iv_feng1 are bound to the ids iv_fengmian and iv_fengmian1. The description
    // string names the field, so lookup errors point at the Java side.
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'iv_feng' and method 'onClick'");
    target.iv_feng = Utils.castView(view, R.id.iv_fengmian, "field 'iv_feng'", ImageView.class);
    ivFengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fengmian1, "field 'iv_feng1' and method 'onClick'");
    target.iv_feng1 = Utils.castView(view, R.id.iv_fengmian1, "field 'iv_feng1'", ImageView.class);
    ivFeng1View = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all twenty-one target fields set in the constructor, so the activity no longer
    // references the layout's views.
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
    target.iv_feng1 = null;

    // Detaching each listener drops the anonymous listener's reference to target, so these views
    // no longer call into the activity.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    tvChoosenameView.setOnClickListener(null);
    tvChoosenameView = null;
    ivPicaddView.setOnClickListener(null);
    ivPicaddView = null;
    ivVoiaddView.setOnClickListener(null);
    ivVoiaddView = null;
    ivShipinaddView.setOnClickListener(null);
    ivShipinaddView = null;
    tvTotledetlView.setOnClickListener(null);
    tvTotledetlView = null;
    tvDetelView.setOnClickListener(null);
    tvDetelView = null;
    tvCongchooseView.setOnClickListener(null);
    tvCongchooseView = null;
    tvCongluView.setOnClickListener(null);
    tvCongluView = null;
    tvDetel1View.setOnClickListener(null);
    tvDetel1View = null;
    tvConglu1View.setOnClickListener(null);
    tvConglu1View = null;
    ivFengView.setOnClickListener(null);
    ivFengView = null;
    ivFeng1View.setOnClickListener(null);
    ivFeng1View = null;

    // Cleared last so the null check at the top rejects any later call.
    this.target = null;
  }
}
