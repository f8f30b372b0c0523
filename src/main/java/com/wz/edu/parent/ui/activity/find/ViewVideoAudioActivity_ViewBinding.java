/*
 * Links the activity's three annotated fields to views in the source hierarchy, and sends clicks
 * on the like checkbox and the share icon to actionClick through debouncing listeners. unbind
 * undoes both the field links and the listeners.
 */
package com.wz.edu.parent.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class ViewVideoAudioActivity_ViewBinding<T extends ViewVideoAudioActivity> implements Unbinder {
    protected T target;

    /**
     * Clicked views are kept here so unbind can remove their listeners.
     */
    private View view2131558641;

    private View view2131558639;

    @UiThread
    public ViewVideoAudioActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These lookups fail when the id is absent, and the text argument names the field in that
        // error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
        target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
        View view;
        // The like checkbox is looked up once and serves both as the likeCb field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.cb_islike, "field 'likeCb' and method 'actionClick'");
        target.likeCb = Utils.castView(view, R.id.cb_islike, "field 'likeCb'", CheckBox.class);
        view2131558641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'actionClick'");
        view2131558639 = view;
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
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.likeCountTv = null;
        target.likeCb = null;

        // Listeners are removed before the references are dropped, so a later click cannot reach a
        // target whose fields are now null.
        view2131558641.setOnClickListener(null);
        view2131558641 = null;
        view2131558639.setOnClickListener(null);
        view2131558639 = null;

        this.target = null;
    }
}
