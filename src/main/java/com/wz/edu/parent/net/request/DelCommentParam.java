/*
 * Appends id to comment/ on the discovery base, so id "5" gives comment/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class DelCommentParam extends DiscoveryRequestParam {
    public String id;
    @Override
    public String api() {
        return "comment/"+id;
    }
}
