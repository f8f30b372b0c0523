/*
 * Live request whose path ends in the room id; roomId "r1" gives purl/r1, and an unset roomId
 * gives purl/null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.LiveRequestParam;

/**
 * 直播推流地址
 */
public class LivePushFlowAddressParam extends LiveRequestParam {
    public String roomId;

    @Override
    public String api() {
        return "purl/" + roomId;
    }
}
