/*
 * Manages a live room from the broadcaster's side through LiveStreamModel. It fetches the
 * push-stream address, fetches a signature used for the IM login, and starts or stops the
 * broadcast. Results update MyLiveManageActivity directly, including its play button and its login
 * manager, and most paths end by dismissing loading.
 */
package com.wz.edu.parent.presenter;

import android.content.Context;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Sig;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.LiveStreamModel;
import com.wz.edu.parent.ui.activity.account.anchorcenter.MyLiveManageActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

public class MyLiveManagePresenter extends PresenterImpl<MyLiveManageActivity> {

    LiveStreamModel model = new LiveStreamModel();

    //获取推流地址
    public void getPushFlowAddress(String roomId) {
        // The raw response string is logged and passed to the view as is; a list response or a
        // network error only dismisses loading.
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.dismissLoading();
                Logger.e("riri : " + s);
                mView.showPushStreamResult(s);
            }

            @Override
            public void onSuccess(List<String> result) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                Logger.e(msg);
                mView.dismissLoading();
            }
        };
        model.getPushFlowAddress(roomId, callback);
    }

    //获取腾讯SIG
    public void getSIG() {
        model.getSIG(new Callback<Sig>() {
            @Override
            public void onSuccess(Sig sig) {
                //登录腾讯IM
                Logger.i("riri : " + sig.urlSig);
                // Casts the view to Context to read the saved user; concatenating with "" turns
                // userId into the String that imLogin takes, and urlSig is sent with it.
                mView.mTCLoginMgr.imLogin("" + ShareData.getUser((Context) mView).user.userId, sig.urlSig);
            }

            @Override
            public void onSuccess(List<Sig> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                // Codes 1001 and 1003 both show the not-created-yet message; every code dismisses
                // loading.
                if (code == 1001 || code == 1003) {
                    mView.showToast("您还未创建直播");
                }
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                Logger.e(msg);
                mView.dismissLoading();
            }
        });
    }

    //开始/停止直播
    public void changePlayStatus(final int state) {
        // Ignores the call while the loading dialog is already showing, so repeated taps send no
        // overlapping requests. The play button stays disabled and dimmed until a response
        // arrives.
        if (!mView.isLoadingDialogShowing()) {
            mView.showLoadingDialog("请稍后..");
            mView.btnPlay.setEnabled(false);
            mView.btnPlay.setAlpha(0.7f);
            Callback<String> callback = new Callback<String>() {
                @Override
                public void onSuccess(String s) {
                    mView.dismissLoading();
                    mView.btnPlay.setEnabled(true);
                    mView.btnPlay.setAlpha(1f);
                    // state 1 means the broadcast was started, so the button offers to end it on a
                    // red background; any other state restores the start text and the normal
                    // background.
                    if (state == 1) {
                        mView.btnPlay.setText("结束直播");
                        mView.btnPlay.setBackgroundResource(R.drawable.bg_dia_sure_red);
                        mView.showToast("已开始");
                    } else {
                        mView.btnPlay.setText("开始直播");
                        mView.btnPlay.setBackgroundResource(R.drawable.bg_dia_sure);
                        mView.showToast("已停止");
                    }
                }

                @Override
                public void onSuccess(List<String> result) {
                    mView.dismissLoading();
                }

                @Override
                public void onServerError(int code, String msg) {
                    // Only code 1002 shows a message here; both error paths re-enable the button
                    // and restore full opacity.
                    if (code == 1002) {
                        mView.showToast("您还未创建直播");
                    }
                    mView.dismissLoading();
                    mView.btnPlay.setEnabled(true);
                    mView.btnPlay.setAlpha(1f);
                }

                @Override
                public void onHttpError(String msg) {
                    Logger.e(msg);
                    mView.dismissLoading();
                    mView.btnPlay.setEnabled(true);
                    mView.btnPlay.setAlpha(1f);
                }
            };
            model.changePlayStatus(state, callback);
        }
    }
}
