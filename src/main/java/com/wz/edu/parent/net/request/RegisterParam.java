/*
 * Sign-up request holding the cellphone, SMS code and password; api() returns the fixed
 * user/register path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @Title: RegisterParam
 * 例子-注册界面->包含部分基本信息
 */
public class RegisterParam extends RequestParam {
    public String cellphone;
    public String smscode;
    public String password;

    @Override
    public String api() {
        return "user/register";
    }
}
