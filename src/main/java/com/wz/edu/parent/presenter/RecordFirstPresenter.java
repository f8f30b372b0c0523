/*
 * Requests one page of first-level growth records through RecordModel and passes the list to the
 * fragment. The refresh indicator stops on success, HTTP error and server error. RecordModel's
 * pending requests are cancelled in onDestroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.fragment.record.RecordFirstFragment;

import java.util.List;

/**
 * 成长记录的业务处理类
 */

public class RecordFirstPresenter extends PresenterImpl<RecordFirstFragment> {
    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取一级成长记录
     */
    public void getFirstList(int page,int size){
        // Records arrive through the list callback. The single-object overload is empty.
        Callback<RecordFirst> callback = new Callback<RecordFirst>() {
            @Override
            public void onSuccess(RecordFirst s) {

            }

            @Override
            public void onSuccess(List<RecordFirst> list) {
                mView.stopRefresh();
                mView.setData(list);
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh();
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.stopRefresh();
                // Stops refreshing first, then leaves any further handling to the base callback.
                super.onServerError(code, msg);
            }
        };
        model.recordFirstList(page,size,callback);
    }
}
