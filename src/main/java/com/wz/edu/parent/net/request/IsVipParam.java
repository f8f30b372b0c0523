/*
 * Parameter-free request whose api() always returns the fixed member/isMember path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class IsVipParam extends DiscoveryRequestParam {
    @Override
    public String api() {
        return "member/isMember";
    }
}
