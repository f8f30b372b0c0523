/*
 * Fetches a page of synchronous-course resources and binds them to the details activity.
 * getClassesCourse forwards to a private method that may show a loading indicator, builds a
 * callback and passes it to SynchronCoursModel. Every callback dismisses loading, then, only while
 * the view is attached, stops the refresh and sets the network-error view. onDestroy cancels the
 * model's outstanding requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SynchronCoursModel;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.SynchronousCourseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SynchronousCourseDetailsPresenter extends PresenterImpl<SynchronousCourseDetailsActivity> {

    private SynchronCoursModel mHomepageModel = new SynchronCoursModel();
    public List<FindResource> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomepageModel.cancelAllRequest();
    }

    public void getClassesCourse( int type, int page, int pageSize, boolean ifClear,boolean isloading) {
        classesCourseFromServer(type, page, pageSize, ifClear,isloading);

    }


    /**
     * isloading only decides whether showLoading is called. dismissLoading runs in every callback
     * either way, so the view is told to dismiss even when nothing was shown.
     */
    private void classesCourseFromServer(int type, int page, int pageSize, final boolean ifClear,boolean isloading) {
        if (isloading){
            mView.showLoading();
        }
        Callback<FindResource> callback = new Callback<FindResource>() {
            @Override
            public void onSuccess(FindResource result) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<FindResource> result) {
                mView.dismissLoading();
                if (isAttach()) {
                    stopLoading(true);
                    mView.showNetError(false);
                    // Only the list-form success binds data. ifClear is passed to bindAdapter
                    // together with the list.
                    mView.bindAdapter(result, ifClear);
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                if (isAttach()) {
                    stopLoading(false);
                    mView.showNetError(true);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // The superclass handler runs before the view is updated.
                super.onServerError(code, msg);
                mView.dismissLoading();
                if (isAttach()) {
                    mView.showNetError(true);
                    stopLoading(false);
                }
            }
        };
        // The model takes page and pageSize before type, which is a different order from this
        // method's parameters.
        mHomepageModel.getClassesCourse( page, pageSize, type, callback);
    }

    private void stopLoading(boolean success) {
        mView.stopRefresh(success);
    }
}
