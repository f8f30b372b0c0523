/*
 * Requests one page of subscriptions through getCallbackObject. The pageSize argument is stored in
 * the param's size field.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.Subscription;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.SubscriptionParm;

/**
 * 获取订阅列表
 */

public class SubscriptionModel extends BaseModle {


    public void getSubList(int page, int pageSize, Callback<Subscription> callback) {
        SubscriptionParm param = new SubscriptionParm();
        param.page = page;
        param.size = pageSize;
        getCallbackObject(param, callback, TAG);

    }
}
