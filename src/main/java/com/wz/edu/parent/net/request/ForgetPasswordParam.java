/*
 * Returns user/sms; the cellphone field is not part of the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class ForgetPasswordParam extends RequestParam {
       public String cellphone;
    @Override
    public String api() {
        return "user/sms";
    }
}
