/*
 * Encodes all four fields in the path, comma-separated after a leading slash, so condition "a",
 * mediaType 1, page 0 and size 20 give /resource/condition/a,1,0,20.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class ResourceParam extends DiscoveryRequestParam {

    public String condition;
    public int mediaType;
    public int page;
    public int size;

    @Override
    public String api() {
        return "/resource/condition/"+condition+","+mediaType+","+page+","+size;
    }
}
