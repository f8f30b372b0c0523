package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 每日支出种类
 */
public class CatDayParam extends RequestParam{
    /**
     * This forms the last path segment, so "day" gives recfamilytime/report/cat/day.
     */
    public String select = "day";
    @Override
    public String api() {
        return "recfamilytime/report/cat/" + select;
    }

    public int childId;
    public String dtReport;//(string, optional):时间范围 1:day 1天  7:week 1周  30:month 1月
}
