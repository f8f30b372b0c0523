/*
 * Loads the user's profile through SettingModle and shows it in the activity. On request it also
 * reports sex and photo back to the view and updates the user stored in ShareData. onDestroy
 * cancels outstanding requests.
 */
package com.wz.edu.parent.presenter;

import android.content.Context;

import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.bean.UserInformation;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.UserInformationActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

public class UserInformationPresenter extends PresenterImpl<UserInformationActivity> {

    private SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * isReslut chooses the extra work. true also calls postInfo and copies realname, photo, sex,
     * email and birthday into the saved User. false only shows the information.
     */
    public void userInformationtoServer(final boolean isReslut) {
        mView.showLoading();
        Callback<UserInformation> callback = new Callback<UserInformation>() {
            @Override
            public void onSuccess(UserInformation userInformation) {
                mView.dismissLoading();
                if (isReslut) {
                    mView.postInfo(userInformation.sex, userInformation.photo);
                    // ShareData needs a Context, which is taken from the view by a cast. The
                    // stored user is read, changed in place and written back.
                    User user = ShareData.getUser((Context) mView);
                    user.user.realname = userInformation.realname;
                    user.user.userPhoto = userInformation.photo;
                    user.user.sex = userInformation.sex;
                    user.user.email=userInformation.eamil;
                    user.user.birthday=userInformation.birthday;
                    ShareData.saveUser((Context) mView, user);
                }
                mView.setInformation(userInformation);
            }

            @Override
            public void onSuccess(List<UserInformation> result) {

            }

            // Both error handlers show the raw message, and super.onServerError is not called
            // here.
            @Override
            public void onServerError(int errorCode, String errorMsg) {
                mView.dismissLoading();
                mView.showToast(errorMsg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.getUserInformation(callback);
    }
}
