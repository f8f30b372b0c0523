/*
 * Password reset request with the cellphone, new password and SMS code; it shares the
 * user/pass/reset path with PassForgotResetParam.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @Title: ResetPasswordParam
 * 例子-完成修改密码的界面->包含部分基本信息
 */
public class ResetPasswordParam extends RequestParam {
    public String cellphone;
    public String password;
    public String smscode;

    @Override
    public String api() {
        return "user/pass/reset";
    }
}
