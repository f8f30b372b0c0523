/*
 * Builds the list path from select and defaults paging to page 1 with 100 rows per page.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 每日支出明细(全部明细) 周期描述：day week month
 */
public class CostDetailDayParam extends RequestParam{
    public String select = "day";
    public int page = 1;
    public int pageSize = 100;

    @Override
    public String api() {
        // With the default select of "day", this returns "recfamilytime/list/day".
        return "recfamilytime/list/" + select;
    }

    public int childId;
    public String dtRecord;//(string, optional):年月(yyyy年MM月)
}
