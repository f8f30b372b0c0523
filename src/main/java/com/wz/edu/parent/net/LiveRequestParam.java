/*
 * Abstract request parameters that fix serverUrl to the constant base address for live requests.
 */
package com.wz.edu.parent.net;

public abstract class LiveRequestParam extends RequestParam {
    @Override
    public String serverUrl() {
        return "http://api.example/live/";
    }
}
