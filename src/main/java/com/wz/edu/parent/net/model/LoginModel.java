/*
 * Builds the account requests: login, SMS code requests for password reset and for registration,
 * password reset, registration, and phone change. Each is sent through the inherited
 * postCallbackObject with the caller's callback. Three calls take an smsCode string that they only
 * forward. None of them requests or checks a code itself.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.ForgetPasswordParam;
import com.wz.edu.parent.net.request.GetRegisterCodeParam;
import com.wz.edu.parent.net.request.LoginParam;
import com.wz.edu.parent.net.request.PassForgotResetParam;
import com.wz.edu.parent.net.request.RegisterParam;
import com.wz.edu.parent.net.request.ResetPhoneParam;

public class LoginModel extends BaseModle {

    /**
     * 登陆
     */
    public void login(String name, String password,String jpushKey, Callback<User> userCallback) {
        LoginParam param = new LoginParam();
        param.account = name;
        param.password = password;
        // The push key is sent in the same login request as the account and password.
        param.jpushKey = jpushKey;
        postCallbackObject(param, userCallback, TAG);
    }

    /**
     * 获取验证码
     */
    public void getPin(String phone, Callback<String> callback) {
        ForgetPasswordParam param = new ForgetPasswordParam();
        // getPin uses ForgetPasswordParam, while getCodeFromRegister uses GetRegisterCodeParam.
        // Both put the phone into a cellphone field, so only the param class tells the two code
        // requests apart.
        param.cellphone = phone;
        postCallbackObject(param, callback, TAG);
    }


    /**
     * 注册时候获取验证码
     */
    public void getCodeFromRegister(String phone, Callback<String> callback) {
        GetRegisterCodeParam param = new GetRegisterCodeParam();
        param.cellphone = phone;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 忘记密码
     */
    public void resetPassword(String phone, String password, String smsCode, Callback callback) {
        PassForgotResetParam param = new PassForgotResetParam();
        param.cellphone = phone;
        param.password = password;
        // The code goes into the field smscode. registerAccount fills the same three fields on
        // RegisterParam.
        param.smscode = smsCode;
        postCallbackObject(param, callback, TAG);
    }


    /**
     * 注册账号
     */
    public void registerAccount(String phone, String password, String smsCode, Callback callback) {
        RegisterParam param = new RegisterParam();
        param.cellphone = phone;
        param.password = password;
        param.smscode = smsCode;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 更换手机号
     */
    public void resetPhone(String phone, String smsCode, Callback callback) {
        ResetPhoneParam param = new ResetPhoneParam();
        param.cellphone = phone;
        param.smscode = smsCode;
        postCallbackObject(param, callback, TAG);
    }
}
