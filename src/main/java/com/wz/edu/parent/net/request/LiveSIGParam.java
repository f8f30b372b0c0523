/*
 * Live request with no fields; api() always returns the fixed sig path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.LiveRequestParam;

/**
 * 直播SIG获取
 */
public class LiveSIGParam extends LiveRequestParam {
    @Override
    public String api() {
        return "sig";
    }
}
