/*
 * Backs the screen for writing a message to a teacher through two requests on MessageBoardModel:
 * loading the teacher list and sending the message. Each request shows loading before it starts
 * and dismisses it in every callback. Each callback first checks isAttach, because a response can
 * arrive after the view has gone and mView must not be touched then. onDestroy cancels the model's
 * pending requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.MessageBoardModel;
import com.wz.edu.parent.ui.activity.school.homeschoolcom.AddMsgActivity;

import java.util.List;

/**
 * Posts a new message-board message to a teacher, and loads the teachers to pick from.
 */
public class AddMsgPresenter extends PresenterImpl<AddMsgActivity> {
    /**
     * Keeping one model per presenter lets onDestroy cancel exactly the requests this presenter
     * started.
     */
    MessageBoardModel model = new MessageBoardModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Loads the teachers the parent may write to and opens the picker with them.
     */
    public void getTeacherList() {
        mView.showLoading();
        Callback<MessageTeacher> callback = new Callback<MessageTeacher>() {
            // The teacher list arrives through the list overload, so the single-object success is
            // left empty.
            @Override
            public void onSuccess(MessageTeacher teacher) {
            }

            @Override
            public void onSuccess(List<MessageTeacher> result) {
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showTeacherPop(result);
            }

            @Override
            public void onServerError(int code, String msg) {
                // The base handling runs before the attach check, so it still runs when the view
                // is gone.
                super.onServerError(code, msg);
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!isAttach()) return;
                mView.dismissLoading();
                // A transport failure shows a fixed network-error text instead of the failure
                // message.
                mView.showToast("网络错误");
            }
        };
        model.getTeacherList(callback);
    }

    /**
     * Sends a new message (no parent message) to teacherId; on success the screen closes with
     * RESULT_OK so the board reloads.
     */
    public void addMsg(int teacherId, String content, String title) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast("留言成功");
                mView.back();
            }

            @Override
            public void onSuccess(List result) {
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.back();
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast("网络错误");
            }
        };
        // The fourth argument, -1, goes to the model alongside the teacher, content and title.
        model.addMessage(teacherId, content, title, -1, callback);
    }
}
