/*
 * Sends play-count updates and starts WeChat payments for the media player screen, and reports the
 * results back through the attached MediaPlayActivity. Each public method builds an anonymous
 * Callback and hands it to a ResourceModle request. On success, the callback either bumps the
 * view's play counter or passes the returned charge data to sendReqToWeiXin, which builds a PayReq
 * and sends it through the WeChat SDK.
 */
package com.wz.edu.parent.presenter;

import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

public class AudioPresenter extends PresenterImpl<MediaPlayActivity> {
    ResourceModle modle = new ResourceModle();

    public void updateTimes(String id) {
        Callback callback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                // The counter on the view grows only once the server accepts the update, so a
                // failed request leaves it unchanged.
                mView.playCount++;
                Log.e("tag", "----------------" + o.toString());
            }

            @Override
            public void onSuccess(List o) {
            }

            @Override
            public void onHttpError(String errorEvent) {
            }
        };
        modle.updataPlayTimes(id, callback, mView);
    }

    public void payWechat(Long mediaId, String payChannel) {
        Callback<WechatPayBean> callback = new Callback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean wechatPayBean) {
                sendReqToWeiXin(wechatPayBean);
            }

            @Override
            public void onSuccess(List<WechatPayBean> wechatPayBeen) {

            }

            @Override
            public void onHttpError(String errorEvent) {

            }

            @Override
            public void onServerError(int code, String errorEvent) {
                super.onServerError(code, errorEvent);
                // Only server-side failures reach the user; network errors in onHttpError are
                // silent.
                ToastUtil.showToast("支付请求失败");
            }
        };
        modle.getWechatPay(mediaId, payChannel, callback);
    }

    public void sendReqToWeiXin(WechatPayBean wechatPayBean) {
        WechatPayBean.ChargeBean chargeInfo = new WechatPayBean.ChargeBean();
        // The trade number and a fixed trade type are written to shared storage before the request
        // goes out, so they are already stored when control returns from the WeChat app.
        SharedUtil.putString(mView, "trade_no", wechatPayBean.getTrade_no());
        SharedUtil.putString(mView, "trade_type", "resource");
        chargeInfo = wechatPayBean.getCharge();
        IWXAPI api = WXAPIFactory.createWXAPI(mView, chargeInfo.getAppid());
        PayReq request = new PayReq();
        request.appId = chargeInfo.getAppid();
        request.partnerId = chargeInfo.getPartnerid();
        request.prepayId = chargeInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = chargeInfo.getNoncestr();
        request.timeStamp = chargeInfo.getTimestamp();
        request.sign = chargeInfo.getSign();
        api.sendReq(request);
    }
}
