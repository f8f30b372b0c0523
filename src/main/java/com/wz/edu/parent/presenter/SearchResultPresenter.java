/*
 * Issues FindModel resource searches for one media type at a time. Each of the four public methods
 * stamps a fixed mediaType onto the caller's ResourceReqBean, builds a callback and calls
 * getResourceByType. The callbacks only forward server errors to the base Callback and leave the
 * view untouched. onDestroy cancels requests still in flight.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.SearchResultActivity;

import java.util.List;

public class SearchResultPresenter extends PresenterImpl<SearchResultActivity> {
    FindModel model =new FindModel();
    @Override public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Album search modifies the bean in place with mediaType 0, so the caller's object keeps that
     * value after the call returns.
     */
    public void getAlbumResource(ResourceReqBean bean){
        bean.mediaType = 0;
        Callback<FindResourceBean> callback =new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {

            }

            @Override public void onSuccess(List<FindResourceBean> result) {

            }
            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {
                // Server errors reach only the inherited Callback handling; nothing is shown on
                // the view.
                super.onServerError(code, msg);
            }
        };
        model.getResourceByType(bean,callback);
    }

    /**
     * Video search sends mediaType 3; like the other three methods, it overwrites any mediaType
     * already set on the bean.
     */
    public void getVideoResource(ResourceReqBean bean){
        bean.mediaType = 3;
        Callback<FindResourceBean> callback =new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {

            }

            @Override public void onSuccess(List<FindResourceBean> result) {

            }
            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        model.getResourceByType(bean,callback);
    }

    /**
     * Audio search sends mediaType 2 through the same path.
     */
    public void getAudioReource(ResourceReqBean bean){
        bean.mediaType = 2;
        Callback<FindResourceBean> callback =new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {

            }

            @Override public void onSuccess(List<FindResourceBean> result) {

            }
            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        model.getResourceByType(bean,callback);
    }

    /**
     * Live search sends mediaType 1. The four methods use the values 0, 1, 2 and 3, one each, so
     * reusing one bean for successive searches changes its type each time.
     */
    public void getLiveReource(ResourceReqBean bean){
        bean.mediaType = 1;
        Callback<FindResourceBean> callback =new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {

            }

            @Override public void onSuccess(List<FindResourceBean> result) {

            }
            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        model.getResourceByType(bean,callback);
    }
}
