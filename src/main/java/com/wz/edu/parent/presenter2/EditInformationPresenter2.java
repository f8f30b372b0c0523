/*
 * Saves the parent's edited profile. pushFilesToQiNiu uploads files with UploadUtil, joins the
 * returned URLs with commas and passes that string with the user data to updateUserInfo, which
 * validates with verify before sending anything through SettingModle. getArea loads three area
 * levels in a cascade, each successful level requesting the next. onDestroy cancels pending model
 * requests.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean.AreaBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.UpdateUserActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class EditInformationPresenter2 extends PresenterImpl<UpdateUserActivity> {
    private SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 将文件提交至七牛
     *
     * @param userBean
     * @param files
     */
    public void pushFilesToQiNiu(final UserInformation userBean, List<File> files) {
        // This upload uses the common token from ShareData; progress starts at 0 and is updated on
        // each percent callback.
        TokenBean uploadToken = ShareData.getCommonToken();
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // Joins with commas and no trailing comma: [a, b, c] gives "a,b,c", and an empty
                // list gives an empty string.
                StringBuffer url = new StringBuffer();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == urlList.size() - 1) {
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i) + ",");
                }
                mView.dismissProgress();
                // The joined string goes straight to updateUserInfo, so the user data is validated
                // only after the upload finishes.
                updateUserInfo(userBean,url.toString());
            }

            @Override
            public void onProgress(int percent) {
                mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                // On upload failure the progress is dismissed and no profile update is sent.
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        },10086);

    }

    /**
     * 修改个人信息
     *
     * @param userBean
     * @param files
     */
    public void updateUserInfo(UserInformation userBean, String files) {
        // verify has already shown the reason as a toast; here the failure is only logged and no
        // request is made.
        if (!verify(userBean)) {
            Logger.e("error userinfo upload");
        } else {
            mView.showLoading();
            Callback callback = new Callback() {
                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
                    // On success loading is hidden and the screen goes back.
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
                public void onServerError(int code, String msg) {
                    super.onServerError(code, msg);
                    mView.dismissLoading();
                    // Code 40009 gets its own toast after the base handling.
                    if (code==40009){
                        mView.showToast("修改失败，该手机号码已注册");
                    }
                }
            };
            model.updataUserInformation(files, userBean, callback);
        }

    }

    /**
     * Returns true only when the phone is non-empty and passes isMobileNo, and the email is either
     * empty or passes isEmail. The first failing rule shows its toast; the email is checked before
     * the phone format, so with both wrong only the email message appears.
     */
    private boolean verify(UserInformation userInformation) {
        boolean result = false;
        if (StrUtil.isEmpty(userInformation.phoneNum)) {
            mView.showToast("电话不能为空");
        } else if (!StrUtil.isEmpty(userInformation.eamil)) {
            if (!StrUtil.isEmail(userInformation.eamil)) {
                mView.showToast("邮箱格式不正确");
            } else if (!StrUtil.isMobileNo(userInformation.phoneNum)) {
                mView.showToast("电话格式不正确");
            } else {
                result = true;
            }
        } else if (!StrUtil.isMobileNo(userInformation.phoneNum)) {
            mView.showToast("电话格式不正确");
        } else {
            result = true;
        }
        return result;
    }
    /**
     * 获取区域信息
     * @param level
     * @param type
     */
    public void getArea(String level, final int type) {


        // type picks the level: 0 fills options1Items, 1 fills options2Items, 2 fills
        // options3Items. Levels 0 and 1 request the next level with the first item's id before
        // filling their own list, so one call with type 0 cascades down to the third level, which
        // sets isLoaded.
        Callback<AreaBean> callback = new Callback<AreaBean>() {
            @Override
            public void onSuccess(AreaBean o) {
            }

            @Override
            public void onSuccess(List<AreaBean> result) {
                if (type == 0) {
                     getArea( result.get(0).id, 1);
                      mView.options1Items.clear();
                      mView.options1Items.addAll(result);
                } else if (type == 1) {
                    // With an empty second level no third request is made, so the third list is
                    // cleared and isLoaded is not set by this pass.
                    if (result.size() > 0) {
                         getArea( result.get(0).id, 2);
                    } else {
                        // 没有下一级区域时清空第三级
                        mView.options3Items.clear();
                    }
                    mView.options2Items.clear();
                    mView.options2Items.addAll(result);
                    mView.setPopData2();
                } else if (type == 2) {
                    mView.isLoaded = true;
                    mView.options3Items.clear();
                    mView.options3Items.addAll(result);
                    mView.setPopData3();
                }
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        model.getArea(level, callback);
    }
}
