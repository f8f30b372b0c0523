/*
 * Drives the book detail screen: it loads the book and its subscription, purchase and membership
 * status, toggles the subscription, and runs a pay dialog that leads into a WeChat payment and a
 * later status check. Most requests go through the single ShelfModel field, which onDestroy
 * cancels; isVip and checkPay create their own model on each call. Callbacks push results into
 * BookDetailActivity, mostly after isAttach confirms the view is still there. Payment flows from
 * showBuyPop to payWechat to sendReqToWeiXin, and checkPay sets the activity's isPay flag once the
 * status reports success.
 */
package com.wz.edu.parent.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.BookDetail;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.activity.shelf.BookDetailActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.SharedUtil;

import java.text.DecimalFormat;
import java.util.List;

public class BookDetailPresenter extends PresenterImpl<BookDetailActivity> {
    ShelfModel model = new ShelfModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whatever the ShelfModel field still has in flight once the presenter is torn
        // down; requests made through the per-call models in isVip and checkPay are not part of
        // this.
        model.cancelAllRequest();
    }

    public void getBookDetail(String id) {
        // The loading indicator shown here is dismissed by the single-object success handler, the
        // network error handler and the server error handler below.
        mView.showLoading();
        Callback<BookDetail> callback = new Callback<BookDetail>() {
            @Override
            public void onSuccess(BookDetail bean) {
                mView.dismissLoading();
                if (isAttach()) {
                    mView.setData(bean);
                }
            }

            @Override
            public void onSuccess(List<BookDetail> shelfBeen) {

            }

            @Override
            public void onHttpError(String errorEvent) {
                mView.dismissLoading();
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String errorEvent) {
                mView.dismissLoading();
                // Server failures show the text that came with the error, unlike the fixed message
                // used for network failures.
                mView.showToast(errorEvent);
            }
        };
        model.getBookDetail(id, callback);
    }

    public void isSub(String id) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String aBoolean) {
                if (isAttach()) {
                    mView.setSub(aBoolean);
                }
            }

            @Override
            public void onSuccess(List<String> aBooleen) {

            }

            @Override
            public void onHttpError(String errorEvent) {
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String errorEvent) {
                mView.showToast(errorEvent);
            }
        };
        model.isSub(id, callback);
    }

    /**
     * isSub is the current state: true cancels the subscription and false creates one, and both
     * share one callback. Both failure handlers do nothing, so the view changes only after a
     * successful toggle.
     */
    public void subscribeOrCancle(String id, boolean isSub) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String aBoolean) {
                if (isAttach()) {
                    // The view updates its own state first, then broadcasts the refresh action so
                    // any receiver registered for it can reload.
                    mView.setSubAfterChange();
                    //发送广播刷新书架
                    mView.sendBroadcast(new Intent("ACTION_REFRESH"));
                }
            }

            @Override
            public void onSuccess(List<String> aBooleen) {

            }

            @Override
            public void onHttpError(String errorEvent) {
            }

            @Override
            public void onServerError(int code, String errorEvent) {
            }
        };
        if (isSub) {
            model.cancelSubscribeBook(id, callback, mView);
        } else {
            model.subscribeBook(id, callback);
        }

    }

    public void isPay(String id) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String aBoolean) {
                if (isAttach()) {
                    // The pay status string is passed unchanged; checkPay later calls the same
                    // setter with "1" after a confirmed payment.
                    mView.setBuyButton(aBoolean);

                }
            }

            @Override
            public void onSuccess(List<String> aBooleen) {

            }

            @Override
            public void onHttpError(String errorEvent) {
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String errorEvent) {
                mView.showToast(errorEvent);
            }
        };
        model.isPay(id, callback);
    }

    public void showBuyPop(String id, float price) {
        // Builds a full-screen dialog from the pay layout that shows the price and lets the user
        // pick WeChat or Alipay by toggling which check image is visible.
        LayoutInflater inflater = (LayoutInflater) mView.getSystemService(mView.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.layout_pop_pay, null);
        TextView priceTv1 = (TextView) popView.findViewById(R.id.totalPriceTv);
        // For a price of 12.5 the label reads "12.50 元", because formatPrice keeps two decimals
        // and its pattern ends in a space.
        priceTv1.setText(formatPrice(price) + "元");
        final Dialog dialog = new Dialog(mView, R.style.alert_dialog);
        dialog.setContentView(popView);
        // -1 for both sizes is MATCH_PARENT, so the dialog window fills the screen.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setWindowAnimations(R.style.mydialog_fade_in_out);//设置窗口的动画
        final View wechatImg = popView.findViewById(R.id.wechatImg);
        final View alipayImg = popView.findViewById(R.id.alipayImg);
        popView.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each click on an option row shows its own check image and hides the other; the pay
        // button later reads that visibility as the chosen method.
        popView.findViewById(R.id.wechatPayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatImg.setVisibility(View.VISIBLE);
                alipayImg.setVisibility(View.GONE);
            }
        });
        popView.findViewById(R.id.alipayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatImg.setVisibility(View.GONE);
                alipayImg.setVisibility(View.VISIBLE);
            }
        });
        popView.findViewById(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before any payment starts, so a tap with neither image visible
                // just closes it.
                dialog.dismiss();
                if (wechatImg.getVisibility() == View.VISIBLE) {
                    // The id string is parsed into the media id; a non-numeric id throws
                    // NumberFormatException here.
                    payWechat(Long.parseLong(id), "YOUR_WECHAT_APP_ID");
                    // The flag is cleared after payWechat returns; the charge data reaches
                    // sendReqToWeiXin through the callback, not through this call.
                    mView.hasPayResult = false;
                } else if (alipayImg.getVisibility() == View.VISIBLE) {

                }

            }
        });
        dialog.show();

    }

    public String formatPrice(float fl) {
        // The pattern keeps at least one integer digit and exactly two decimals, with a trailing
        // space as a literal suffix: 3.456f gives "3.46 " and 0f gives "0.00 ".
        java.text.DecimalFormat df = new java.text.DecimalFormat("#####0.00 ");
        return df.format(fl);
    }

    public void payWechat(Long mediaId, String payChannel) {
        Callback<WechatPayBean> callback = new Callback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean wechatPayBean) {
                // A successful charge response goes straight to the WeChat SDK; network errors are
                // silent, and server errors fall back to the base Callback handling.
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
            }
        };
        model.getWechatPay(mediaId, payChannel, callback);
    }

    public void sendReqToWeiXin(WechatPayBean wechatPayBean) {
        WechatPayBean.ChargeBean chargeInfo = new WechatPayBean.ChargeBean();
        // The trade number and trade type are stored before the SDK call, under the same keys
        // AudioPresenter uses.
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

    public void isVip() {
        SettingModle settingModle = new SettingModle();
        Callback<IsVip> callback = new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                // Only an exact "YES" marks the user as a member; null, lowercase or any other
                // value sets isVip to false.
                if ("YES".equals(o.isMember)) {
                    mView.isVip = true;
                } else {
                    mView.isVip = false;
                }
            }

            @Override
            public void onSuccess(List<IsVip> o) {

            }

            @Override
            public void onServerError(int code, String errorEvent) {

            }

            @Override
            public void onHttpError(String errorEvent) {

            }
        };
        settingModle.isVip(callback);
    }

    public void checkPay(String outTradeNo, String idpayNo) {
        ResourceModle model = new ResourceModle();
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String aBoolean) {
                if (isAttach()) {
                    // The match is a substring test, so any status text containing SUCCESS counts.
                    // On a match the view is flagged as paid and the buy button gets the same "1"
                    // value; otherwise only the log line runs.
                    if (aBoolean.contains("SUCCESS")) {
                        mView.isPay = true;
                        mView.setBuyButton("1");
                    }
                    Logger.e("支付状态：" + aBoolean);
                }
            }

            @Override
            public void onSuccess(List<String> aBooleen) {

            }

            @Override
            public void onHttpError(String errorEvent) {

            }
        };
        model.checkPayStatus(outTradeNo, idpayNo, callback);
    }
}
