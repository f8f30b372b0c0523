/*
 * Connects the activity's annotated fields and click methods to views from its layout and undoes
 * that on unbind. The constructor looks up each required view by id, failing with an exception
 * naming the field or method if one is absent, and wires the add and refresh clicks through
 * debouncing listeners. unbind clears the fields and listeners and may run only once.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class MastermailActivity_ViewBinding<T extends MastermailActivity> implements Unbinder {
    protected T target;

    private View ibAddView;
    private View refreshView;

    @UiThread
    public MastermailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field \'listView\'", XListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_add, "field 'ib_add' and method 'CreatEmailActivity'");
        target.ib_add = Utils.castView(view, R.id.ib_add, "field 'ib_add'", ImageButton.class);
        ibAddView = view;
        // Butter Knife's debouncing listener drops clicks that come too quickly after one another,
        // so one tap starts only one create screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.CreatEmailActivity();
            }
        });

        target.noContentLl = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'noContentLl'", LinearLayout.class) ;
        target.netErrorLl =Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'netErrorLl'", LinearLayout.class) ;

        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.listView = null;
        target.ib_add = null;
        target.noContentLl= null;
        target.netErrorLl = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        ibAddView.setOnClickListener(null);
        ibAddView= null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        this.target = null;
    }
}
