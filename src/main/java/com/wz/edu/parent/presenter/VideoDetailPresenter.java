/*
 * Drives the resource detail screen: each public method sends one request, mostly through the
 * shared ResourceModle, and its callback pushes the result into the VideoDetailActivity. Beyond
 * calling view methods, the callbacks read and write flags held on the activity (isPay, isVip,
 * needShow, needToast), so the isPay and IsVip responses together decide whether the price text, a
 * toast or a follow-up post appears. Payment uses the WeChat SDK: payWechat fetches a prepared
 * order, sendReqToWeiXin stores the trade number and launches WeChat with the signed request, and
 * checkPay confirms the outcome. onDestroy cancels requests still pending on the model.
 */
package com.wz.edu.parent.presenter;

import android.content.Intent;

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
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailPresenter extends PresenterImpl<VideoDetailActivity>{
    /**
     * One model instance serves every request except the membership check, so a single
     * cancelAllRequest in onDestroy covers them.
     */
    ResourceModle modle = new ResourceModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        modle.cancelAllRequest();
    }

    public void getResourceDetail(String resId) {
        // Each callback below dismisses this indicator, but only while the view is still attached.
        mView.showLoading();
      Callback<ResourceDetail> callback = new Callback<ResourceDetail>() {
          @Override
          public void onSuccess(ResourceDetail resourceDetail) {
              if (isAttach()){
                  mView.dismissLoading();
                  // Only this single-object success fills the screen; the list variant just clears
                  // the loading and error states.
                  mView.initView(resourceDetail);
                  mView.setNetErrorView(false);
              }
          }

          @Override
          public void onSuccess(List<ResourceDetail> data) {
              if (isAttach()){
                  mView.dismissLoading();
                  mView.setNetErrorView(false);
              }
          }
          @Override
          public void onServerError(int status, String message) {
              super.onServerError(status, message);
              if (isAttach()){
                  // Any server error shows the error view; the toast appears only when the
                  // activity's history field equals 1.
                  mView.setNetErrorView(true);
                  mView.dismissLoading();
                  if (mView.history==1)
                  ToastUtil.showToast("资源不存在");
              }
          }

          @Override
          public void onHttpError(String error) {
              if (isAttach()){
                  mView.dismissLoading();
                  mView.setNetErrorView(true);
              }
          }
      };
        modle.getRecourceDetial(resId,callback);
    }

    /**
     * isSub is the current state: true cancels the subscription (that call also receives the
     * activity), false subscribes. On success the returned value's text goes to changeSub and an
     * ACTION_REFRESH broadcast is sent from the activity; HTTP errors leave the view unchanged.
     */
    public void subscribeOrCancle(String resId, boolean isSub) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                if (isAttach()){
                    mView.changeSub(data.toString());
                    mView.sendBroadcast(new Intent("ACTION_REFRESH"));
                }
            }

            @Override
            public void onSuccess(List data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        if (isSub){
            modle.cancleSubRes(resId,callback,mView);
        }else {
            modle.subscribeResoucre(resId,callback);
        }
    }

    public void getActivityByRes(String resId) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String o) {
                if (isAttach()){
                    try {
                        // The body is a JSON string; optString yields an empty string when
                        // activityId is absent, and that value is passed to setActivityVisible
                        // unchanged. A malformed body is only logged.
                        JSONObject object = new JSONObject(o);
                        String data = object.optString("activityId");
                        mView.setActivityVisible(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        modle.getActivity(resId,callback);
    }

    public void isSub(String resId) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                if (isAttach()){
                    // The server value's string form goes straight to setSub without parsing.
                    mView.setSub(data.toString());
                }
            }

            @Override
            public void onSuccess(List data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        modle.isSub(resId,callback);
    }

    public void isPay(final String id, final boolean isFromAct) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                if (isAttach()){
                    try {
                        JSONObject object = new JSONObject(data.toString());
                        // optInt returns 0 when isPay is missing or not numeric, so that case
                        // counts as not bought.
                        int isPay = object.optInt("isPay");// 0.没有购买
                        if (isPay==0){
                            mView.isPay=false;
                            // Playback starts only when isFromAct and needShow are both true, with
                            // the purchase state as the argument; a purchase refreshes the float
                            // bar either way.
                            if (isFromAct){
                                if (mView.needShow){
                                    mView.playRes(false);
                                }
                            }
                        }else {
                            mView.isPay=true;
                            mView.setFloatBar();
                            if (isFromAct){

                                if (mView.needShow){
                                    mView.playRes(true);
                                }
                            }
                        }
                        // Handshake with IsVip: if both flags start false, whichever response
                        // arrives second finds the other's flag set. For example, isPay first with
                        // isPay 0 does nothing here and sets needShow, and the later IsVip
                        // response then shows the price text; in the other order this branch shows
                        // it.
                        if (mView.needShow){
                            mView.postIsPay();
                        }else if (mView.needToast&&!mView.isPay){
                            mView.setPriceTv();
                        }

                        // Set after every parsed response, so later calls always take the
                        // postIsPay branch.
                        mView.needShow=true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccess(List data) {

            }
            @Override
            public void onHttpError(String error) {

            }
        };
        modle.isPay(id,callback);
    }

    public void isReserveAct(String actId) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                if (isAttach()){
                    try {
                        JSONObject object = new JSONObject(data.toString());
                        // isReserve defaults to 0 when absent and is passed to setorderTv as is.
                        int isReserve = object.optInt("isReserve");
                        mView.setorderTv(isReserve);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccess(List data) {

            }
            @Override
            public void onHttpError(String error) {

            }
        };
        modle.isReserve(actId,callback);
    }

    public void payWechat(Long id, String appId) {
        Callback<WechatPayBean> callback = new Callback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean wechatPayBean) {
                // The prepared order goes straight to the WeChat request builder; HTTP errors are
                // ignored and server errors go to the base Callback handling.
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

        // The trade number and the type resource are saved to shared preferences before WeChat is
        // launched, so they stay stored after control leaves this screen.
        SharedUtil.putString(mView, "trade_no",wechatPayBean.getTrade_no());
        SharedUtil.putString(mView, "trade_type","resource");
        chargeBean=wechatPayBean.getCharge();
        // The API object uses the app id from the server's charge, not the appId argument of
        // payWechat.
        IWXAPI api = WXAPIFactory.createWXAPI(mView, chargeBean.getAppid() );
        PayReq req = new PayReq();
        req.appId			= chargeBean.getAppid();
        req.partnerId		= chargeBean.getPartnerid();
        req.prepayId		= chargeBean.getPrepayid();
        // A fixed literal for WeChat app payment; the other fields are copied unchanged from the
        // signed charge, since sign was computed over them.
        req.packageValue="Sign=WXPay";
        req.nonceStr		= chargeBean.getNoncestr();
        req.timeStamp		= chargeBean.getTimestamp();

        req.sign			= chargeBean.getSign();
        api.sendReq(req);
    }

    public void IsVip(final boolean isFromAct) {
        SettingModle settingModle = new SettingModle();
        Callback<IsVip> callback = new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                if (isAttach()){
                    // Membership counts only when isMember is exactly "YES"; a non-member gets the
                    // toast only if needToast is already set.
                    if ("YES".equals(o.isMember)){
                        mView.isVip=true;
                    }else {
                        if (mView.needToast)
                        ToastUtil.showToast("这是vip资源，需要购买之后才能观看");
                    }
                    // Mirror of the isPay handshake: needToast selects postInof, otherwise
                    // needShow with an unpaid resource shows the price text; needToast is then set
                    // for all later responses.
                    if (mView.needToast){
                        mView.postInof();
                    }else if (mView.needShow&&!mView.isPay){
                        mView.setPriceTv();
                    }
                    mView.needToast=true;
                }
            }

            @Override
            public void onSuccess(List<IsVip> data) {

            }

            // Server and HTTP errors are swallowed, leaving isVip and needToast as they were.
            @Override
            public void onServerError(int status, String message) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        settingModle.isVip(callback);
    }

    public void checkPay(String tradeNO, String appId) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isAttach()){
                    // Any response text containing SUCCESS marks the resource paid and refreshes
                    // the float bar; other responses are only logged and leave isPay unchanged.
                    if (s.contains("SUCCESS")){
                        mView.isPay=true;
                        mView.setFloatBar();
                    }
                    Logger.e("支付状态："+s);
                }
            }

            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        modle.checkPayStatus(tradeNO,appId,callback);
    }
}
