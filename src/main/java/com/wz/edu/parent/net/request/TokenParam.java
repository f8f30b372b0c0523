/*
 * Request with no fields; api() always returns the fixed qiniu/token path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class TokenParam extends RequestParam {
    @Override
    public String api() {
        return "qiniu/token";
    }
}
