/*
 * Binds the fragment's view fields and click handlers to views looked up in the inflated layout,
 * and clears them again on unbind. The constructor fills the target's fields, keeps each clickable
 * view, and attaches debouncing listeners. These call onClick for the guide and how-to views, and
 * refreshClick for the refresh, add and home views. Unbind reverses each of these steps.
 */
package com.wz.edu.parent.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

public class HomeItemFragment_ViewBinding<T extends HomeItemFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners set here.
     */
    private View tvGuideView;
    private View tvHowaddView;
    private View tvRefreshView;
    private View addLayoutView;
    private View homeLayoutView;

    @UiThread
    public HomeItemFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent from the
        // layout, so all these views must exist in the bound root.
        target.xListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'xListView'", XListView.class);
        target.noContentLl = Utils.findRequiredView(source, R.id.ll_no_content, "field 'noContentLl'");
        target.netErrorLl = Utils.findRequiredView(source, R.id.ll_net_error, "field 'netErrorLl'");
        target.visitorView = Utils.findRequiredView(source, R.id.layout_no_login, "field 'visitorView'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onClick'");
        tvGuideView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap starts
        // only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_howadd, "method 'onClick'");
        tvHowaddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshClick'");
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.refreshClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.addLayout, "method 'refreshClick'");
        addLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.refreshClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeLayout, "method 'refreshClick'");
        homeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.refreshClick(clickedView);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xListView = null;
        target.noContentLl = null;
        target.netErrorLl = null;
        target.visitorView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        tvGuideView.setOnClickListener(null);
        tvGuideView = null;
        tvHowaddView.setOnClickListener(null);
        tvHowaddView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
        addLayoutView.setOnClickListener(null);
        addLayoutView = null;
        homeLayoutView.setOnClickListener(null);
        homeLayoutView = null;
    }
}
