/*
 * Loads pages of deleted notes through RecordModel for the recover-note screen and cancels pending
 * requests in onDestroy.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.record.RecoverNoteActivity;

import java.util.List;

public class RecoverNotePresenter extends PresenterImpl<RecoverNoteActivity> {

    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 删除的笔记列表
     */
    public void getDeleteList(int page, int size) {
        Callback<RecordNote> callback = new Callback<RecordNote>() {
            @Override
            public void onSuccess(RecordNote s) {

            }

            @Override
            public void onSuccess(List<RecordNote> result) {
                // The refresh stops before setData, and the result is passed on even when it is
                // null or empty.
                mView.stopRefresh();
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {
                // HTTP and server errors also stop the refresh; in the server case, handling then
                // passes to the base Callback.
                mView.stopRefresh();

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.stopRefresh();
                super.onServerError(code, msg);
            }
        };
        // page and size are forwarded unchanged to deleteNoteList.
        model.deleteNoteList(page, size, callback);
    }

}
