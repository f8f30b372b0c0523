/*
 * Returns the fixed path health/record; the student id, paging values and begin and end times are
 * not in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 晨检记录
 */

public class HealthRecordParam extends RequestParam {
    public int studentId;
    public int page;
    public String beginTime;
    public int pageSize;
    public String endTime;

    @Override
    public String api() {
        return "health/record";
    }
}
