/*
 * Abstract request parameters that fix serverUrl to the constant base address for discovery
 * requests.
 */
package com.wz.edu.parent.net;

public abstract class DiscoveryRequestParam extends RequestParam {
    @Override
    public String serverUrl() {
        return "http://api.example/discovery/";
    }
}
