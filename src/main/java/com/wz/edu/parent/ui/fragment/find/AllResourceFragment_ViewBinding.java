/*
 * Connects AllResourceFragment's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each required view by id and stores it in the matching fragment
 * field. It also attaches debouncing listeners that send clicks on the four "more" layouts to
 * actionClick, keeping those views so that unbind can detach them. unbind nulls every field,
 * clears the listeners and drops the target. A second call throws, because the target is already
 * null.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class AllResourceFragment_ViewBinding<T extends AllResourceFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks bindings that are already cleared.
   */
  protected T target;

  /**
   * The four "more" views are kept only so that unbind can remove their click listeners.
   */
  private View view2131559199;

  private View view2131559203;

  private View view2131559207;

  private View view2131559211;

  @UiThread
  public AllResourceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.layout_album, "field 'albumLayout'", LinearLayout.class);
    target.albumCountTv = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'albumCountTv'", TextView.class);
    target.albumListView = Utils.findRequiredViewAsType(source, R.id.list_album, "field 'albumListView'", ListView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoLayout'", LinearLayout.class);
    target.videoCountTv = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'videoCountTv'", TextView.class);
    target.videoListView = Utils.findRequiredViewAsType(source, R.id.list_video, "field 'videoListView'", ListView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'audioLayout'", LinearLayout.class);
    target.audioCountTv = Utils.findRequiredViewAsType(source, R.id.tv_audio_count, "field 'audioCountTv'", TextView.class);
    target.audioListView = Utils.findRequiredViewAsType(source, R.id.list_audio, "field 'audioListView'", ListView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.layout_live, "field 'liveLayout'", LinearLayout.class);
    target.liveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'liveCountTv'", TextView.class);
    target.liveListView = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'liveListView'", ListView.class);
    target.layoutNoContent = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layoutNoContent'", LinearLayout.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'noContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_album_more, "method 'actionClick'");
    view2131559199 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession. A fast
    // double tap on a "more" layout therefore starts TypeResourceActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video_more, "method 'actionClick'");
    view2131559203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_audio_more, "method 'actionClick'");
    view2131559207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live_more, "method 'actionClick'");
    view2131559211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  /**
   * Clears the fields on the fragment and detaches the four listeners, so the views no longer call
   * back into the fragment. Subclasses overriding this must call super.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumLayout = null;
    target.albumCountTv = null;
    target.albumListView = null;
    target.videoLayout = null;
    target.videoCountTv = null;
    target.videoListView = null;
    target.audioLayout = null;
    target.audioCountTv = null;
    target.audioListView = null;
    target.liveLayout = null;
    target.liveCountTv = null;
    target.liveListView = null;
    target.layoutNoContent = null;
    target.noContentTv = null;

    view2131559199.setOnClickListener(null);
    view2131559199 = null;
    view2131559203.setOnClickListener(null);
    view2131559203 = null;
    view2131559207.setOnClickListener(null);
    view2131559207 = null;
    view2131559211.setOnClickListener(null);
    view2131559211 = null;

    this.target = null;
  }
}
