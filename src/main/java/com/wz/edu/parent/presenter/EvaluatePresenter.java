/*
 * Fetches weekly evaluation records for a student through EvaluateModle and drives the
 * EvaluateActivity list. getEvaluateInfo is searchEvaluateInfo with empty name and time filters.
 * Each callback first checks isAttach(), so a response that arrives while that check fails touches
 * no view. stopLoading forwards the success flag to the view's stopRefresh.
 */
package com.wz.edu.parent.presenter;

import android.text.TextUtils;

import com.wz.edu.parent.bean.WeekEvlauate;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.EvaluateModle;
import com.wz.edu.parent.ui.activity.school.evaluate.EvaluateActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePresenter extends PresenterImpl<EvaluateActivity> {


    EvaluateModle modle = new EvaluateModle();

    /**
     * Empty strings for name, begin time and end time mean no filter, which also skips the
     * date-range pruning in the list callback.
     */
    public void getEvaluateInfo(int studentId, final int page, int pageSize, final boolean isClear) {
        searchEvaluateInfo(studentId, "", "", "", page, pageSize, isClear);
    }

    public void searchEvaluateInfo(int studentId, String studentName, final String beginTime, final String endTime, final int page, int pageSize, final boolean isClear) {

        Callback<WeekEvlauate> callback = new Callback<WeekEvlauate>() {


            @Override
            public void onSuccess(WeekEvlauate weekEvlauate) {

                if (isAttach()) {
                    mView.dismissLoading();
                    stopLoading(true);
                    mView.netErrorUi(false);
                }

            }

            @Override
            public void onSuccess(List<WeekEvlauate> result) {
                if (isAttach()) {
                    mView.dismissLoading();
                    stopLoading(true);
                    mView.netErrorUi(false);

                    // When either date bound is set, entries whose sendId and newsId are both zero
                    // or below are removed. The loop walks a copy, so removing from result does
                    // not shift the indices being iterated. Example: records with ids (0,0),
                    // (5,0), (0,0) leave only the (5,0) record.
                    if ((!TextUtils.isEmpty(beginTime) || !TextUtils.isEmpty(endTime)) && result.size() > 0) {
                        ArrayList<WeekEvlauate> weekEvlauates = new ArrayList<>();
                        weekEvlauates.addAll(result);
                        for (int i = 0; i < weekEvlauates.size(); i++) {
                            if (weekEvlauates.get(i).sendId <= 0 && weekEvlauates.get(i).newsId <= 0) {
                                result.remove(weekEvlauates.get(i));
                            }
                        }
                    }

                    // An empty first page shows the no-content view. An empty later page still
                    // goes to bindAdapter with the isClear flag.
                    if (page == 1 && result.size() == 0) {
                        mView.noContentUi(true);
                    } else {
                        mView.noContentUi(false);
                        mView.bindAdapter(result, isClear);
                    }

                }
            }

            @Override
            public void onHttpError(String msg) {
                if (isAttach()) {
                    stopLoading(false);
                    mView.netErrorUi(true);
                    mView.dismissLoading();
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                if (isAttach()) {
                    stopLoading(false);
                    mView.netErrorUi(true);
                    mView.dismissLoading();
                }
            }
        };


        modle.getEvaluateInfo(studentId, studentName, beginTime, endTime, page, pageSize, callback);
    }

    private void stopLoading(boolean ifSuccess) {
        mView.stopRefresh(ifSuccess);

    }
}
