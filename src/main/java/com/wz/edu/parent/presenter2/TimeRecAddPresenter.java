/*
 * Drives the time-record entry screen. getTypeList fills the first spinner with record types, and
 * two create methods save a record for a child: one with a chosen type, the other also sending a
 * custom type string. All requests go through one TimeModel that onDestroy cancels. A successful
 * save shows a toast and closes the screen.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.TimeTypeBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.TimeModel;
import com.wz.edu.parent.ui.activity.timerecord.TimeRecAddActivity;

import java.util.List;

public class TimeRecAddPresenter extends PresenterImpl<TimeRecAddActivity> {

    TimeModel model = new TimeModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取类型列表
     */
    public void getTypeList() {
        Callback<TimeTypeBean> callback = new Callback<TimeTypeBean>() {
            @Override
            public void onSuccess(TimeTypeBean timeTypeBean) {

            }

            @Override
            public void onSuccess(List<TimeTypeBean> result) {
                // A null or empty type list leaves the spinner as it was.
                if (result == null || result.size() == 0) return;
                mView.setSpinner1(result);
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.typeList(callback);
    }

    /**
     * 时间记录创建
     *
     * @param type
     * @param dtRecord
     * @param cost
     * @param childId
     */
    public void createTimeRecord(int type, String dtRecord, int cost, int childId) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.showToast("保存成功");
                // finish is called without setResult, so the caller gets no result code from a
                // save.
                mView.finish();
            }

            @Override
            public void onSuccess(List<String> result) {

            }

            // HTTP errors are shown to the user and the screen stays open, so the user can retry.
            @Override
            public void onHttpError(String msg) {
                mView.showToast(msg);
            }
        };
        // The type, date string, cost and child id are forwarded unchanged; no checks are made on
        // cost or childId here.
        model.createRecord(type, dtRecord, cost, childId, callback);
    }

    /**
     * 自定义类型的时间记录创建
     *
     * @param type
     * @param dtRecord
     * @param cost
     * @param childId
     * @param custype
     */
    public void createTimeRecord2(int type, String dtRecord, int cost, int childId, String custype) {
        // The flow matches createTimeRecord, except that custype travels with the request through
        // createRecord2.
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.showToast("保存成功");
                mView.finish();
            }

            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast(msg);
            }
        };
        model.createRecord2(type, dtRecord, cost, childId, custype, callback);
    }
}
