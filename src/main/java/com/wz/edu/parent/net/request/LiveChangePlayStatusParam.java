/*
 * Live request that puts the room status number in its path, so status 1 gives live/1.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.LiveRequestParam;

/**
 *
 * 直播改变直播房间状态
 */
public class LiveChangePlayStatusParam extends LiveRequestParam {
    public int status;
    @Override
    public String api() {
        return "live/"+status;
    }
}
