/*
 * Loads time statistics for one screen. getTimeWeek feeds a bar chart and a header total,
 * getCatDay feeds a pie chart of category shares, and getCostDetail feeds the detail list at the
 * bottom. The three calls take the same time, id and select arguments, share no state and each
 * goes through one TimeModel that onDestroy cancels.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.CatCost;
import com.wz.edu.parent.bean2.CostDetail;
import com.wz.edu.parent.bean2.TimeCost;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.TimeModel;
import com.wz.edu.parent.ui.activity.timerecord.TimeRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class TimeRecordPresenter extends PresenterImpl<TimeRecordActivity> {

    TimeModel model = new TimeModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 周类型统计
     *
     * @param time
     * @param id
     * @param select
     */
    public void getTimeWeek(String time, int id, String select) {
        Callback<TimeCost> callback = new Callback<TimeCost>() {
            @Override
            public void onSuccess(TimeCost timeCost) {

            }

            @Override
            public void onSuccess(List<TimeCost> result) {
                // Null or empty data still goes to initHeaderTitleAndBarChart after the toast, so
                // the chart is redrawn empty and the header total becomes 0 rather than keeping
                // old values.
                if (result == null || result.size() == 0) {
                    mView.showToast("还没有数据哦，赶快去记录吧...");
                    initHeaderTitleAndBarChart(result);
                    return;
                }

                initHeaderTitleAndBarChart(result);

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.timeWeek(time, id, select, callback);
    }

    /**
     * 类别占比统计
     *
     * @param time
     * @param id
     * @param select
     */
    public void getCatDay(String time, int id, String select) {
        Callback<CatCost> callback = new Callback<CatCost>() {
            @Override
            public void onSuccess(CatCost catCost) {

            }

            @Override
            public void onSuccess(List<CatCost> result) {
                // showPieChart is called even for null or empty data, after the toast.
                if (result == null || result.size() == 0) {
                    mView.showToast("还没有数据哦，赶快去记录吧...");
                    mView.showPieChart(result);
                    return;
                }
                mView.showPieChart(result);
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.catCostDay(time, id, select, callback);
    }

    /**
     * 页面底部详情
     *
     * @param time
     * @param id
     * @param select
     */
    public void getCostDetail(String time, int id, String select) {
        Callback<CostDetail> callback = new Callback<CostDetail>() {
            @Override
            public void onSuccess(CostDetail costDetail) {

            }

            @Override
            public void onSuccess(List<CostDetail> result) {
                // The detail list is set without any null or empty check.
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.costDetailDay(time, id, select, callback);
    }

    /**
     * 设置条形统计图
     */
    public void initHeaderTitleAndBarChart(List<TimeCost> result) {
        //设置BarChart
        List<Float> xAxisValues = new ArrayList<>();
        List<Float> yAxisValues = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        Integer time = 0;
        // The loop condition tests result for null, so a null list yields empty axes and a total
        // of 0; the x values are just the indices 0, 1, 2 and so on.
        for (int i = 0; result != null && i < result.size(); i++) {
            xAxisValues.add((float) i + (float) 0.0);
            // 整数除法：按整小时计
            yAxisValues.add(result.get(i).cost / 60 + (float) 0.0);
            labelList.add(result.get(i).title);
            // time adds the raw cost, not the rounded hours: costs of 150 and 45 give bars of 2.0
            // and 0.0 but a header total of 195.
            time = time + result.get(i).cost;
        }
        // The three lists are filled in step, so position i in each refers to the same entry.
        mView.showBarChart(xAxisValues, yAxisValues, labelList);
        mView.initHeaderTitle(time);
    }
}
