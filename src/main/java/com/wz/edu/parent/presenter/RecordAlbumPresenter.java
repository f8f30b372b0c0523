/*
 * Presenter that fetches a page of albums through RecordModel and hands the list to the fragment.
 * The refresh indicator stops on success, HTTP error and server error. RecordModel's pending
 * requests are cancelled in onDestroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.fragment.record.RecordAlbumFragment;

import java.util.List;

public class RecordAlbumPresenter extends PresenterImpl<RecordAlbumFragment> {
    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取专辑列表
     * @param page
     * @param pageSize
     */
    public void getAlbumList(int page,int pageSize){
        // The model delivers albums through the list callback. The single-object callback does
        // nothing.
        Callback<NewAlbum> callback = new Callback<NewAlbum>() {
            @Override
            public void onSuccess(NewAlbum s) {

            }

            @Override
            public void onSuccess(List<NewAlbum> list) {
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
                // Stops refreshing first, then leaves any further server-error handling to the
                // base callback.
                super.onServerError(code, msg);
            }
        };
        model.albumList(page, pageSize, callback);
    }
}
