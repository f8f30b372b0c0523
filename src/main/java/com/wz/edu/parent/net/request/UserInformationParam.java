/*
 * Request with no fields; api() always returns the fixed user/pinfo path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 获取个人信息
 */
public class UserInformationParam extends RequestParam {
    @Override
    public String api() {
        return "user/pinfo";
    }
}
