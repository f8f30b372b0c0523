/*
 * Starts WeChat payment for JCPlayViedeoActivity: payWechat asks the server, through a
 * ResourceModle, for a prepared order for the given id and app id. On success sendReqToWeiXin
 * saves the trade number and type to shared preferences and sends a PayReq built from the order's
 * charge. HTTP errors are ignored and server errors go to the base Callback handling.
 */
package com.wz.edu.parent.presenter;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.util.List;

public class VideoPresenter extends PresenterImpl<JCPlayViedeoActivity> {
    ResourceModle modle = new ResourceModle();

    public void payWechat(Long id, String appId) {
        Callback<WechatPayBean> callback = new Callback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean wechatPayBean) {
                sendReqToWeiXin(wechatPayBean);
            }

            @Override
            public void onSuccess(List<WechatPayBean> data) {

            }
            @Override
            public void onHttpError(String error) {

            }

            @Override
            public void onServerError(int status, String message) {
                super.onServerError(status, message);
            }
        };
        modle.getWechatPay(id,appId,callback);
    }

    public void sendReqToWeiXin(WechatPayBean wechatPayBean) {
        WechatPayBean.ChargeBean chargeBean = new WechatPayBean.ChargeBean();

        SharedUtil.putString(mView, "trade_no",wechatPayBean.getTrade_no());
        SharedUtil.putString(mView, "trade_type","resource");
        chargeBean=wechatPayBean.getCharge();
        // The API object is registered with the charge's app id, not the appId argument.
        IWXAPI api = WXAPIFactory.createWXAPI(mView, chargeBean.getAppid() );
        PayReq req = new PayReq();
        req.appId			= chargeBean.getAppid();
        req.partnerId		= chargeBean.getPartnerid();
        req.prepayId		= chargeBean.getPrepayid();
        // Fixed literal for WeChat app payment; the other fields are copied unchanged because sign
        // covers them.
        req.packageValue="Sign=WXPay";
        req.nonceStr		= chargeBean.getNoncestr();
        req.timeStamp		= chargeBean.getTimestamp();

        req.sign			= chargeBean.getSign();
        api.sendReq(req);
    }
}
