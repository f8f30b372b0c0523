/*
 * Fetches a class's paged Lifesketch list from HomeLandModel for HomeItemFragment. Each callback
 * outcome becomes view calls that end loading and refreshing, switch the network-error view on or
 * off, and bind the rows. onDestroy cancels outstanding requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.HomeLandModel;
import com.wz.edu.parent.ui.fragment.home.HomeItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HomelandPresenter extends PresenterImpl<HomeItemFragment> {

    HomeLandModel model = new HomeLandModel();
    public List<Lifesketch> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getHomeLandList(int classesId, int page, int pageSize, boolean isRefresh) {
        Callback<Lifesketch> callback = new Callback<Lifesketch>() {
            @Override
            public void onSuccess(Lifesketch lifesketch) {
                mView.showNetError(false);
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Lifesketch> result) {
                mView.dismissLoading();
                mView.stopRefresh(true);
                mView.showNetError(false);
                // isRefresh is passed to bindAdapter unchanged, so the fragment decides whether
                // the rows replace or extend the list.
                mView.bindAdapter(result, isRefresh);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                // The base Callback handling runs first, followed by the same view reset as
                // onHttpError. No isAttach() check guards these view calls.
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }
        };
        model.getHomelandList(classesId, page, pageSize, callback);
    }
}
