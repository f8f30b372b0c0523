/*
 * Fetches a student's attendance records page by page through cardRecordModle and switches the
 * activity between loading, empty, network-error and list states from the callback; getCardRecord
 * is searchRecord with empty start and end strings.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.CardRecord;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.cardRecordModle;
import com.wz.edu.parent.ui.activity.school.cardrecord.CardRecordActivity;

import java.util.List;

public class ClockRecordPresenter extends PresenterImpl<CardRecordActivity> {

    cardRecordModle model=new cardRecordModle();

    /**
     * 获取打卡考勤列表
     * @param page
     * @param pageSize
     * @param ifClear
     */
    public void getCardRecord(int studentId, int page, int pageSize, boolean ifClear) {
        // Passes empty strings for both date bounds.
        searchRecord(page,pageSize,studentId,"","",ifClear);
    }


    public void searchRecord(final int page, int pageSize, int studentid, String start,
                             String end, final boolean ifClear){
        mView.showLoading();
        Callback<CardRecord> callback = new Callback<CardRecord>() {
            @Override
            public void onSuccess(CardRecord cards) {
                mView.dismissLoading();
                mView.netErrorUi(false);
            }
            @Override
            public void onSuccess(List<CardRecord> result) {
                mView.dismissLoading();
                mView.netErrorUi(false);
                // Only an empty first page shows the no-content view; an empty later page, e.g.
                // page 3 with 0 items, takes the else branch and binds nothing new.
                if(page==1 && result.size()==0){//没有刷到新数据
                    mView.noContentUi(true);
                }else {
                    mView.noContentUi(false);
                    // ifClear tells the view whether to replace the list or append this page.
                    mView.bindAdapter(result,ifClear);
                    mView.stopLoading();
                }
            }

            @Override
            public void onHttpError(String msg) {
                // HTTP and server failures both end loading and show the network-error view.
                mView.dismissLoading();
                mView.netErrorUi(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                super.onServerError(code, msg);
                mView.netErrorUi(true);
            }
        };
        model.getCardRecordList(page,pageSize,studentid,end,start,callback);

    }

}
