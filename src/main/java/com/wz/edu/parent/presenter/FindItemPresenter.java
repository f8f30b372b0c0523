/*
 * Serves the Find item fragment. getResourceList pages resources for one category through
 * FindModel, and IsVip asks SettingModle whether the user is a member. Resource results go to
 * setData with the isRefresh flag. Both error paths end the refresh with false and show the
 * network-error view. The membership callbacks dismiss loading on every outcome, and on success
 * they pass isMember to the view.
 */
package com.wz.edu.parent.presenter;

import android.util.Log;

import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.fragment.find.FindItemFragment;

import java.util.ArrayList;
import java.util.List;

public class FindItemPresenter extends PresenterImpl<FindItemFragment> {

    FindModel model = new FindModel();
    public List<FindResourceBean> data = new ArrayList<>();

    public void getResourceList(FindRequestBean bean, final boolean isRefresh) {
        Callback<FindResourceBean> callback = new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResource) {
                Log.e("tag", "------------------------onsuccess");
                if (findResource != null) {
                    mView.stopRefresh(true);
                    mView.showNetError(false);
                    mView.setData(findResource, isRefresh);
                }
            }

            @Override
            public void onSuccess(List<FindResourceBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                Log.e("tag", "------------------------onHttpError " + msg);
                mView.stopRefresh(false);
                mView.showNetError(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                Log.e("tag", "------------------------onServerError " + msg);
                mView.stopRefresh(false);
                mView.showNetError(true);
                mView.showToast(msg);
                super.onServerError(code, msg);
            }
        };
        // Only the catagory, page and pageSize fields of the request bean are sent.
        model.getResourceList(bean.catagory, bean.page, bean.pageSize, callback);
    }

    /**
     * Each call builds a new SettingModle. Every callback dismisses loading, but this method does
     * not show it.
     */
    public void IsVip() {
        SettingModle settingModle = new SettingModle();
        Callback<IsVip> callback = new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                mView.dismissLoading();
                mView.setMember(o.isMember);
                Log.e("tag", "----------------" + o.isMember);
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

        settingModle.isVip(callback);
    }


}
