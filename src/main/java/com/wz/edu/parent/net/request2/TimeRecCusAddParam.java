/*
 * Names the "recfamilytime/customcreate" endpoint. It has the same child, cost, date and type
 * fields as a plain timeline entry, plus custype for the custom category name.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 添加一个家庭时间轴自定义条目
 */
public class TimeRecCusAddParam extends RequestParam {
    @Override
    public String api() {
        return "recfamilytime/customcreate";
    }

    public int childId;//(string):子女编号 ,
    public int cost;//(number):费用 ,
    public String custype; //(string):自定义类别名称 ,
    public String dtRecord;//(string):日期(yyyy/MM/dd) ,
    public int type;//(string):类型 1 收入 2 支出
}
