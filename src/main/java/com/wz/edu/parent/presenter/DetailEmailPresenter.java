/*
 * Loads one master-mailbox thread and lets the user delete or reply to its messages, driving the
 * detail activity through loading, refresh and list-binding calls. Every server call goes through
 * one shared model with a callback that dismisses loading. Delete and reply successes both reload
 * the thread using the email id held by the view, so the list matches the server after a change.
 * The thread is flattened into the data list with the theme first, followed by its replies, and
 * destroying the presenter cancels outstanding requests.
 */
package com.wz.edu.parent.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.wz.edu.parent.bean.MasterDetailEmail;
import com.wz.edu.parent.bean.MasterEmail;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.MasterEmailModel;
import com.wz.edu.parent.ui.activity.school.mastermail.MasterDetaiEmailActivity;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailEmailPresenter extends PresenterImpl<MasterDetaiEmailActivity> {

    /**
     * Shared by all requests so onDestroy can cancel them together.
     */
    MasterEmailModel model = new MasterEmailModel();
    /**
     * Holds the flattened thread handed to the adapter; it is rebuilt in place on each load.
     */
    public List<MasterEmail> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending model requests so their callbacks do not run against a closed screen.
        model.cancelAllRequest();
    }


    public void getDetailMessage() {
        // The thread id comes from the message object the activity holds, so that object must be
        // set before this is called.
        int messageId = mView.msgBorad.emailId;
        DetailMessageFromServer(messageId);
    }


    private void DetailMessageFromServer(int messageId) {
        mView.showLoading();
        Callback<MasterDetailEmail> callback= new Callback<MasterDetailEmail>() {
            @Override
            public void onSuccess(MasterDetailEmail detailMessage) {
                mView.dismissLoading();
                mView.stopRefresh(true);
                // Clearing first makes repeated loads replace the list rather than append; a theme
                // with 2 replies always yields 3 rows.
                data.clear();
                data.add(detailMessage.theme);
                data.addAll(detailMessage.reply);
                mView.bindAdapter(data);
                mView.clear();
            }

            @Override
            public void onSuccess(List<MasterDetailEmail> result) {
                Log.e("22222","111111");
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        model.getEmailDetail(messageId,callback);
    }

    public void deleteMessage(int messageId) {
        deleteMessageFromServer(messageId);
    }


    private void deleteMessageFromServer(int messageId) {
        mView.showLoading();

        Callback callback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // Reloads the whole thread after a delete rather than removing a single row
                // locally.
                DetailMessageFromServer(mView.msgBorad.emailId);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }
        };
        model.deleteEmail(messageId,callback);

    }

    public void ReplyEmail(String content, String title, int parentId) {
        // Blank or null content is rejected with a toast before any loading indicator or request
        // starts.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入回复内容~");
        }else {
            mView.showLoading();
            Callback callback = new Callback() {

                @Override
                public void onSuccess(Object o) {
                    mView.dismissLoading();
                    mView.showToast("回复成功！");
                    // The new reply appears by reloading the thread, which rebuilds the list with
                    // it included.
                    DetailMessageFromServer(mView.msgBorad.emailId);
                }

                @Override
                public void onSuccess(List result) {

                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                }
            };

            model.addEmail(content,title,parentId,callback);
        }

    }

}
