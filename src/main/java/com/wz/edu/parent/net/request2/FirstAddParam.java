package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 添加一个发蒙事件
 */
public class FirstAddParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/create";
    }
    /**
     * childId is sent as an int, and the string fields below stay null unless set.
     */
    public int childId; //(string, optional):小孩id ,
    public String childName;  //(string, optional):小孩名字 ,
    public String dtRecord; //(string, optional):日期(yyyy/MM/dd) ,
    public String title; //(string, optional):事件标题 ,
    public String userIds; //(string, optional):其他人(家长)的用户编号  1,2,3
}
