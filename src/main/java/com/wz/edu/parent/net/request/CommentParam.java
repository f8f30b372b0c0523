/*
 * Comma-joins id, page and size after comment/ on the DiscoveryRequestParam base, so id "5", page
 * 1 and size 10 give comment/5,1,10.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class CommentParam extends DiscoveryRequestParam {
    public int page;
    public int size;
    public String id;

    @Override
    public String api() {
        return "comment/"+id+","+page+","+size;
    }
}
