/*
 * Places the id inside the path, so id "5" gives resource/5/activity.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class activityParam extends DiscoveryRequestParam {

    public String id;

    @Override
    public String api() {
        return "resource/"+id+"/activity";
    }
}
