/*
 * Fetches a page of micro-video items for ChildVideoActivity through a MovideModel, passing page,
 * size, filter and order through unchanged. The list, HTTP-error and server-error callbacks each
 * stop the refresh indicator; onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.ChildVideo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.MovideModel;
import com.wz.edu.parent.ui.activity.childvideo.ChildVideoActivity;

import java.util.List;

public class ChildVideoPresenter extends PresenterImpl<ChildVideoActivity> {

    MovideModel model = new MovideModel();
    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取微视频列表
     * @param page
     * @param size
     * @param filter
     * @param order
     */
    public void getMovidelist(int page, int size, String filter, int order){

        Callback<ChildVideo> callback = new Callback<ChildVideo>() {
            @Override
            public void onSuccess(ChildVideo  o) {
            }

            @Override
            public void onSuccess(List<ChildVideo> result) {
                // Only the list overload carries data, and the result is handed to setData as-is
                // after the refresh stops.
                mView.stopRefresh();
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
        model.movieList(page,size,filter,order,callback);

    }
}
