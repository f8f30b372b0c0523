/*
 * Returns the fixed path res/space/list; the class id, paging values and begin and end times are
 * not in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class ClassesSpaceParam extends RequestParam {
    public int classesId;
    public int page;
    public String beginTime;
    public String endTime;
    public int pageSize;

    @Override
    public String api() {
        return "res/space/list";
    }
}
