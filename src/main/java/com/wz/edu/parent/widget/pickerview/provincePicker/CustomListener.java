/*
 * Callback handed a View through customLayout, for configuring a custom picker layout.
 */
package com.wz.edu.parent.widget.pickerview.provincePicker;

import android.view.View;

/**
 * 自定义选择器布局监听器
 */

public interface CustomListener {
    void customLayout(View v);
}
