/*
 * Joins five values with commas after actor/condition/. The empty default condition with mediaType
 * 1, authorId "5", page 1 and size 10 gives actor/condition/,1,5,1,10, and a null authorId prints
 * as null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class AnchorCenterParam extends DiscoveryRequestParam {
    public int mediaType;
    public int page;
    public int size;
    public String condition = "";
    public String authorId;

    @Override
    public String api() {
        return "actor/condition/" + condition + "," + mediaType + "," + authorId + "," + page + "," + size;
    }
}
