/*
 * Builds an evaluation query, filling date defaults and optional student filters, and posts it
 * with the reply parsed as a list of WeekEvlauate.
 */
package com.wz.edu.parent.net.model;

import android.text.TextUtils;

import com.wz.edu.parent.bean.WeekEvlauate;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.EvaluateParam;
import com.wz.edu.parent.utils.DataUtil;

public class EvaluateModle extends BaseModle {
    /**
     * 获取评价信息
     *  @param beginTime
     * @param endTime
     * @param page
     */
    public void getEvaluateInfo(int studentId, String studentName, String beginTime, String endTime, int page, int pageSize, Callback<WeekEvlauate> callback) {
        final EvaluateParam evaluateParam = new EvaluateParam();
        // The student name is only assigned when non-empty; otherwise the field keeps its default.
        if (!TextUtils.isEmpty(studentName))
            evaluateParam.studentName = studentName;
        // An empty or null begin time falls back to the fixed date 1900-01-01.
        if (!TextUtils.isEmpty(beginTime))
            evaluateParam.beginTime = beginTime;
        else evaluateParam.beginTime = "1900-01-01";
        // An empty end time falls back to today's date from DataUtil.getCurDate, so omitting both
        // dates queries from 1900-01-01 through today.
        if (!TextUtils.isEmpty(endTime))
            evaluateParam.endTime = endTime;
        else evaluateParam.endTime = DataUtil.getCurDate();
        // A studentId of -1 means no student filter, and the field is then not assigned here.
        if (studentId != -1)
            evaluateParam.studentId = studentId;
        evaluateParam.page = page;
        evaluateParam.pageSize = pageSize;
        postCallbackList(evaluateParam, callback, TAG);
    }

}
