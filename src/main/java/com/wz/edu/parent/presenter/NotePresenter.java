/*
 * Loads pages of record notes for the note list fragment, filtered by a date string and an order
 * value, and passes each list reply straight to the fragment. Both error paths and the list reply
 * stop the refresh indicator. Pending record requests are cancelled when the presenter is
 * destroyed.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.fragment.record.NoteFragment;

import java.util.List;

public class NotePresenter extends PresenterImpl<NoteFragment>{
    RecordModel model = new RecordModel();
    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    public void getNoteList(int page, int size, String dtFilter,int order){
        Callback<RecordNote> callback = new Callback<RecordNote>() {
            @Override
            public void onServerError(int errorCode, String msg) {
                mView.stopRefresh();
                super.onServerError(errorCode, msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh();
            }

            // A single-note reply is not used.
            @Override
            public void onSuccess(RecordNote recordNote) {

            }

            @Override
            public void onSuccess(List<RecordNote> result) {
                mView.stopRefresh();
                // The received page goes to the fragment as is, and no list is kept in this
                // presenter.
                mView.setdata(result);
            }
        };
        model.getRecdiaryList(page, size, dtFilter,order, callback);
    }
}
