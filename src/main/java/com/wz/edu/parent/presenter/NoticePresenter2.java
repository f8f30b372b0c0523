/*
 * Drives the account screen's subscription badge and notice list by sending requests through
 * several model objects and passing results to the attached AccountFragment. Two paths set the
 * same bindSubState flag. One is the unread reply count from getUnreadeCount. The other is
 * getSubList followed by checkSubState, which compares subscribed albums against locally stored
 * item counts. Whichever response arrives last decides what the view shows. getSubList stores its
 * response in mySubscription, which checkSubState reads, so checkSubState has nothing to compare
 * until a subscription response has arrived.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.adapter2.UnreadeMessage;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.bean.SubAlumb;
import com.wz.edu.parent.bean.Subscription;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.BannerModel;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.net.model.SubscriptionModel;
import com.wz.edu.parent.ui.fragment.account.AccountFragment;

import java.util.List;

public class NoticePresenter2 extends PresenterImpl<AccountFragment> {


    SettingModle model = new SettingModle();
    BannerModel settingModel = new BannerModel();
    SubscriptionModel subscriptionModel = new SubscriptionModel();
    ResourceModle resourceModle = new ResourceModle();



    /**
     * Cancels pending requests on the settings and banner models when the presenter is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
        settingModel.cancelAllRequest();
    }


    public void getUnreadeCount() {
        Callback<UnreadeMessage> callback = new Callback<UnreadeMessage>() {
            @Override
            public void onSuccess(UnreadeMessage data) {
                if (data != null) {
                    // A count of zero or below clears the flag, and any positive count, such as 3,
                    // sets it. A null response leaves the view unchanged.
                    if (data.count <= 0) {
                       mView.bindSubState(false);
                    } else {
                        mView.bindSubState(true);
                    }
                }
            }

            @Override
            public void onSuccess(List<UnreadeMessage> result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        settingModel.unreadReplyCount(callback);
    }



    /**
     * Requests one page of quick notices. The list callback hands each page straight to
     * bindAdapter, so combining pages is left to the view. Errors are ignored and the view keeps
     * its previous list.
     */
    public void getQuickNotice(int page, int pageSize, boolean ifClear) {
        Callback<QuickNotice> callback = new Callback<QuickNotice>() {
            @Override
            public void onSuccess(QuickNotice quickNotice) {

            }

            @Override
            public void onSuccess(List<QuickNotice> result) {
                mView.bindAdapter(result);
            }

            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {

            }
        };

        model.getQuickNotice(page, pageSize, callback);
    }

    //判断是否是vip
    public void IsVip() {
        // Every outcome hides the loading indicator, but only the single-object success passes the
        // result on to isnoVip.
        Callback<IsVip> callback = new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                mView.dismissLoading();
                mView.isnoVip(o);
            }

            @Override
            public void onSuccess(List<IsVip> result) {

                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {

                mView.dismissLoading();

            }

            @Override
            public void onHttpError(String msg) {

                mView.dismissLoading();
            }
        };
        model.isVip(callback);
    }
    /**
     * Holds the last subscription response so checkSubState, which is public, can run again
     * without a new request.
     */
    private Subscription mySubscription;

    public void getSubList() {
        Callback<Subscription> callback = new Callback<Subscription>() {
            @Override
            public void onSuccess(Subscription subscription) {
                mySubscription = subscription;
                checkSubState();
            }

            @Override
            public void onSuccess(List<Subscription> result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        // Asks for page 0 with a page size of 1000 so the subscription list comes back in a single
        // response.
        subscriptionModel.getSubList(0, 1000, callback);
    }

    public void checkSubState() {

        // Returns without touching the view when nothing has been loaded or the content is null,
        // so the flag keeps its previous value.
        if(mySubscription==null||mySubscription.getContent()==null){
            return;
        }

        List<Subscription.ContentBean> content=mySubscription.getContent();
        boolean hasUpdate=false;
        // Looks up the stored SubAlumb for each subscribed album by id and skips albums with no
        // stored record. The first album whose itemSize differs from oldItemSize, for example 12
        // against 10, marks an update and ends the scan.
        for (Subscription.ContentBean contentBean:content){
            SubAlumb subAlumb=DBManager.getInstance(mView.getActivity()).getSubAlumb(contentBean.getId());
            if(subAlumb!=null){
                if(subAlumb.getItemSize()!=subAlumb.getOldItemSize()){
                    hasUpdate=true;
                    break;
                }
            }
        }

        if(hasUpdate){
            mView.bindSubState(true);
        }else{
            mView.bindSubState(false);
        }
    }
}
