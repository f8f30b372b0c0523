/*
 * Supplies news/upload/IMAGE as this request parameter's api() path.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.net.RequestParam;

public class PushHomelandiMAGEParam extends RequestParam {

    @Override
    public String api() {
        return "news/upload/IMAGE";
    }

}
