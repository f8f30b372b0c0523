/*
 * Live request with no fields; api() always returns the fixed preview path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.LiveRequestParam;

/**
 * 直播观看预览
 */
public class LivePreviewUrlParam extends LiveRequestParam {
    @Override
    public String api() {
        return "preview";
    }
}
