/*
 * Returns news/dailywork; the class id, paging values and begin and end times are not in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 家庭作业
 */

public class HomeworkParam extends RequestParam {
    public int classesId;
    public int page;
    public String beginTime;
    public int pageSize;
    public String endTime;

    @Override
    public String api() {
        return "news/dailywork";
    }
}
