/*
 * Uploads a user's credential files, joins the returned URLs into one comma-separated string and
 * submits it with the user's organisation details through SettingModle. pushFilesToQiNiu shows
 * progress from 0 during the upload, then dismisses it and hands off to upgradeUserInfo, which can
 * also be called directly. verify gates the submit: an empty companyId, company or companyDoc
 * shows a toast and stops before any request is made. onDestroy cancels the model's outstanding
 * requests.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.UpgradeUserActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class UpgradePresenter extends PresenterImpl<UpgradeUserActivity> {
    /**
     * Shared by upgradeUserInfo, which sends requests through it, and onDestroy, which cancels
     * them.
     */
    private SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void pushFilesToQiNiu(final UserInformation userBean, List<File> files) {
        // Uses the common token, whereas VideoCreatePresenter uploads with
        // ShareData.getUploadToken().
        TokenBean uploadToken = ShareData.getCommonToken();
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // Every URL except the last gets a trailing comma, so ["u1","u2","u3"] becomes
                // "u1,u2,u3", a single URL stays as it is and an empty list gives "".
                StringBuffer url = new StringBuffer();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i != urlList.size() - 1) {
                        url.append(urlList.get(i) + ",");
                    } else {
                        url.append(urlList.get(i));
                        break;
                    }
                }
                mView.dismissProgress();
                // Validation runs only inside upgradeUserInfo, so missing fields are reported
                // after the files have already been uploaded.
                upgradeUserInfo(userBean, url.toString());
            }

            @Override
            public void onProgress(int percent) {
                mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                mView.dismissProgress();
                // On upload failure nothing is submitted; the user only gets a retry toast.
                ToastUtil.showToast("上传失败，请重试");
            }
        }, 10086);
    }

    public void upgradeUserInfo(UserInformation userBean, String files) {
        // verify has already shown the matching toast, so this path only logs and never shows the
        // loading indicator.
        if (!verify(userBean)) {
            Logger.e("error user upgrade");
            return;
        }
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // On success the screen is closed.
                mView.back();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.showToast("提交认证资料失败，请稍后再试");
            }
        };
        model.upgradeUserInformation(files, userBean, callback);
    }

    /**
     * Fields are checked in a fixed order and only the first empty one is reported. For example,
     * if both companyId and company are empty, only the ID toast appears.
     */
    private boolean verify(UserInformation userBean) {
        boolean result = false;
        if (StrUtil.isEmpty(userBean.companyId)) {
            mView.showToast("证件号码不能为空");
        } else if (StrUtil.isEmpty(userBean.company)) {
            mView.showToast("机构名称不能为空");
        } else if (StrUtil.isEmpty(userBean.companyDoc)) {
            mView.showToast("证件不能为空");

        } else {
            result = true;
        }
        return result;
    }

}
