/*
 * Shows the app version from AppUtils and opens the privacy-policy or license screen from two
 * tappable labels, dispatching both through one click handler.
 */
package com.wz.edu.parent.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.AppUtils;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity<PresenterImpl> {

    @BindView(R.id.tv_version)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        versionTv.setText(AppUtils.getVersionName(this));
    }


    /**
     * One handler serves both labels; it tells them apart by view id, and other ids do nothing.
     */
    @OnClick({R.id.tv_tatics, R.id.tv_license})
    public void actionClick(View v){
        switch (v.getId()){
            case R.id.tv_tatics:
                //查看隐私政策
                ActivityUtils.next(this, PolicyActivity.class);
                break;
            case R.id.tv_license:
                //查看许可协议
                ActivityUtils.next(this, LicenseActivity.class);

                break;
        }
    }
}
