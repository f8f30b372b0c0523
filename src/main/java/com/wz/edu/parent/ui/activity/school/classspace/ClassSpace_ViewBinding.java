/*
 * Binds ClassSpace's single add image into ib_add, and unbind releases it.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wz.edu.parent.R;

/**
 * Wires the annotated views onto a ClassSpace. unbind releases them.
 */
public class ClassSpace_ViewBinding<T extends ClassSpace> implements Unbinder {
    protected T target;

    @UiThread
    public ClassSpace_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if source has no ib_add view or it is not an ImageView.
        target.ib_add = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ib_add'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ib_add = null;

        this.target = null;
    }
}
