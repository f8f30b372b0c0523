/*
 * Loads the growth-record screen's banner images through BannerModel and the user's child list
 * through SettingModle, then passes each list to the fragment. The two requests are independent,
 * and both models are cancelled in onDestroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.BannerModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.fragment.record.RecordFragment;

import java.util.List;

public class RecordPresenter extends PresenterImpl<RecordFragment> {
    BannerModel model = new BannerModel();
    SettingModle settingModle = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
        settingModle.cancelAllRequest();
    }

    /**
     * 获取成长记录Banner图
     */
    public void getRecordBanner(){
        Callback<Banner> callback = new Callback<Banner>() {
            @Override
            public void onSuccess(Banner banner) {
                // Every banner outcome dismisses the loading indicator. Only the list callback
                // binds banners.
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Banner> list) {
                mView.dismissLoading();
                mView.bindBanner(list);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };
        // The "record" key selects which banner set the model asks for.
        model.getRecordBannerList("record",callback);
    }

    /**
     * 获取孩子列表
     */
    public void getChildlist(){
        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean o) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<StudentListBean> list) {
                // The child list is handed over without dismissing loading. Only the single-object
                // callback dismisses it, and errors give no feedback.
                mView.setData(list);
            }

            @Override
            public void onHttpError(String msg) {

            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };

        settingModle.getList(callback);
    }
}
