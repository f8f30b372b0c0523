/*
 * Wires UpgradeUserActivity's four bound fields and its photo-picker click handler to views found
 * under the given root, and unbind undoes this wiring. Every lookup is required, so the layout
 * must already be set when the constructor runs. unbind may run only once, because it clears
 * target and a second call throws.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.HeaderView;

public class UpgradeUserActivity_ViewBinding<T extends UpgradeUserActivity>
        implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view from the constructor so that unbind can detach its listener.
     */
    private View view2131558681;

    @UiThread
    public UpgradeUserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
        target.compantDocView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'compantDocView'", ImageView.class);
        target.companyIdEt = Utils.findRequiredViewAsType(source, R.id.tv_companyId, "field 'companyIdEt'", EditText.class);
        target.companyEt = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'companyEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_get_photo, "method 'actionClick'");
        view2131558681 = view;
        // Routes taps to actionClick through a debouncing listener, which drops repeat taps made
        // in quick succession.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headerView = null;
        target.compantDocView = null;
        target.companyIdEt = null;
        target.companyEt = null;

        view2131558681.setOnClickListener(null);
        // Dropping the view and then target leaves the binding holding no references to the
        // activity or its views.
        view2131558681 = null;

        this.target = null;
    }
}
