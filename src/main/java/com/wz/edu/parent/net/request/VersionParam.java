/*
 * Version check request for system/version that holds the version string and an int clientType.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class VersionParam extends RequestParam {
    public String version;
    public int clientType;

    @Override
    public String api() {
        return "system/version";
    }
}
