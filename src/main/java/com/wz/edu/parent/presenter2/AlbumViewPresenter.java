/*
 * Loads an album's photos and deletes photos through a RecordModel, pushing results into
 * AlbumViewActivity. Neither request overrides the server-error callback, and HTTP errors are
 * ignored; onDestroy cancels pending requests before the superclass teardown.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.record.AlbumViewActivity;

import java.util.List;

public class AlbumViewPresenter extends PresenterImpl<AlbumViewActivity> {
    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }
    /**
     * 获取相册照片
     *
     * @param id
     */
    public void albumView(int id) {

        Callback<NewAlbum> callback = new Callback<NewAlbum>() {
            @Override
            public void onSuccess(NewAlbum o) {

                // Only a non-null album with a non-null attachment list reaches setData; otherwise
                // the view keeps what it already shows.
                if (o != null&&o.attachList!=null){
                    mView.setData(o.attachList);

                }

            }

            @Override
            public void onSuccess(List<NewAlbum> result) {


            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        model.albumView(id, callback);
    }

    /**
     * 删除照片
     *  @param ids
     */
    public void deletePic(String ids){

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String  o) {
                // After a successful delete the view drops the deleted pictures itself; the album
                // is not reloaded. The ids string goes to the model unchanged.
                mView.showToast("删除成功");
                mView.removeDletePic();

            }
            @Override
            public void onSuccess(List<String> result) {
            }
            @Override
            public void onHttpError(String msg) {
            }
        };
        model.deletePic(ids,callback);
    }
}
