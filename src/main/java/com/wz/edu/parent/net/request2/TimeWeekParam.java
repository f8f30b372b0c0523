package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 每周收支统计
 */
public class TimeWeekParam extends RequestParam {
    @Override
    public String api() {
        return "recfamilytime/report/time/" + select;
    }

    /**
     * api() reads this value, so "week" gives recfamilytime/report/time/week.
     */
    public String select = "week";

    public int childId;
    public String dtReport;//(string, optional):时间范围 1:day 1天  7:week 1周  30:month 1月
}
