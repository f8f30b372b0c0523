/*
 * Loads, pages and deletes mailbox messages for the mastermail screen through MasterEmailModel.
 * Fetched pages pile up in the public data list, which is cleared only when a load asks for it.
 * After a delete, the first page is reloaded with clearing. The callbacks drive the view's
 * loading, refresh and error states.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.MasterEmail;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.MasterEmailModel;
import com.wz.edu.parent.ui.activity.school.mastermail.MastermailActivity;

import java.util.ArrayList;
import java.util.List;

public class MasterEmailPresenter extends PresenterImpl<MastermailActivity> {
    MasterEmailModel model = new MasterEmailModel();
    /**
     * The list passed to the view's adapter. It grows by each page fetched and is emptied only by
     * a clearing load.
     */
    public List<MasterEmail> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * page and pageSize go to the server. ifClear replaces the list instead of appending to it,
     * isback lets a network error show the error view, and isloading shows the loading indicator
     * first.
     */
    public void getEmailList(int page, int pageSize, boolean ifClear, boolean isback, boolean isloading) {
        emailListFromServer(page, pageSize, ifClear, isback, isloading);
    }

    public void deleteMessage(int messageId) {
        deleteMessageFromServer(messageId);
    }

    private void deleteMessageFromServer(int messageId)  {

        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {

                mView.dismissLoading();
                // Reloads page 1 with 10 items, clearing old data and showing no loading
                // indicator, so the deleted message drops out of the list.
                getEmailList(1, 10, true, false,false);

            }

            @Override
            public void onSuccess(List result) {

                mView.dismissLoading();

            }
            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }

            @Override
            public void onHttpError(String msg) {

                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }
        };
        model.deletedelEmail(messageId, callback);
    }

    private void emailListFromServer(int page, int pageSize, final boolean ifClear, final boolean isback, boolean isloading) {
        if(isloading){
        mView.showLoading();}
        Callback<MasterEmail> callback = new Callback<MasterEmail>() {
            @Override
            public void onSuccess(MasterEmail msgBorad) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<MasterEmail> result) {
                mView.dismissLoading();
                stopLoading(true);
                if (ifClear) {
                    data.clear();
                }
                mView.stopRefresh(true);
                mView.showNetError(false);
                data.addAll(result);
                mView.bindAdapter(data, result, ifClear);

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }

            @Override
            public void onHttpError(String msg) {

                mView.dismissLoading();
                // Without isback, a network error only hides loading and leaves the refresh and
                // error views untouched.
                if (isback) {
                    mView.stopRefresh(false);
                    mView.showNetError(true);
                }
            }
        };
        model.getEmailList(page, pageSize, callback);
    }


    /**
     * Ends both the load-more and the refresh indicators, passing on whether the request
     * succeeded.
     */
    private void stopLoading(boolean ifSuccess) {
        mView.stopLoad();
        mView.stopRefresh(ifSuccess);
    }

}
