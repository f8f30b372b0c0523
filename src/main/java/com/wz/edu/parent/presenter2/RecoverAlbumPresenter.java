/*
 * Loads pages of deleted pictures for the recover-album screen through RecordModel. The view's
 * refresh stops on success, HTTP error and server error, and onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.record.RecoverAlbumActivity;

import java.util.List;

public class RecoverAlbumPresenter extends PresenterImpl<RecoverAlbumActivity> {

    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取已删图片列表
     *
     * @param page
     */
    public void getDeleteList(int page,int size) {
        Callback<NewAlbum> callback = new Callback<NewAlbum>() {
            @Override
            public void onSuccess(NewAlbum newAlbum) {

            }

            @Override
            public void onSuccess(List<NewAlbum> result) {
                mView.stopRefresh();
                // No null or empty check is made here, so setData must accept a null or empty
                // page.
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh();
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.stopRefresh();
                super.onServerError(code, msg);
            }
        };
        // page and size pass straight through to the request.
        model.deletePicList(page,size,callback);
    }
}
