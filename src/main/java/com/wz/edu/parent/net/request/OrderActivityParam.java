/*
 * Reservation request for the activity/reserve path, where activityId picks the activity and the
 * other string fields hold the booking person's contact details and message.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class OrderActivityParam extends DiscoveryRequestParam {

    public String activityId;
    public String userName;    //姓名
    public String gender; //性别
    public String cellphone;    //    联系方式
    public String wechat;    //    微信号
    public String area;    //    所在地区
    public String comment;    //留言


    @Override
    public String api() {
        return "activity/reserve";
    }
}
