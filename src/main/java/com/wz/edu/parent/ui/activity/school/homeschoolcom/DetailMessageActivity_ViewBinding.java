/*
 * Wires the views of a DetailMessageActivity layout into the target's fields and sends clicks on
 * the tip layout, the refresh text and the commit button to the target's onClick, refreshClick and
 * onSend through ButterKnife's DebouncingOnClickListener. The constructor must run before the
 * target reads those fields. unbind reverses every step: it nulls the fields, detaches the three
 * listeners and drops the target, so a second call throws.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

public class DetailMessageActivity_ViewBinding<T extends DetailMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Views that carry listeners are also kept here, not only on the target, so unbind can still
     * detach their listeners after the target's fields are cleared.
     */
    private View view2131558689;
    private View view2131559434;
    private View view2131558740;

    @UiThread
    public DetailMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.tv_repley_content, "field 'contentEt'", EditText.class);
        target.headerview = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerview'", HeaderView.class);
        // findRequiredView throws if the id is missing from source, so a layout without one of
        // these views fails at bind time instead of leaving a null field. The tip layout is both a
        // field and a click source, so one lookup serves both.
        view2131558689 = Utils.findRequiredView(source, R.id.tipLayout, "field 'tipLayout' and method 'onClick'");
        target.tipLayout = view2131558689;
        view2131558689.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.netErrorLl = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorLl'");

        view2131559434 = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
        view2131559434.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshClick(p0);
            }
        });
        view2131558740 = Utils.findRequiredView(source, R.id.btn_commit, "method 'onSend'");
        view2131558740.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran and the view fields are already null, so it fails
        // fast here instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.contentEt = null;
        target.headerview = null;
        target.tipLayout = null;
        target.netErrorLl = null;

        view2131558689.setOnClickListener(null);
        view2131558689 = null;
        view2131559434.setOnClickListener(null);
        view2131559434 = null;
        view2131558740.setOnClickListener(null);
        view2131558740 = null;

        this.target = null;
    }
}
