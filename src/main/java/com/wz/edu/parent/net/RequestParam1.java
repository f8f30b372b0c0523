package com.wz.edu.parent.net;

import com.wz.edu.parent.net.http.IRequestParam;

/**
 * Returns the same base address as LiveRequestParam but implements IRequestParam directly instead
 * of extending RequestParam.
 */
public abstract class RequestParam1 implements IRequestParam {
    @Override
    public String serverUrl() {
        return "http://api.example/live/";
    }
}
