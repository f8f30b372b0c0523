/*
 * Drives an anchor's live screen: it fetches preview stream addresses and starts the view's player
 * on the first one ending in "flv", and it switches the broadcast on or off through the same
 * stream model. Both requests return early if the view's loading dialog is already showing, so a
 * second tap while a request is pending does nothing. Each request then shows the dialog and
 * leaves its callbacks to close it. Toggling also disables and dims the state button until a reply
 * arrives, and it restyles the button only on success.
 */
package com.wz.edu.parent.presenter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.LivePreview;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.LiveStreamModel;
import com.wz.edu.parent.ui.activity.account.anchorcenter.MyLivePlayActivity;
import com.wz.edu.parent.utils.Logger;

import java.util.List;

public class MyLivePlayPresenter extends PresenterImpl<MyLivePlayActivity> {
    /**
     * One model instance serves both the preview request and the status request.
     */
    LiveStreamModel model = new LiveStreamModel();

    /**
     * 获取预览地址
     */
    public void getPreviewUrl() {
        if (mView.isLoadingDialogShowing()) return;
        mView.showLoadingDialog("画面获取中..");
        Callback<LivePreview> callback = new Callback<LivePreview>() {
            @Override
            public void onSuccess(LivePreview livePreview) {
                // Stays false unless some address ends in "flv". When it is false, the toast and
                // dismissal below run, and that also covers a null preview or a null address list.
                boolean isGetUrl = false;
                if (livePreview != null && livePreview.liveUrls != null) {
                    //直播预览
                    // 1 for http(s) flv addresses, otherwise 0
                    int type = 0;
                    for (int i = 0; i < livePreview.liveUrls.size(); i++) {
                        if (livePreview.liveUrls.get(i).endsWith("flv")) {
                            final String url = livePreview.liveUrls.get(i);
                            if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
                                type = 1;
                            }
                            isGetUrl = true;
                            Log.e("url`````````", url);
                            // Playback is posted to the UI thread through runOnUiThread. The final
                            // copies let the anonymous Runnable capture the url and type.
                            final int finalType = type;
                            mView.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.mLivePlayer.startPlay(url, finalType);
                                }
                            });

                            break;
                        }
                    }

                }
                // When an address was found, the loading dialog is not dismissed in this method.
                if (!isGetUrl) {
                    mView.showToast("画面获取失败，拉流地址为空");
                    mView.dismissLoading();
                }
            }

            @Override
            public void onSuccess(List<LivePreview> result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                // Codes 1001 and 1003 show the "live not created yet" message. Any other server
                // error closes the dialog without a message.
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
        };
        model.getPreviewUrl(callback);
    }

    /**
     * 修改直播状态
     */

    public void changePlayStatus(final int state) {
        if (mView.isLoadingDialogShowing()) return;
        mView.showLoadingDialog("请稍后..");
        // The button stays disabled at 0.7 alpha until a reply comes. The single-object success
        // and both error branches restore it to enabled at full alpha.
        mView.tvState.setEnabled(false);
        mView.tvState.setAlpha(0.7f);
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.dismissLoading();
                mView.tvState.setEnabled(true);
                mView.tvState.setAlpha(1f);
                // State 1 means the broadcast was started, so the button now offers "stop", in red
                // with the off icon. Any other state is treated as stopped, and the button offers
                // "start" in white with the on icon.
                if (state == 1) {
                    mView.tvState.setText("停止直播");
                    mView.tvState.setTextColor(Color.parseColor("#fc6568"));
                    Drawable image = mView.getResources().getDrawable(R.mipmap.mine_live_ico_preview_off);
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set here to the drawable's minimum size first.
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    mView.tvState.setCompoundDrawables(image, null, null, null);
                    mView.showToast("已开始");
                } else {
                    mView.tvState.setText("开始直播");
                    mView.tvState.setTextColor(Color.WHITE);
                    Drawable image = mView.getResources().getDrawable(R.mipmap.mine_live_ico_preview_on);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    mView.tvState.setCompoundDrawables(image, null, null, null);
                    mView.showToast("已停止");
                }
            }

            @Override
            public void onSuccess(List<String> result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                // Here only code 1002 shows the "not created" message, unlike the 1001 and 1003
                // checked for the preview request.
                if (code == 1002) {
                    mView.showToast("您还未创建直播");
                }
                mView.dismissLoading();
                mView.tvState.setEnabled(true);
                mView.tvState.setAlpha(1f);
            }

            @Override
            public void onHttpError(String msg) {
                Logger.e(msg);
                mView.dismissLoading();
                mView.tvState.setEnabled(true);
                mView.tvState.setAlpha(1f);
            }
        };
        model.changePlayStatus(state, callback);
    }
}
