/*
 * Handles WeChat payment and play counting for PlayVideoActivity1 through a ResourceModle.
 * payWechat requests a prepared order from the server and passes it to sendReqToWeiXin, which
 * stores the trade number and type in shared preferences and sends the signed PayReq to WeChat.
 * updateTimes reports a play of a resource and, on success, increments the activity's playCount.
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
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.util.List;

public class VideoPlayFroFindPersenter extends PresenterImpl<PlayVideoActivity1> {
    ResourceModle modle = new ResourceModle();

    public void payWechat(Long id, String appId) {
        Callback<WechatPayBean> callback = new Callback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean wechatPayBean) {
                // The prepared order is handed directly to the WeChat request builder.
                sendReqToWeiXin(wechatPayBean);
            }

            @Override
            public void onSuccess(List<WechatPayBean> data) {

            }

            @Override
            public void onHttpError(String error) {

            }

            // Server errors fall through to the base Callback handling; HTTP errors are ignored.
            @Override
            public void onServerError(int status, String message) {
                super.onServerError(status, message);
            }
        };
        modle.getWechatPay(id,appId,callback);
    }

    public void sendReqToWeiXin(WechatPayBean wechatPayBean) {
        WechatPayBean.ChargeBean chargeBean = new WechatPayBean.ChargeBean();

        // The trade number and the type resource are saved before the request is sent, so they
        // remain stored once control passes to WeChat.
        SharedUtil.putString(mView, "trade_no",wechatPayBean.getTrade_no());
        SharedUtil.putString(mView, "trade_type","resource");
        chargeBean=wechatPayBean.getCharge();
        IWXAPI api = WXAPIFactory.createWXAPI(mView, chargeBean.getAppid() );
        PayReq req = new PayReq();
        req.appId			= chargeBean.getAppid();
        req.partnerId		= chargeBean.getPartnerid();
        req.prepayId		= chargeBean.getPrepayid();
        // Fixed literal for WeChat app payment; the remaining fields must match the server's
        // signed charge.
        req.packageValue="Sign=WXPay";
        req.nonceStr		= chargeBean.getNoncestr();
        req.timeStamp		= chargeBean.getTimestamp();

        req.sign			= chargeBean.getSign();
        api.sendReq(req);
    }

    public void updateTimes(String resId) {
        // Uses its own ResourceModle instance, not the field.
        ResourceModle modle=new ResourceModle();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                // The local count rises only after the server accepts the update; failures leave
                // playCount unchanged.
                mView.playCount+=1;
            }

            @Override
            public void onSuccess(List data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        modle.updataPlayTimes(resId,callback,mView);
    }
}
