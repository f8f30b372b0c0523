/*
 * Comment request whose content, score and resourceId all start with preset values, so an
 * untouched instance carries those values.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class TestParams extends DiscoveryRequestParam{
    public String content="你好";
    public int score = 99;
    public Long resourceId= 839414773899591680L;
    @Override
    public String api() {
        return "comment";
    }
}
