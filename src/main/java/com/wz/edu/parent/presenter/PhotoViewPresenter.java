/*
 * Sends like and unlike requests for one photo from PhotoViewActivity through ClassModel. Both
 * methods follow the same pattern. On single-object success the view gets its own success call and
 * then dataChanged. A network error toasts a fixed network-error text. A server error runs the
 * base handler and then toasts the server's message. List-shaped successes are ignored, and
 * onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.ui.activity.school.photo.PhotoViewActivity;

import java.util.List;

public class PhotoViewPresenter extends PresenterImpl<PhotoViewActivity> {
    ClassModel model= new ClassModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void likePhoto(int photoId){
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.likeSuccess();
                // Both like and unlike end with dataChanged, so the view is told of a change after
                // either one.
                mView.dataChanged();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                // The text means "network error" and is fixed here; the server's message is shown
                // only for server errors.
                mView.showToast("网络错误");
            }

            @Override


            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.showToast(msg);
            }
        };
        model.likePhoto(photoId, callback);
    }

    public void delLikePhoto(int photoId){
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.delLikeSuccess();
                mView.dataChanged();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.showToast(msg);
            }
        };
        model.deletePhotoLike(photoId, callback);
    }
}
