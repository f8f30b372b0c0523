/*
 * Binds UserInformationActivity's seven display fields and routes taps on the back, edit and
 * upgrade views to actionClick. The constructor looks up every view as required, so the layout
 * must already be set. unbind clears the fields, detaches the three listeners and then target;
 * after that, a second unbind call throws IllegalStateException.
 */
package com.wz.edu.parent.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

public class UserInformationActivity_ViewBinding<T extends UserInformationActivity>
        implements Unbinder {
    protected T target;

    /**
     * Each of these three fields keeps one clickable view so that unbind can remove its listener.
     */
    private View view2131558684;
    private View view2131558685;
    private View view2131558997;

    @UiThread
    public UserInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is absent or its view
        // has another type.
        target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'genderTv'", TextView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.mailTv = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'mailTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'actionClick'");
        view2131558684 = view;
        // All three listeners call the same actionClick, which tells them apart by the tapped
        // view's id. The debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'actionClick'");
        view2131558685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_upgrade, "method 'actionClick'");
        view2131558997 = view;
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
        // Read into a local first, so the null check and the clearing use one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.photoIv = null;
        target.nameTv = null;
        target.genderTv = null;
        target.areaTv = null;
        target.addressTv = null;
        target.mailTv = null;
        target.phoneTv = null;

        view2131558684.setOnClickListener(null);
        view2131558684 = null;
        view2131558685.setOnClickListener(null);
        view2131558685 = null;
        view2131558997.setOnClickListener(null);
        view2131558997 = null;

        // Cleared last; this null is what makes a later unbind call fail the check above.
        this.target = null;
    }
}
