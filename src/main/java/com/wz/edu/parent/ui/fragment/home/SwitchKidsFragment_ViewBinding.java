/*
 * Binds the child card's four view fields, wires the confirm button to choose, and clears all of
 * them on unbind.
 */
package com.wz.edu.parent.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchKidsFragment_ViewBinding<T extends SwitchKidsFragment> implements Unbinder {
    protected T target;

    private View btnSureView;


    @UiThread
    public SwitchKidsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", RoundedImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        View view;
        // One lookup serves both the sureBtn field and the click handler; castView checks that the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'sureBtn' and method 'choose'");
        target.sureBtn = Utils.castView(view, R.id.btnSure, "field 'sureBtn'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.choose();
            }
        });

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because the first call clears target. After unbinding, the
        // fragment's view fields are null, so code that touches them must run while bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadBg = null;
        target.ivHead = null;
        target.sureBtn = null;
        target.nameTv = null;

        // Removing the listener stops later clicks from calling choose on a fragment whose views
        // are gone.
        btnSureView.setOnClickListener(null);
        btnSureView = null;


    }
}
