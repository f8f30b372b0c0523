/*
 * Loads one page of sub-me info for a user through AnchorModel and gives it to the activity, then
 * tells the activity whether the refresh succeeded.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.SubMeInfo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.AnchorModel;
import com.wz.edu.parent.ui.activity.account.anchorcenter.SubMeActivity;

import java.util.List;

public class SubMePresenter extends PresenterImpl<SubMeActivity>{

    AnchorModel model = new AnchorModel();

    /**
     * isRefresh is only passed on to setAdapter with the result. A single-object success ends the
     * refresh as successful. An HTTP error ends it as failed and shows the message. List-form
     * results are ignored.
     */
    public void getSubInfo(int userId, int page, int size, final boolean isRefresh) {
        Callback<SubMeInfo> callback = new Callback<SubMeInfo>() {
            @Override
            public void onSuccess(SubMeInfo o) {
                mView.setAdapter(o, isRefresh);
                mView.stopRefresh(true);
            }

            @Override
            public void onSuccess(List<SubMeInfo> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh(false);
                mView.showToast(msg);
            }
        };
        model.getSubInfo(userId,page,size,callback);
    }
}
