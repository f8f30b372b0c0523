/*
 * Only inflates the activity_homeland layout under BaseActivity with the generic PresenterImpl; it
 * has no logic of its own.
 */
package com.wz.edu.parent.ui.activity.home;

import android.os.Bundle;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

public class HomelandActivity extends BaseActivity<PresenterImpl> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeland);
    }
}
