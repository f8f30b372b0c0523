/*
 * Drives the resource detail screen. It loads the resource, any linked activity, whether the user
 * has paid or reserved, and whether the user is a member, and it starts an in-app WeChat payment.
 * Each request goes through ResourceModle (membership goes through a new SettingModle) with an
 * anonymous Callback that updates the attached LiveDetailActivity. The pay and membership checks
 * run separately and share the vipReq and payReq flags, so the price text waits for both answers.
 * Payment has two steps: payWechat fetches a charge, then sendReqToWeiXin hands it to the WeChat
 * SDK.
 */
package com.wz.edu.parent.presenter;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.utils.SharedUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenter extends PresenterImpl<LiveDetailActivity> {
    /**
     * Every ResourceModle request here goes through this one instance, so onDestroy can cancel
     * them all in one call.
     */
    ResourceModle modle = new ResourceModle();
    /**
     * Set once the membership answer has arrived; the pay callback reads it to decide whether the
     * price text can be set yet.
     */
    private boolean vipReq = false;
    /**
     * Set only when the pay check answered "not paid"; the membership callback reads it. With
     * vipReq it makes setPriceTv run from whichever of the two responses arrives second.
     */
    private boolean payReq = false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        modle.cancelAllRequest();
    }

    /**
     * Shows loading, then fetches one resource by id. A single-object success builds the screen
     * from it and hides the error view; a list success builds nothing; both failure paths show the
     * network-error view.
     */
    public void getResourceDetail(String id) {
        mView.showLoading();
        Callback<ResourceDetail> callback = new Callback<ResourceDetail>() {
            @Override
            public void onSuccess(ResourceDetail resourceBean) {
               // All UI work is skipped when the response lands after the view has detached.
               if(isAttach()) {
                   mView.dismissLoading();
                   mView.initView(resourceBean);
                   mView.setNetErrorView(false);

               }
            }

            @Override
            public void onSuccess(List<ResourceDetail> result) {
              if(isAttach()) {
                  mView.dismissLoading();
                  mView.setNetErrorView(false);
              }
            }
            @Override
            public void onServerError(int code, String msg) {
                if (isAttach()) {
                    mView.dismissLoading();
                    // Runs the base Callback's server-error handling before showing the error view
                    // and the server's message.
                    super.onServerError(code, msg);
                    mView.setNetErrorView(true);
                    mView.showToast(msg);
                }
            }

            @Override
            public void onHttpError(String msg) {
                if(isAttach()) {
                    mView.dismissLoading();
                    mView.setNetErrorView(true);
                }
            }
        };
        modle.getRecourceDetial(id,callback);
    }
    /**
     * Asks whether this resource has a linked activity and passes the response's activityId to the
     * view; optString does not throw when the key is absent.
     */
    public void getActivityByRes(String id) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isAttach()) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String activityId= jsonObject.optString("activityId");
                        mView.setActivityVisible(activityId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(List<String> result) {
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        modle.getActivity(id,callback);
    }

    /**
     * optInt reads a missing isPay field as 0, which is handled as not paid.
     */
    public void isPay(String id) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                if (isAttach()) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        int isPay = jsonObject.optInt("isPay");
                        // Example: isPay arrives first as 0, so payReq becomes true while vipReq
                        // is still false and nothing is shown; IsVip then answers, sets vipReq,
                        // sees payReq and calls setPriceTv. A nonzero isPay shows the float bar
                        // instead and leaves payReq false.
                        if(isPay==0){
                            payReq = true;
                            mView.isPay = false;
                            if (vipReq) {
                                mView.setPriceTv();
                            }
                        }else{
                            mView.isPay = true;
                            mView.setFloatBar();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        modle.isPay(id, callback);
    }

    /**
     * Reads isReserve (0 when absent) and passes the raw number to setorderTv.
     */
    public void isReserveAct(String id) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                if (isAttach()) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        int isReserve = jsonObject.optInt("isReserve");
                        mView.setorderTv(isReserve);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        modle.isReserve(id, callback);
    }
    /**
     * getString throws when "paid" is missing, which ends in the catch with no message shown. Only
     * the exact text "true" counts as success; any other value shows the failure message.
     */
    public  void getPayStatus(String id){
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                if (isAttach()) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String payid = jsonObject.getString("paid");
                        if ("true".equals(payid)) {
                            mView.showMsg("支付成功", "", "OK");
                        }else{
                            mView.showMsg("支付失败", "", "OK");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        modle.getPayStatus(id, callback);
    }
    /**
     * isVip on the view is only ever set to true here. vipReq is set after any successful answer,
     * member or not.
     */
    public void IsVip(){
        SettingModle settingModle = new SettingModle();
        Callback<IsVip> callback = new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                if (isAttach()) {
                    if ("YES".equals(o.isMember)) {
                        mView.isVip = true;
                    }
                    vipReq = true;
                    if (payReq) {
                        mView.setPriceTv();
                    }
                }
            }

            @Override
            public void onSuccess(List<IsVip> result) {

            }

            // Server and network errors are ignored, so vipReq stays false and this path never
            // triggers setPriceTv.
            @Override
            public void onServerError(int code, String msg) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        settingModle.isVip(callback);
    }
    /**
     * Requests a charge for the given id and app id; a single-object success goes straight to
     * sendReqToWeiXin.
     */
    public void payWechat(Long id ,String appId) {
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

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        modle.getWechatPay(id,appId,callback);

    }
    /**
     * Saves the trade number and the trade type "resource" in shared preferences before launching
     * the payment. It then copies the charge's fields into a PayReq and sends it through an IWXAPI
     * created for the charge's own app id.
     */
    public void sendReqToWeiXin(WechatPayBean wechatPayBean){
        WechatPayBean.ChargeBean chargebean= new WechatPayBean.ChargeBean();
        SharedUtil.putString(mView, "trade_no",wechatPayBean.getTrade_no());
        SharedUtil.putString(mView,"trade_type","resource");
        chargebean = wechatPayBean.getCharge();
        IWXAPI api = WXAPIFactory.createWXAPI(mView, chargebean.getAppid());
        PayReq request = new PayReq();
        request.appId = chargebean.getAppid();
        request.partnerId = chargebean.getPartnerid();
        request.prepayId= chargebean.getPrepayid();
        // A constant, not a field of the server response.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= chargebean.getNoncestr();
        request.timeStamp= chargebean.getTimestamp();
        request.sign= chargebean.getSign();
        api.sendReq(request);
}
}
