/*
 * Single-method callback, onDismiss, receiving an untyped Object argument.
 */
package com.wz.edu.parent.widget.pickerview.provincePicker;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
