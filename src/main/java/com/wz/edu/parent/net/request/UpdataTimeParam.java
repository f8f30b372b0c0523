/*
 * Duration update for /res/update/timelength that pairs caId with a timeLength held as a string.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class UpdataTimeParam extends RequestParam {
    public String timeLength;
    public int caId;

    @Override
    public String api() {
        return "/res/update/timelength";
    }
}
