/*
 * Builds the activity detail path from id, so id "8" gives activity/8.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class ActivityDetailParam extends DiscoveryRequestParam {
    public String id;

    @Override
    public String api() {
        return "activity/"+id;
    }
}
