/*
 * Backs the resource-type fragment. Four loaders fetch resources through
 * FindModel.getResourceByType, and each first sets mediaType on the caller's request bean. A fifth
 * call asks SettingModle whether the user is a member. The loaders share one callback shape: a
 * single-object result goes to setData with isAdd and the refresh stops as successful, while HTTP
 * and server errors show the network-error state and stop the refresh as failed. List-form results
 * are ignored. onDestroy cancels FindModel's requests, but the membership check uses its own
 * SettingModle instance.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.fragment.find.TypeResourceFragment;

import java.util.List;

public class TypeResFragmentPresenter extends PresenterImpl<TypeResourceFragment> {
    FindModel model = new FindModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Writes mediaType 0 into the caller's bean, so the object keeps that value after the call. A
     * bean reused across loaders carries whichever value was written last.
     */
    public void getAlbumResource(final ResourceReqBean bean, final boolean isAdd) {
        bean.mediaType = 0;
        Callback<FindResourceBean> callback = new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {
                // Here the refresh is stopped before setData, which is the reverse of the order in
                // the other three loaders.
                mView.stopRefresh(true);
                mView.setData(findResourceBean,isAdd);
            }

            @Override
            public void onSuccess(List<FindResourceBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.setNetError(true);
                mView.stopRefresh(false);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                // The superclass handler runs first, and then the view switches to its error
                // state.
                super.onServerError(errorCode, errorMsg);
                mView.setNetError(true);
                mView.stopRefresh(false);
            }
        };
        model.getResourceByType(bean, callback);
    }

    /**
     * Same flow as getAlbumResource, with mediaType set to 3.
     */
    public void getVideoResource(final ResourceReqBean bean, final boolean isAdd) {
        bean.mediaType = 3;
        Callback<FindResourceBean> callback = new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {
                mView.setData(findResourceBean,isAdd);
                mView.stopRefresh(true);
            }

            @Override
            public void onSuccess(List<FindResourceBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.setNetError(true);
                mView.stopRefresh(false);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                mView.setNetError(true);
                mView.stopRefresh(false);
            }
        };
        model.getResourceByType(bean, callback);
    }

    /**
     * Same flow as getAlbumResource, with mediaType set to 2.
     */
    public void getAudioReource(final ResourceReqBean bean, final boolean isAdd) {
        bean.mediaType = 2;
        Callback<FindResourceBean> callback = new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {
                mView.setData(findResourceBean,isAdd);
                mView.stopRefresh(true);
            }

            @Override
            public void onSuccess(List<FindResourceBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.setNetError(true);
                mView.stopRefresh(false);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                mView.setNetError(true);
                mView.stopRefresh(false);
            }
        };
        model.getResourceByType(bean, callback);
    }
    /**
     * Same flow as getAlbumResource, with mediaType set to 1.
     */
    public void getLiveReource(final ResourceReqBean bean, final boolean isAdd) {
        bean.mediaType = 1;
        Callback<FindResourceBean> callback = new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {
                mView.setData(findResourceBean,isAdd);
                mView.stopRefresh(true);
            }

            @Override
            public void onSuccess(List<FindResourceBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.setNetError(true);
                mView.stopRefresh(false);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                mView.setNetError(true);
                mView.stopRefresh(false);
            }
        };
        model.getResourceByType(bean, callback);
    }
    /**
     * Shows loading and queries membership through a fresh SettingModle. Only a single-object
     * result passes isMember to the view. Every other outcome only dismisses loading, so the
     * view's member flag stays as it was.
     */
    public void IsVip( ) {
        SettingModle settingModle =new SettingModle();
        mView.showLoading();
        Callback<IsVip> callback=new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                mView.dismissLoading();
                mView.setMember(o.isMember);
            }

            @Override
            public void onSuccess(List<IsVip> result) {
                mView.dismissLoading();
            }

            // Unlike the loaders, this server-error handler does not call super.onServerError.
            @Override
            public void onServerError(int errorCode, String errorMsg) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }



        };
        settingModle.isVip(callback);
    }
}
