/*
 * Password reset request carrying the new password, SMS code and phone number; it returns the same
 * user/pass/reset path as ResetPasswordParam.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 重置密码
 */
public class PassForgotResetParam extends RequestParam {

    //- 密码
    //- 验证码
    //- 电话号码
    public String password;
    public String smscode;
    public String cellphone;

    @Override
    public String api() {
        return "user/pass/reset";
    }
}
