/*
 * Discovery request that builds /resource/subscribe/ plus the id, with a leading slash, so id "5"
 * gives /resource/subscribe/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class SubscribeResParam extends DiscoveryRequestParam{

    public String id;

    @Override
    public String api() {
        return "/resource/subscribe/"+id;
    }
}
