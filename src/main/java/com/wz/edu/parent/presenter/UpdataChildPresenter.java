/*
 * Saves edited child information. pushFilesToQiNiu uploads the chosen files with the common token
 * from ShareData and reports progress to the view. It then joins the returned URLs with commas and
 * passes them to updateUserInfo, which sends them with the child bean through SettingModle and
 * closes the screen on success. onDestroy cancels SettingModle requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.ChlidBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.UpdataChildActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class UpdataChildPresenter extends PresenterImpl<UpdataChildActivity> {
    private SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void pushFilesToQiNiu(final ChlidBean userBean , List<File> files){
        TokenBean uploadToken = ShareData.getCommonToken();
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // Joins the URLs with commas and no trailing separator. ["a", "b", "c"] gives
                // "a,b,c", a single URL is appended alone, and an empty list gives an empty
                // string.
                StringBuffer url = new StringBuffer();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == urlList.size() - 1) {
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i) + ",");
                }
                // Progress is dismissed before updateUserInfo shows its own loading indicator.
                mView.dismissProgress();
                updateUserInfo(userBean,url.toString());
            }

            @Override
            public void onProgress(int percent) {
                mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                // When the upload fails, updateUserInfo is never called and the user only sees a
                // toast.
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        }, 10086);
    }
    /**
     * files is expected to be the already-joined URL string. Only a single-object success shows
     * the saved toast and returns to the previous screen. HTTP and server errors dismiss loading
     * and are only logged.
     */
    public void updateUserInfo(ChlidBean userBean, String files) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.showToast("保存成功");
                mView.back();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                Logger.e(msg);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                mView.dismissLoading();
                Logger.e(errorCode + errorMsg);
            }
        };
        model.UpdataChildInformation(files,userBean,callback);
    }


}
