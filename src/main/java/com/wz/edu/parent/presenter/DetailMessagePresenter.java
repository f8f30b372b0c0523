/*
 * Shows a home-school message thread and lets the parent reply to it, delete replies and update a
 * message's state. The thread id and recipient id both come from the message object held by the
 * activity. Every successful reply or delete reloads the thread through the same detail request.
 * Load failures, server errors and a response missing its theme or replies all switch the view to
 * its net-error UI and stop the refresh as failed. Pending requests are cancelled when the
 * presenter is destroyed.
 */
package com.wz.edu.parent.presenter;

import android.text.TextUtils;

import com.wz.edu.parent.bean.DetailMessage;
import com.wz.edu.parent.bean.MsgBorad;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.MessageBoardModel;
import com.wz.edu.parent.ui.activity.school.homeschoolcom.DetailMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailMessagePresenter extends PresenterImpl<DetailMessageActivity> {

    MessageBoardModel model = new MessageBoardModel();
    /**
     * Flattened copy of the thread, theme first then replies; the adapter is bound to a separate
     * list in the same order.
     */
    public List<MsgBorad> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }


    public void getDetailMessage() {
        int messageId = mView.msgBorad.messageId;
        DetailMessageFromServer(messageId);
    }


    public void replyMessage() {
        // Recipient and content are read from the view; empty content stops here with a toast and
        // no request.
        int receivedId =mView.msgBorad.receiveId;
        String content = mView.getContent();
        if (TextUtils.isEmpty(content)) {
            mView.showToast("请输入回复内容!");
        } else {
            // Replies use a fixed title and take the thread's own message id as parent, so each
            // reply is sent under the theme.
            String title = "回复";
            int parentId = mView.msgBorad.messageId;
            replyMessageToServer(receivedId, content, title, parentId);
        }
    }

    private void replyMessageToServer(int receivedId, String content, String title, int parentId) {
        Callback callback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // The input is cleared only on success, so a failed send keeps the typed text.
                mView.clear();
                DetailMessageFromServer(mView.msgBorad.messageId);
            }


            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        model.addMessage(receivedId, content, title, parentId, callback);
    }

    private void DetailMessageFromServer(int messageId) {
        Callback<DetailMessage> callback = new Callback<DetailMessage>() {
            @Override
            public void onSuccess(DetailMessage detailMessage) {
                // Hides any earlier error UI before deciding whether this response is usable.
                mView.netErrorUi(false);
                // If either the theme or the reply list is missing, nothing is bound, loading
                // is dismissed and the net-error UI is shown.
                if (detailMessage.theme_msg == null || detailMessage.reply_msg==null) {
                    mView.dismissLoading();
                    mView.stopRefresh(false);
                    mView.netErrorUi(true);
                    return;
                }
                mView.dismissLoading();
                mView.stopRefresh(true);
                data.clear();
                data.add(detailMessage.theme_msg);
                data.addAll(detailMessage.reply_msg);
                // The theme is inserted at index 0 of the server's reply list itself, so a theme
                // with 2 replies gives a bound list of 3 entries, matching data.
                List<MsgBorad> msgBoard= detailMessage.reply_msg;
                msgBoard.add(0,detailMessage.theme_msg);
                mView.bindAdapter(msgBoard);
            }

            @Override
            public void onSuccess(List<DetailMessage> result) {
                mView.dismissLoading();
                mView.stopRefresh(true);
                mView.netErrorUi(false);
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.netErrorUi(true);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.netErrorUi(true);
            }
        };
        model.getMessageDetail(messageId,callback);

    }

    public void deleteMessageFromServer(int messageId) {
        Callback callback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // Reloads through getDetailMessage, which re-reads the thread id from the view.
                getDetailMessage();
            }

            @Override
            public void onSuccess(List result) {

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

        model.deleteReplyMessage(messageId,callback);

    }



    /**
     * Sends a state change for a message and ignores the outcome; only server errors reach the
     * base callback's handler.
     */
    public void updateState(int messageId, int type) {
        Callback callback=new Callback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        model.updateState(messageId,type,callback);
    }
}
