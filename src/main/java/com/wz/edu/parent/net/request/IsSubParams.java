/*
 * Request parameter whose path embeds the id, so id "5" gives resource/issub/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class IsSubParams extends DiscoveryRequestParam {

    public String id;

    @Override
    public String api() {
        return "resource/issub/" + id;
    }
}
