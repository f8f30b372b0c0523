/*
 * Loads the user's subscriptions page by page and cancels single subscriptions, passing the
 * results to the subscription screen. The isMore flag chosen at request time decides whether the
 * load-more or the pull-to-refresh indicator stops when the reply lands. The same flag is passed
 * to the view's binding along with the data. Deleting shows a loading indicator and, on success,
 * hands the row position and its swipe layout back to the view.
 */
package com.wz.edu.parent.presenter;

import com.daimajia.swipe.SwipeLayout;
import com.wz.edu.parent.bean.Subscription;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.SubscriptionModel;
import com.wz.edu.parent.ui.activity.account.MySubActivity;
import com.wz.edu.parent.utils.Logger;

import java.util.List;

public class MySubPresenter extends PresenterImpl<MySubActivity> {
    SubscriptionModel subscriptionModel = new SubscriptionModel();
    ResourceModle resourceModle = new ResourceModle();

    /**
     * isMore is final so the callbacks can capture it. The single-object success binds the data
     * without dismissing loading, while the error and list paths dismiss it.
     */
    public void getSubList(int page, int pageSize, final boolean isMore) {
        Callback<Subscription> callback = new Callback<Subscription>() {
            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                if (isMore) {
                    mView.stopLoad();
                } else {
                    mView.stopRefresh();
                }
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Subscription subscription) {
                mView.bindAdapter(subscription, isMore);
                if (isMore) {
                    mView.stopLoad();
                } else {
                    mView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(List<Subscription> result) {
                mView.dismissLoading();
                if (isMore) {
                    mView.stopLoad();
                } else {
                    mView.stopRefresh();
                }
            }
        };
        subscriptionModel.getSubList(page, pageSize, callback);
    }

    /**
     * The position and layout pass through unchanged so the view can remove the matching row once
     * the server confirms. A failed call only hides the loading indicator.
     */
    public void deleteSub(String id, final int position, final SwipeLayout layout) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                mView.deleteSubSuccess(position, layout);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        // The view itself goes to the model along with the subscription id and callback.
        resourceModle.cancleSubRes(id, callback, mView);
    }
}
