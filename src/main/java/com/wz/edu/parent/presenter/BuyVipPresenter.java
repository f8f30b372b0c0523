/*
 * Runs the membership purchase screen: it loads VIP products into the list, buys a product by id,
 * and starts and checks WeChat payments. payWechat fetches payment parameters from the server, and
 * sendReqToWeiXin saves the trade number and type through SharedUtil before passing a PayReq to
 * the WeChat SDK. checkState later reads those saved values to choose which status query to run,
 * so it depends on sendReqToWeiXin having saved them. Each status check treats any response
 * containing "SUCCESS" as paid and closes the screen.
 */
package com.wz.edu.parent.presenter;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wz.edu.parent.bean.VipProduct;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.VipModle;
import com.wz.edu.parent.ui.activity.account.BuyMemberActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

public class BuyVipPresenter extends PresenterImpl<BuyMemberActivity> {

    VipModle model = new VipModle();
    /**
     * Used only for the payment status queries; onDestroy cancels requests on model alone.
     */
    ResourceModle resourceModle = new ResourceModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Loading stays shown until a callback arrives. Only the list result reaches setListView;
     * errors dismiss loading with no message.
     */
    public void GetVipProduct() {
        mView.showLoading();
        Callback<VipProduct> callback = new Callback<VipProduct>() {
            @Override
            public void onSuccess(VipProduct product) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<VipProduct> result) {
                mView.dismissLoading();
                mView.setListView(result);

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.getVipProduct(callback);
    }

    /**
     * Only the single-object success shows the success toast and closes the screen; every other
     * outcome just dismisses loading.
     */
    public void buyVip(long payId){
        mView.showLoading();
        Callback<VipProduct> callback =new Callback<VipProduct>() {
            @Override
            public void onSuccess(VipProduct vipProduct) {
                mView.dismissLoading();
                mView.showToast("购买成功");
                mView.back();
            }

            @Override
            public void onSuccess(List<VipProduct> result) {
                mView.dismissLoading();

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.buyVipProduct(payId,callback);


    }

    /**
     * Shows no loading indicator. A successful response goes straight to sendReqToWeiXin, and
     * errors show the server or HTTP message as a toast.
     */
    public void payWechat(Long id,String appId) {
        Callback<WechatPayBean> callback = new Callback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean wechatPayBean) {
                sendReqToWeiXin(wechatPayBean);

            }

            @Override
            public void onSuccess(List<WechatPayBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.showToast(msg);
            }

        };
        model.getWechatPay(id,appId, callback);
    }

    /**
     * The trade number and the type "member" are saved before the request is sent, so checkState
     * can find them when the user comes back from WeChat. The appid in the charge is used both to
     * create the API and as the request's appId.
     */
    public void sendReqToWeiXin(WechatPayBean wechatPayBean) {

        WechatPayBean.ChargeBean chargeBean = new WechatPayBean.ChargeBean();
        SharedUtil.putString(mView, "trade_no", wechatPayBean.getTrade_no());//把微信返回的单号放入本地
        SharedUtil.putString(mView, "trade_type", "member");//记录订单类型

        chargeBean = wechatPayBean.getCharge();

        IWXAPI api = WXAPIFactory.createWXAPI(mView, chargeBean.getAppid());
        PayReq request = new PayReq();
        request.appId = chargeBean.getAppid();
        request.partnerId = chargeBean.getPartnerid();
        request.prepayId = chargeBean.getPrepayid();//预支付订单
        request.packageValue = "Sign=WXPay";//扩展字段 暂填写固定值Sign=WXPay
        request.nonceStr = chargeBean.getNoncestr();//随机串
        request.timeStamp = chargeBean.getTimestamp();//时间戳
        request.sign = chargeBean.getSign();//签名
        api.sendReq(request);//发送请求
    }


    /**
     * A saved type of "member" picks the membership status query; any other saved type, or none,
     * picks the general one. Both use the saved trade number.
     */
    public void checkState() {
        if("member".equals(SharedUtil.getString(mView, "trade_type"))){
            checkPayMember(SharedUtil.getString(mView, "trade_no"), "YOUR_WECHAT_APP_ID");
        }else {
            checkPay(SharedUtil.getString(mView, "trade_no"), "YOUR_WECHAT_APP_ID");
        }


    }


    public void checkPay(String tradeNO, String appId) {
        Callback<String> callback = new Callback<String>() {


            @Override
            public void onSuccess(String response) {
                // A substring test, so a response with "SUCCESS" anywhere counts as paid; any
                // other response shows the failure toast. Server errors fall back to Callback's
                // own handling because onServerError is not overridden here.
                if (response.contains("SUCCESS")) {
                    ToastUtil.showToast("支付成功");
                    mView.back();
                }else {
                    ToastUtil.showToast("支付失败");
                }
                Logger.e("支付状态：" + response);

            }


            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {

            }

        };
        resourceModle.checkPayStatus(tradeNO, appId, callback);


    }

    /**
     * Same handling as checkPay, but sent to the membership payment status query.
     */
    public void checkPayMember(String tradeNO, String appId) {
        Callback<String> callback = new Callback<String>() {


            @Override
            public void onSuccess(String response) {
                if (response.contains("SUCCESS")) {
                    ToastUtil.showToast("支付成功");
                    mView.back();
                }else {
                    ToastUtil.showToast("支付失败");
                }
                Logger.e("支付状态：" + response);

            }


            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {

            }

        };
        resourceModle.checkPayMemerStatus(tradeNO, appId, callback);

    }
}
