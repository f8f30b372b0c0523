/*
 * Has no fields, and api() always returns the path qiniu/token/common.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 普通的上传图片的token
 */

public class CommonTokenParam extends RequestParam {
    @Override
    public String api() {
        return "qiniu/token/common";
    }
}
