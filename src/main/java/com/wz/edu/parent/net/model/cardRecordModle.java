/*
 * Fetches one student's card records page by page, filling in empty dates before posting with
 * postCallbackList.
 */
package com.wz.edu.parent.net.model;

import android.text.TextUtils;

import com.wz.edu.parent.bean.CardRecord;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.CardRecordParam;
import com.wz.edu.parent.utils.DataUtil;

public class cardRecordModle extends BaseModle {
    public void getCardRecordList(int page, int pageSize,int studentId, String endTime, String startTime, Callback<CardRecord> callback) {
        CardRecordParam param = new CardRecordParam();
        param.studentId=studentId;
        param.page = page;
        param.pageSize = pageSize;
        // TextUtils.isEmpty treats null and "" alike, so either value gets today's date from
        // DataUtil.getCurDate().
        param.endTime = TextUtils.isEmpty(endTime) ? DataUtil.getCurDate() : endTime;
        // The start date falls back to the fixed "1970-10-10". endTime comes before startTime in
        // the signature, so callers must pass them in that order.
        param.beginTime = TextUtils.isEmpty(startTime) ? "1970-10-10" : startTime;
        postCallbackList(param, callback, TAG);

    }
}
