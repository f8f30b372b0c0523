/*
 * Puts id, page and pageSize into the path, joined by commas, so id "7", page 2 and pageSize 10
 * give resource/category/7,2,10.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class ResourceListParam1 extends DiscoveryRequestParam {
    public int page;
    public int pageSize;
    public String id;

    @Override
    public String api() {
        return "resource/category/"+id+","+page+","+pageSize;
    }
}
