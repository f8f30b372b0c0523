/*
 * Connects HomeSchComActivity's list, add button, empty-state views and network-error view to its
 * fields. Clicks on the add button go to addMsg and clicks on the refresh text go to refreshClick,
 * each through a DebouncingOnClickListener. unbind undoes every step: it nulls the fields, removes
 * both listeners and drops the target, and a second call throws.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class HomeSchComActivity_ViewBinding<T extends HomeSchComActivity> implements Unbinder {
    protected T target;

    /**
     * Views with click listeners are held here so unbind can remove those listeners after the
     * target's fields are nulled.
     */
    private View view2131558710;
    private View view2131559434;

    @UiThread
    public HomeSchComActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
        // The add button is both a field and a click source. It is looked up once as a plain View
        // for the listener, then castView turns it into the ImageButton field and throws if the
        // view has another type.
        view2131558710 = Utils.findRequiredView(source, R.id.ib_add, "field 'addImg' and method 'addMsg'");
        target.addImg = Utils.castView(view2131558710, R.id.ib_add, "field 'addImg'", ImageButton.class);
        view2131558710.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMsg();
            }
        });
        target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", RelativeLayout.class);
        target.netErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", RelativeLayout.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tipsTv'", TextView.class);

        // The refresh text only has a click method, so no field on the target receives it.
        view2131559434 = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
        view2131559434.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared, and the held views are null too.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.addImg = null;
        target.noContentLl = null;
        target.netErrorLl = null;
        target.tipsTv = null;

        view2131558710.setOnClickListener(null);
        view2131558710 = null;
        view2131559434.setOnClickListener(null);
        view2131559434 = null;

        this.target = null;
    }
}
