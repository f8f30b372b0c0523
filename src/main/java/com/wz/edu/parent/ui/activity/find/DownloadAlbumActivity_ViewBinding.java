/*
 * Binds DownloadAlbumActivity's header, album list and empty-content view from the source view;
 * the activity sets up its own list listeners, so no clicks are routed here. unbind nulls the
 * three fields and clears target, so a second call throws.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class DownloadAlbumActivity_ViewBinding<T extends DownloadAlbumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.lvAlbumList = Utils.findRequiredViewAsType(source, R.id.lvAlbumList, "field 'lvAlbumList'", ListView.class);
    // llNoContent is a plain View, so findRequiredView is used without a type cast.
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.lvAlbumList = null;
    target.llNoContent = null;

    this.target = null;
  }
}
