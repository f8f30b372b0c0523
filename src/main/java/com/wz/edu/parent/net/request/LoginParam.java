/*
 * Sign-in request where the account, password and jpushKey fields hold the values and api()
 * supplies the fixed user/sign path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @Title: LoginParam
 * 例子-登录界面->包含部分基本信息
 */
public class LoginParam extends RequestParam {
    public String account;
    public String password;
    public String jpushKey;

    @Override
    public String api() {
        return "user/sign";
    }
}
