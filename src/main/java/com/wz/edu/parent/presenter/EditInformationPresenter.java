/*
 * Edits the parent's account information. Any files are uploaded first with a shared upload token,
 * their URLs are joined into one comma-separated string, and then the profile and that string are
 * sent through the settings model. The profile is checked locally before any request, and the
 * view's loading or progress indicator brackets each step. getArea fills a three-level region
 * picker by chaining requests, with each level's first entry seeding the next level's request.
 * Pending requests are cancelled on destroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.AreaBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.EditInformationActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

public class EditInformationPresenter extends PresenterImpl<EditInformationActivity> {

    private SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void pushFilesToQiNiu(final UserInformation userBean, List<File> files) {

        final TokenBean uploadToken = ShareData.getCommonToken();
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // Joins URLs with commas and no trailing separator: ["a","b","c"] gives "a,b,c";
                // an empty list gives an empty string.
                StringBuffer url = new StringBuffer();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == urlList.size() - 1) {
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i) + ",");
                }
                mView.dismissProgress();
                // The profile update runs only after the upload callback reports finished,
                // carrying the joined URLs.
                updateUserInfo(userBean, url.toString());
            }

            @Override
            public void onProgress(int percent) {
                mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        }, 10086);
    }

    public void updateUserInfo(final UserInformation userBean, String files) {
        // A failed check has already shown its toast inside verify, so here only a log line is
        // written.
        if (!verify(userBean)) {
            Logger.e("error userinfo upload");
        } else {
            mView.showLoading();
            Callback callback = new Callback() {
                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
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
                    // Code 40009 is the only server error given its own message, telling the user
                    // the phone number is already registered.
                    if (code == 40009) {
                        mView.showToast("修改失败，该手机号码已注册");
                    }
                }
            };
            model.updataUserInformation(files, userBean, callback);

        }
    }


    /**
     * Phone is required. If email is empty, the phone must pass the mobile-number check. If email
     * is given, only the email format is checked, so a phone like "123" passes alongside a valid
     * email. Returns false after one toast for the first problem found.
     */
    private boolean verify(UserInformation userBean) {
        boolean result = false;
        if (StrUtil.isEmpty(userBean.phoneNum)) {
            mView.showToast("电话不能为空");
        } else if (StrUtil.isEmpty(userBean.eamil)) {
            if (!StrUtil.isMobileNo(userBean.phoneNum)) {
                mView.showToast("电话格式不正确");
            } else {
                result = true;
            }
        } else {
            if (!StrUtil.isEmail(userBean.eamil)) {
                mView.showToast("邮箱格式不正确");
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * type 0 loads the top level, 1 the second and 2 the third. Each success of type 0 or 1
     * immediately requests the next level using its first entry's id.
     */
    public void getArea(String level, final int type) {
        Callback<AreaBean> callback = new Callback<AreaBean>() {
            @Override
            public void onSuccess(AreaBean areaBean) {

            }

            @Override
            public void onSuccess(List<AreaBean> result) {
                if (type == 0) {
                    getArea(result.get(0).id, 1);
                    mView.options1Items.clear();
                    mView.options1Items.addAll(result);
                } else if (type == 1) {
                    if (result.size() > 0) {
                        getArea(result.get(0).id, 2);
                    } else {
                        // With no second-level entries there is nothing to seed a third request,
                        // so the third column is emptied instead.
                        mView.options3Items.clear();
                    }
                    mView.options2Items.clear();
                    mView.options2Items.addAll(result);
                    mView.setPopData2();
                } else if (type == 2) {
                    // The picker is marked loaded only when the third level arrives, at the end of
                    // the chain.
                    mView.isLoaded = true;
                    mView.options3Items.clear();
                    mView.options3Items.addAll(result);
                    mView.setPopData3();
                }
            }

            @Override
            public void onHttpError(String msg) {
                Logger.e(msg);
                mView.showToast("地区加载失败，请重试");
            }
        };
        model.getArea(level, callback);
    }

}
