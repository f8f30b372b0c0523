/*
 * Fetches an album's photos for PhotoActivity through ClassModel and keeps them in data, replacing
 * them on refresh and appending otherwise. Every callback first checks isAttach(), so a response
 * that arrives after the view detaches changes neither the view nor data. Success clears the error
 * state and passes the whole list to reFreshData, and network or server errors set the error
 * state.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.ui.activity.school.photo.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoPresenter extends PresenterImpl<PhotoActivity> {
    ClassModel model=new ClassModel();
    public ArrayList<PhotoDetail> data=new ArrayList<>();
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getPhoto(int albumId, final boolean isRefresh){
        Callback<PhotoDetail> callback = new Callback<PhotoDetail>() {
            @Override
            public void onSuccess(PhotoDetail photoDetail) {

            }

            @Override
            public void onSuccess(List<PhotoDetail> result) {
                if(isAttach()) {
                    mView.isNetError(false);
                    if(isRefresh){
                        data.clear();
                    }
                    data.addAll(result);
                    mView.reFreshData(data);
                }
            }

            @Override
            public void onHttpError(String msg) {
                if(isAttach()) {
                    mView.isNetError(true);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // The base handler runs before the attach check, so it runs even when the view is
                // gone.
                super.onServerError(code, msg);
                if(isAttach()) {
                    mView.isNetError(true);
                }
            }
        };
        model.photoDetail(albumId, callback);
    }
}
