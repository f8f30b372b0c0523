/*
 * Shows the user's profile loaded through UserInformationPresenter and opens the edit and upgrade
 * screens. onCreate asks the presenter for the data. setInformation fills the views and caches the
 * object in userInfo, and that cached object is the extra passed to both child screens. When
 * either child returns RESULT_OK, the data is requested again with true.
 */
package com.wz.edu.parent.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.presenter.UserInformationPresenter;
import com.wz.edu.parent.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */
public class UserInformationActivity extends BaseActivity<UserInformationPresenter> {
    @BindView(R.id.iv_photo)
    ImageView photoIv;//头像
    @BindView(R.id.tv_name)
    TextView nameTv;//姓名
    @BindView(R.id.tv_gender)
    TextView genderTv;//性别
    @BindView(R.id.tv_mail)
    TextView mailTv;//邮箱
    @BindView(R.id.tv_phone)
    TextView phoneTv;//电话
    @BindView(R.id.areaTv)
    TextView areaTv;//地区
    @BindView(R.id.addressTv)
    TextView addressTv;//地址
    private UserInformation userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        mPresenter.userInformationtoServer(false);
    }

    public void setInformation(UserInformation data) {
        // A null result leaves the views and userInfo unchanged. Until data arrives, userInfo is
        // null, so UpgradeUserActivity opened at that point starts with blank fields.
        if (data != null) {
            userInfo = data;
            ImageUtils.load(UserInformationActivity.this, photoIv, data.photo);
            nameTv.setText(data.realname);
            genderTv.setText(data.sex);
            mailTv.setText(data.eamil);
            phoneTv.setText(data.phoneNum);
            addressTv.setText(data.address);
            areaTv.setText(data.domainName);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.text_upgrade})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(this, EditInformationActivity.class);
                intent.putExtra("userinfo", userInfo);
                startActivityForResult(intent, EDIT_INFORMATION);
                break;
            case R.id.text_upgrade:
                Intent intent2 = new Intent(this, UpgradeUserActivity.class);
                intent2.putExtra("userinfo", userInfo);
                // Both screens share one request code, so a RESULT_OK from either one triggers the
                // same reload.
                startActivityForResult(intent2, EDIT_INFORMATION);
                break;
        }
    }

    /**
     * Declared final with a constant initializer, which makes it a compile-time constant usable as
     * the case label above.
     */
    private final int EDIT_INFORMATION = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_INFORMATION:
                    // Passes true here versus false in onCreate; what the flag changes is decided
                    // by the presenter.
                    mPresenter.userInformationtoServer(true);
                    break;
            }
        }
    }

    public void postInfo(String sex, String photo) {
        UpdateUser updateUser = new UpdateUser();
        // "男" maps to 1 and any other value maps to 0. A null sex throws NullPointerException,
        // because equals is called on it.
        updateUser.sex = sex.equals("男") ? 1 : 0;
        updateUser.photo = photo;
        // Posted on the default EventBus, where any subscriber to UpdateUser receives it.
        EventBus.getDefault().post(updateUser);
    }

    public static class UpdateUser {
        public int sex;//性别
        public String photo;//头像
    }
}
