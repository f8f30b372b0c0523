/*
 * Has no fields, and api() always returns monitor/all.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 视频
 */

public class CameraParam extends RequestParam {
    @Override
    public String api() {
        return "monitor/all";
    }
}
