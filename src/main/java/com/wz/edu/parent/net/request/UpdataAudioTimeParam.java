/*
 * Duration update for /news/update/timelength that pairs an attachmentId with an int timeLength.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class UpdataAudioTimeParam extends RequestParam {
// timeLength时长
    public int attachmentId;
    public int timeLength;

    @Override
    public String api() {
        return "/news/update/timelength";
    }
}
