/*
 * Handles member calls: the membership check, the product list, purchase, and WeChat payment with
 * its status check. Each method builds one request param, fills it from its arguments and passes
 * it with TAG to an inherited helper. checkPayStatus uses the same PayStatusWechatParam as
 * ResourceModle.checkPayStatus, so both models send the same request for a trade number.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.VipProduct;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.BuyVipParam;
import com.wz.edu.parent.net.request.IsVipParam;
import com.wz.edu.parent.net.request.PayStatusWechatParam;
import com.wz.edu.parent.net.request.VipProductParam;
import com.wz.edu.parent.net.request.WechatPayMemberParam;

/**
 * 会员
 */

public class VipModle extends BaseModle {
    /**
     * 检测用户是否是会员
     */
    public void isVip(Callback<IsVip> callback) {
        IsVipParam param = new IsVipParam();
        getCallbackObject(param, callback, TAG);
    }

    /**
     * 会员资源
     */
    public void getVipProduct(Callback<VipProduct> callback) {
        VipProductParam param = new VipProductParam();
        getCallbackList(param, callback, TAG);
    }

    /**
     * 购买商品
     */
    public void buyVipProduct(long id, Callback<VipProduct> callback) {
        // Takes a primitive long, unlike getWechatPay's boxed Long, so a null id cannot reach this
        // param.
        BuyVipParam param = new BuyVipParam();
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * Builds WechatPayMemberParam, the member counterpart of the resource and book payment params.
     */
    public void getWechatPay(Long id, String appId, Callback<WechatPayBean> callback) {
        WechatPayMemberParam param = new WechatPayMemberParam();
        param.id = id;
        param.appId = appId;
        postCallbackObject(param, callback, TAG);
    }

    public void checkPayStatus(String tradeNO, String appId, Callback<String> callback) {
        PayStatusWechatParam param = new PayStatusWechatParam();
        param.tradeNo = tradeNO;
        param.appId = appId;
        postCallbackObject(param, callback, TAG);
    }

}
