/*
 * Returns comment on the DiscoveryRequestParam base; the content, resource id, score and token
 * fields stay off the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class CommentResParam extends DiscoveryRequestParam {
    public String content;
    public String resourceId;
     public int score;
 public  String token;

    @Override
    public String api() {
        return "comment";
    }
}
