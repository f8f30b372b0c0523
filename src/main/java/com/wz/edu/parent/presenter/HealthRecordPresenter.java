/*
 * Loads paged health records for a student through HealthContatModel and passes them to
 * HealthRecordActivity. getHealthRecord reads the date range from the view, blanks prompt texts
 * and calls HealthRecordFromServer. That method optionally shows loading, builds the callback and
 * sends the request. onDestroy cancels pending model requests.
 */
package com.wz.edu.parent.presenter;

import android.util.Log;

import com.wz.edu.parent.bean.HealthRecord;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.HealthContatModel;
import com.wz.edu.parent.ui.activity.school.healthrecord.HealthRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordPresenter extends PresenterImpl<HealthRecordActivity> {
    HealthContatModel model = new HealthContatModel();
    public List<HealthRecord> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * A start or end text ending in the picker prompt counts as unset and becomes "". The start
     * and end times are checked independently.
     */
    public void getHealthRecord(int StudentId, String stuName, int page, int pageSize, boolean ifClear, boolean isloading) {
        String startTime = mView.getStartTime();
        String endTime = mView.getEndTime();
        if (startTime.endsWith("选择开始时间")) {
            startTime = "";
        }
        if (endTime.endsWith("选择结束时间")) {
            endTime = "";
        }
        HealthRecordFromServer(StudentId, stuName, startTime, endTime, page, pageSize, ifClear, isloading);
        Log.e("ClassID", StudentId + "");
    }

    /**
     * isloading only decides whether loading is shown before the request; every list and error
     * callback dismisses it.
     */
    private void HealthRecordFromServer(int StudentId, String name, String startTime, String endTime, final int page, int pageSize, final boolean ifClear, boolean isloading) {
        if (isloading)
            mView.showLoading();
        Callback<HealthRecord> callback = new Callback<HealthRecord>() {
            @Override
            public void onSuccess(HealthRecord healthRecord) {

            }

            @Override
            public void onSuccess(List<HealthRecord> result) {
                mView.dismissLoading();
                // An empty first page shows the no-content view. Otherwise the error view is
                // cleared, the list loading is stopped and the rows are bound with the ifClear
                // flag.
                if (page == 1 && result.size() == 0) {
                    mView.noContentUi(true);
                } else {
                    mView.noContentUi(false);
                    mView.netErrorUi(false);
                    mView.stopLoading();
                    mView.bindAdapter(result, ifClear);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.netErrorUi(true);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.netErrorUi(true);
            }
        };
        // A null time, or one exactly equal to the prompt, is sent as null. The "" that
        // getHealthRecord produces passes through, so in that case the model receives an empty
        // string.
        if (startTime == null || (startTime != null && startTime.equals("选择开始时间"))) {
            startTime = null;
        }
        if (endTime == null || (endTime != null && endTime.equals("选择结束时间"))) {
            endTime = null;
        }
        model.getHealthRecord(StudentId, name, startTime, endTime, page, pageSize, callback);
    }
}
