/*
 * Shows the account security menu, with a title in the header and two entries; onClick routes each
 * entry to its screen through ActivityUtils.next. The plain PresenterImpl type parameter means the
 * screen uses no presenter logic of its own.
 */
package com.wz.edu.parent.ui.activity.account;

import android.os.Bundle;
import android.view.View;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.widget.HeaderView;

/**
 * 账号安全: menu leading to the change-password and change-phone screens.
 */
public class AccountSafeActivity extends BaseActivity<PresenterImpl> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ((HeaderView) findViewById(R.id.header)).setTitleT("账号安全");
        // Both rows share this activity as listener, so onClick tells them apart by view id.
        findViewById(R.id.tv_change_password).setOnClickListener(this);
        findViewById(R.id.tv_change_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two rows fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_change_password:
                ActivityUtils.next(this, ResetPasswordActivity.class);
                break;
            case R.id.tv_change_phone:
                ActivityUtils.next(this, UpdataPhoneActivity.class);
                break;
        }
    }
}
