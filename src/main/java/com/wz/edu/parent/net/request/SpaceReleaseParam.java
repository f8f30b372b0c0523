/*
 * Space post request for /res/space/release, holding the urls, class id, type, text and a
 * timeLength kept as a string.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class SpaceReleaseParam extends RequestParam {

    public String urls;
    public int classesId;
    public String type;
    public String text;
    public String timeLength;
    @Override
    public String api() {
        return "/res/space/release";
    }
}
