/*
 * Loads pages of deleted entries through RecordModel for the recover screen. Each outcome stops
 * the view's refresh, and onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.record.RecoverFirstActivity;

import java.util.List;

public class RecoverFirstPresenter extends PresenterImpl<RecoverFirstActivity> {

    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取首记已删列表
     *
     * @param page
     * @param size
     */
    public void getDeleteFirstList(int page, int size) {
        Callback<RecordFirst> callback = new Callback<RecordFirst>() {
            @Override
            public void onSuccess(RecordFirst recordFirst) {

            }

            @Override
            public void onSuccess(List<RecordFirst> result) {
                mView.stopRefresh();
                // setData receives the result without a null or empty check, so the view decides
                // how to show an empty page.
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh();

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.stopRefresh();
                // super.onServerError runs after stopRefresh, so any handling in the base Callback
                // sees the refresh already stopped.
                super.onServerError(code, msg);
            }
        };
        model.recordDeleteFirstList(page, size, callback);
    }
}
