/*
 * Request whose path is resource/view/ plus the id, so id "8" gives resource/view/8.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class PlayTimesParam extends DiscoveryRequestParam {

    public String id;

    @Override
    public String api() {
        return "resource/view/" + id;
    }
}
