/*
 * Returns user/register/sms; the cellphone value is not put into the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class GetRegisterCodeParam extends RequestParam {
    public String cellphone;

    @Override
    public String api() {
        return "user/register/sms";
    }
}
