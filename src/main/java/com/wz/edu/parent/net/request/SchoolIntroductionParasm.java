/*
 * Request with no fields; api() always returns the fixed school/info path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class SchoolIntroductionParasm extends RequestParam {


    @Override
    public String api() {
        return "school/info";
    }
}
