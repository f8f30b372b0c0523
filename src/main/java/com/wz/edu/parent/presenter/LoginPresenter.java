/*
 * Logs a user in from the login screen. verify checks the input locally, and only then does login
 * send the account, an MD5 of the password and a push key through LoginModel. On success the
 * stored user data is replaced and the view goes to the main screen; failures end in a toast.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.LoginModel;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

public class LoginPresenter extends PresenterImpl<LoginActivity> {
    LoginModel model = new LoginModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When verify rejects the input, only its toast appears and no request is sent.
     */
    public void login(final String account,final String password,String jpushKey){
        if(verify(account,password)){
            mView.showLoading();
            Callback<User> callback = new Callback<User>() {
                @Override
                public void onSuccess(User user) {
                    mView.dismissLoading();
                    saveUserInformation(user,account);
                    mView.toMain();
                }

                @Override
                public void onSuccess(List<User> result) {

                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast("网络错误");
                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                    super.onServerError(code, msg);
                    // Code 2001 gets a fixed account-or-password message; any other code shows the
                    // server's own text.
                    if(code == 2001){
                        ToastUtil.showToast("账户不存在或密码错误");
                    }else{
                        ToastUtil.showToast(msg);
                    }
                }
            };
            // The model receives the password only as its MD5 digest.
            model.login(account,StrUtil.md5(password),jpushKey,callback);
        }
    }

    /**
     * Returns true only when both fields are non-empty and the password has no Chinese characters.
     * The checks run in order (account, empty password, Chinese text), and each rejection shows
     * one toast; an empty account reports only the account message.
     */
    public boolean verify(String phone,String password){
        boolean result = false ;
        if(StrUtil.isEmpty(phone)){
            mView.showToast("用户名不能为空");
        }else if(StrUtil.isEmpty(password)){
            mView.showToast("请输入6-16位密码");
        }else if(!(StrUtil.isContainChinese(password))){
            result = true;
        }else{
            mView.showToast("密码不能包含中文");
        }
        return result;
    }

    /**
     * Clears user data from both local databases before saving the new user, account, token, sign
     * code and login state.
     */
    private void saveUserInformation(User user,String account){
        DBManager.clearUser();
        PlayHisDBmanager.clearUser();
        ShareData.saveUser(mView,user);
        ShareData.saveAccount(mView,account);
        ShareData.saveToken(mView,user);
        ShareData.saveSigncode(mView,user);
        ShareData.saveLogin(mView,account);
    }

}
