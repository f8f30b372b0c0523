/*
 * Receives WeChat pay results and turns them into toasts, a server-side status check and EventBus
 * notices. onCreate and onNewIntent both hand the launching intent to the SDK api, which calls
 * back onResp. A pay response with code 0 starts a status query through the shared ResourceModle.
 * The trade_type value stored in SharedUtil chooses the member or the ordinary query, and the
 * stored trade_no is passed to it. Each response first posts BuyMemberSuccess with type 0, and
 * only a server reply containing SUCCESS posts type 1.
 */
package com.wz.edu.parent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    /**
     * Shared by both status checks; onResp leaves the activity open on code 0 so that their
     * callbacks can close it.
     */
    ResourceModle modle = new ResourceModle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK reads the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused by a later WeChat
        // launch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Logger.e("BaseResp----------------- " + resp.errCode);
        // Posted before the type test, so subscribers get a type 0 event for every response,
        // including cancelled and failed ones.
        dataChanged(0);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            // 0 means the user finished paying in WeChat and -2 means a cancel; any other code is
            // shown as a failure. Only 0 skips finish here and waits for the server check to close
            // the activity.
            switch (resp.errCode) {
                case 0:
                    // The code that started payment is expected to have stored trade_type and
                    // trade_no; any trade_type other than "member" selects checkPay.
                    if ("member".equals(SharedUtil.getString(this, "trade_type"))) {
                        checkPayMember(SharedUtil.getString(this, "trade_no"), "YOUR_WECHAT_APP_ID");
                    } else {
                        checkPay(SharedUtil.getString(this, "trade_no"), "YOUR_WECHAT_APP_ID");
                    }

                    break;
                case -2:
                    ToastUtil.showToast("取消支付");
                    finish();
                    break;
                default:
                    ToastUtil.showToast("支付失败");
                    finish();
                    break;
            }
        }
    }

    public void checkPay(String tradeNO, String id) {
        Callback<String> call = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                // This is a substring test, so any reply containing SUCCESS counts as paid and
                // posts type 1; the activity closes either way.
                if (s.contains("SUCCESS")) {
                    ToastUtil.showToast("支付成功");
                    dataChanged(1);
                } else {
                    ToastUtil.showToast("支付失败");
                }
                finish();
                Logger.e("支付状态：" + s);
            }

            // A list reply carries no status here, so it only closes the activity.
            @Override
            public void onSuccess(List<String> s) {
                finish();
            }

            @Override
            public void onHttpError(String msg) {
                finish();

            }
        };
        modle.checkPayStatus(tradeNO, id, call);

    }

    /**
     * Same handling as checkPay, but it queries the member-purchase status through
     * checkPayMemerStatus.
     */
    public void checkPayMember(String tradeNO, String id) {
        Callback<String> call = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s.contains("SUCCESS")) {
                    ToastUtil.showToast("支付成功");
                    dataChanged(1);
                } else {
                    ToastUtil.showToast("支付失败");
                }
                finish();
                Logger.e("支付状态：" + s);
            }

            @Override
            public void onSuccess(List<String> s) {
                finish();
            }

            @Override
            public void onHttpError(String msg) {
                finish();
            }
        };
        modle.checkPayMemerStatus(tradeNO, id, call);

    }


    /**
     * Type 0 marks any pay response and type 1 a server-confirmed payment; subscribers tell them
     * apart by BuyMemberSuccess.type.
     */
    public void dataChanged(int type) {

        EventBus.getDefault().post(new BuyMemberSuccess(type));

    }

    /**
     * Posted on the default EventBus for both member and ordinary trades, with type as its only
     * payload.
     */
    public static class BuyMemberSuccess {
        public BuyMemberSuccess(int type) {
            this.type = type;
        }
        public int type;
    }
}
