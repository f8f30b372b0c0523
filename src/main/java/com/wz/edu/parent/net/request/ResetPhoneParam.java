/*
 * Phone-number change request for the user/edit/cellphone path, carrying the new cellphone and its
 * SMS code.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 个人信息
 * 修改手机号码
 */
public class ResetPhoneParam extends RequestParam {
    public String cellphone;
    public String smscode;
    @Override
    public String api() {
        return "user/edit/cellphone";
    }
}
