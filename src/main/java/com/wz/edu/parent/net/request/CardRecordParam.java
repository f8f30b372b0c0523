/*
 * Uses the fixed path shuttle/record; the student, page, page size and time range fields are not
 * in it.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 卡记录
 */

public class CardRecordParam extends RequestParam {
    public int studentId;
    public int page;
    public String beginTime;
    public String endTime;
    public int pageSize;

    @Override
    public String api() {
        return "shuttle/record";
    }
}
