/*
 * Pages through quick-setting notice items for the notice screen and gathers them in a public list
 * that is rebound to the adapter after each page. ifClear decides whether a page replaces or
 * extends that list. Both error paths switch the screen to its network-error state.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.QuickNotice;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.NoticeActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticePresenter extends PresenterImpl<NoticeActivity> {
    SettingModle model = new SettingModle();
    /**
     * Shared with the view: each accepted page is appended here, and the same list object is
     * rebound.
     */
    public List<QuickNotice> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    //获取快捷设置条目
    public void getQuickNotice(final int page, int pageSize, final boolean ifClear) {
        mView.showLoading();
        Callback<QuickNotice> callback = new Callback<QuickNotice>() {
            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                /**获取数据失败，给出网络提示*/
                mView.stopRefresh(false);
                mView.netErrorUi(true);
            }

            @Override
            public void onServerError(int errorCode, String msg) {
                super.onServerError(errorCode, msg);
                mView.dismissLoading();
                /**获取数据失败，给出网络提示*/
                mView.stopRefresh(false);
                mView.netErrorUi(true);
            }

            @Override
            public void onSuccess(QuickNotice quickNotice) {

            }

            @Override
            public void onSuccess(List<QuickNotice> result) {
                mView.dismissLoading();
                /**获取数据成功，隐藏数据控件以及网络错误提示，显示刷新界面并获取数据*/

                if (page == 1&&result.size()==0){
                    mView.noContentUi();
                    return;

                }else{
                    mView.netErrorUi(false);
                    mView.stopRefresh(true);
                }

                // With ifClear the list is emptied first. Example: page 1 with 10 items and
                // ifClear true gives 10, then page 2 with 10 items and ifClear false gives 20.
                if (ifClear) {
                    data.clear();
                }
                data.addAll(result);
                mView.bindAdapter(data);
            }
        };
        model.getQuickNotice(page, pageSize, callback);
    }
}
