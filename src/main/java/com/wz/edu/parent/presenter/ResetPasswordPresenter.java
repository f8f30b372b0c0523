/*
 * Validates the old, new and confirmation passwords on the reset-password screen, then sends an
 * update through SettingModle. On success the view gets the stored login value so it can move to
 * login. The loading indicator is dismissed on success, HTTP error and server error. Server errors
 * also show their message.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.ResetPasswordActivity;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

/**
 * 重置密码
 */

public class ResetPasswordPresenter extends PresenterImpl<ResetPasswordActivity> {
    SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    //更新密码
    public void updatePassword(String password,String newpassword,String confirmPassword){
        // No loading indicator and no request unless verify passes. verify shows its own toast for
        // the first failing check.
        if (verify(password,newpassword,confirmPassword)){
            mView.showLoading();
            Callback callback = new Callback() {
                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
                    mView.showToast("修改成功");
                    mView.toLogin(ShareData.getLogin());
                }

                @Override
                public void onSuccess(List list) {

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                }

                @Override
                public void onServerError(int code, String msg) {
                    super.onServerError(code, msg);
                    mView.dismissLoading();
                    mView.showToast(msg);
                }
            };
            // Only MD5 hashes are sent: the old password and the confirmation. newpassword is only
            // used in verify's equality check.
            model.updataPassword(StrUtil.md5(password),StrUtil.md5(confirmPassword),callback);
        }
    }
    //验证输入的密码
    private boolean verify(String oldPassword,String newPassword ,String confirmPassword) {
        // Checks stop at the first failure, in this order: old password empty, old password
        // length, confirmation empty, confirmation length, then confirmation equal to the new
        // password. For example, matching 8-character inputs with an empty old password only give
        // the empty-password toast.
        boolean result = false;
        if (StrUtil.isEmpty(oldPassword)) {
            mView.showToast("密码不能为空");
        } else if (!StrUtil.validLengthPwd(oldPassword)) { //验证密码长度
            mView.showToast("密码长度不对,6-16位");
        } else if (StrUtil.isEmpty(confirmPassword)) {
            mView.showToast("新密码不能为空");
        }else if (!StrUtil.validLengthPwd(confirmPassword)) {
            mView.showToast("新密码差长度不对,6-16位");
        }else if (!confirmPassword.equals(newPassword)) {
            mView.showToast("两次输入的新密码不一致");
        }else {
            result = true;
        }
        return result;
    }
}
