/*
 * Backs the resource-type activity. getResource sends the caller's request bean to
 * FindModel.getResourceByType and passes the single-object result with isAdd to setdata. IsVip
 * asks SettingModle whether the user is a member. Errors only stop the refresh as failed, with no
 * error view. onDestroy cancels FindModel's requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.find.TypeResourceActivity;

import java.util.List;

public class TypeResourcePresenter extends PresenterImpl<TypeResourceActivity> {
    FindModel model = new FindModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * mediaType is not set here, so whatever the caller put in the bean is what gets sent.
     */
    public void getResource(final ResourceReqBean bean, final boolean isAdd) {
        Callback<FindResourceBean> callback = new Callback<FindResourceBean>() {
            @Override
            public void onSuccess(FindResourceBean findResourceBean) {
                mView.stopRefresh(true);
                mView.setdata(findResourceBean,isAdd);
            }

            @Override
            public void onSuccess(List<FindResourceBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh(false);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                mView.stopRefresh(false);
            }
        };
        model.getResourceByType(bean, callback);
    }
   /**
    * Every outcome dismisses the loading shown at the start. Only a single-object result updates
    * the view's member flag. The SettingModle instance is local, so onDestroy does not cancel it.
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
