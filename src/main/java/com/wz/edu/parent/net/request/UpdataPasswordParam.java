/*
 * Password change request for the user/pass/update path, holding the old and the new password.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class UpdataPasswordParam extends RequestParam {

    public String password;    //原密码      string
    public String newpassword;    //新密码      string

    @Override
    public String api() {
        return "user/pass/update";
    }
}
