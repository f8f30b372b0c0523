/*
 * Appends code to entrance/code/, so code "ab" gives entrance/code/ab.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class GetCodeParam extends RequestParam {
    public String code;

    @Override
    public String api() {
        return "entrance/code/" + code;
    }
}
