/*
 * Drives the change-phone screen. sendSms checks the number locally, requests a verification code
 * through LoginModel and starts the view's countdown on success. resetPhone submits the number and
 * code, then shows a toast and calls startAct. Both show loading before the request and dismiss it
 * in each error or single-object success handler. onDestroy cancels LoginModel's requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.LoginModel;
import com.wz.edu.parent.ui.activity.account.UpdataPhoneActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

public class UpdataPhonePresenter extends PresenterImpl<UpdataPhoneActivity> {

    LoginModel model = new LoginModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void sendSms(String cellphone) {
        // When verify rejects the number, nothing is sent and no loading is shown, because verify
        // has already shown the reason.
        if (verify(cellphone)) {
            mView.showLoading();
            Callback<String> callback = new Callback<String>() {
                @Override
                public void onSuccess(String result) {
                    mView.dismissLoading();
                    mView.showToast("验证码已发送");
                    mView.startTimeOut();
                }

                @Override
                public void onSuccess(List<String> result) {

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                }

                @Override
                public void onServerError(int errorCode, String errorMsg) {
                    super.onServerError(errorCode, errorMsg);
                    mView.dismissLoading();
                    // Server error 40006 gets its own fixed message, and any other code shows the
                    // server's text.
                    if (errorCode == 40006){
                        mView.showToast("该用户已注册");
                    }else {
                        mView.showToast(errorMsg);
                    }

                }
            };
            model.getCodeFromRegister(cellphone, callback);
        }
    }

    /**
     * There is no local validation here, so empty or malformed input goes to the server and its
     * error message is shown.
     */
    public void resetPhone(String cellphone, String smscode) {
        mView.showLoading();
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                mView.dismissLoading();
                ToastUtil.showToast("修改成功，请重新登录");
                mView.startAct();
            }

            @Override
            public void onSuccess(List<Object> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                mView.dismissLoading();
                mView.showToast(errorMsg);
            }
        };
        model.resetPhone(cellphone, smscode, callback);
    }

    /**
     * Returns true only for a non-empty number that AppUtils.isChinaPhoneLegal accepts. The empty
     * check comes first, so an empty string gets the empty-number message, not the format one.
     */
    private boolean verify(String cellphone) {
        boolean result = false;
        if (StrUtil.isEmpty(cellphone)) {
            mView.showToast("手机号不能为空");
        } else if (!AppUtils.isChinaPhoneLegal(cellphone)) {
            mView.showToast("手机号格式不正确");
        } else {
            result = true;
        }
        return result;
    }
}
