/*
 * Names the "recfamilytime/create" endpoint with child, cost, date and type fields, where type 1
 * is income and type 2 is expense.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 添加一个家庭时间轴条目
 */
public class TimeRecAddParam extends RequestParam {
    @Override
    public String api() {
        return "recfamilytime/create";
    }

    public int childId;//(string):子女编号 ,
    public int cost;//(number):费用 ,
    public String dtRecord;//(string):日期(yyyy/MM/dd) ,
    public int type;//(string):类型 1 收入 2 支出
}
