/*
 * Holds a MediaPlayActivity and fills its rlRoot and llTitle from the source view when
 * constructed. unbind nulls both fields and then drops the target, so a second unbind throws.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Wires the annotated views onto a MediaPlayActivity. unbind releases them.
 */
public class MediaPlayActivity_ViewBinding<T extends MediaPlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MediaPlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, so a layout lacking rlRoot or
        // llTitle fails while binding, not later when the field is used.
        target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
        target.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlRoot = null;
        target.llTitle = null;

        this.target = null;
    }
}
