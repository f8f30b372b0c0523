/*
 * Builds requests for a child's time and cost records and passes them, with the shared TAG, to
 * BaseModle's postCallbackList or postCallbackObject. The three report methods share one pattern:
 * the date and child id are always set, and select is set only when a type filter is given.
 * typeList fetches the available categories. The two create methods each post one record, and the
 * second also adds a custom type string.
 */
package com.wz.edu.parent.net.model2;

import com.wz.edu.parent.bean2.CatCost;
import com.wz.edu.parent.bean2.CostDetail;
import com.wz.edu.parent.bean2.TimeCost;
import com.wz.edu.parent.bean2.TimeTypeBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.BaseModle;
import com.wz.edu.parent.net.request2.CatDayParam;
import com.wz.edu.parent.net.request2.CostDetailDayParam;
import com.wz.edu.parent.net.request2.TimeRecAddParam;
import com.wz.edu.parent.net.request2.TimeRecCusAddParam;
import com.wz.edu.parent.net.request2.TimeWeekParam;
import com.wz.edu.parent.net.request2.TypeListParam;

public class TimeModel extends BaseModle{
    /**
     * 一周消费统计
     * @param dtReport
     * @param childId
     * @param type
     * @param callback
     */
    public void timeWeek(String dtReport,int childId,String type,Callback<TimeCost>callback){
        TimeWeekParam param = new TimeWeekParam();
        param.dtReport = dtReport;
        param.childId = childId;
        // A null type leaves select at whatever value the param starts with, so timeWeek(d, 4,
        // null, cb) fills in only the date and child id 4.
        if(type != null){
            param.select = type;
        }
        postCallbackList(param,callback,TAG);
    }
    /**
     * 消费分类统计
     * @param dtReport
     * @param childId
     * @param type
     * @param callback
     */
    public void catCostDay(String dtReport,int childId,String type,Callback<CatCost>callback){
        CatDayParam param = new CatDayParam();
        param.dtReport = dtReport;
        param.childId = childId;
        if(type != null){
            param.select = type;
        }
        postCallbackList(param,callback,TAG);
    }
    /**
     * 消费记录
     * @param date
     * @param childId
     * @param type
     * @param callback
     */
    public void costDetailDay(String date,int childId,String type,Callback<CostDetail>callback){
        CostDetailDayParam param = new CostDetailDayParam();
        // Unlike the two statistics calls, this one puts the date into dtRecord rather than
        // dtReport.
        param.dtRecord = date;
        param.childId = childId;
        if(type != null){
            param.select = type;
        }
        postCallbackList(param,callback,TAG);
    }
    /**
     * 获取消费的类型
     * @param callback
     */
    public void typeList(Callback<TimeTypeBean>callback){
        TypeListParam param = new TypeListParam();
        postCallbackList(param,callback,TAG);
    }
    /**
     * 创建记录
     */
    public void createRecord(int type,String dtRecord,int cost,int chidId,Callback<String>callback){
        TimeRecAddParam param = new TimeRecAddParam();
        param.type = type;
        param.dtRecord = dtRecord;
        param.cost = cost;
        // The chidId argument fills childId, so createRecord(2, d, 30, 4, cb) sends type 2, cost
        // 30 and child 4.
        param.childId = chidId;
        postCallbackObject(param,callback,TAG);
    }
    /**
     * 创建自定义类型的记录
     * @param type
     * @param dtRecord
     * @param cost
     * @param childId
     * @param custype
     * @param callback
     */
    public void createRecord2(int type, String dtRecord, int cost, int childId,String custype,Callback<String>callback){
        TimeRecCusAddParam param = new TimeRecCusAddParam();
        param.type = type;
        param.dtRecord = dtRecord;
        param.cost = cost;
        param.childId = childId;
        // custype is copied even when it is null, unlike the select filter in the report methods.
        param.custype = custype;
        postCallbackObject(param,callback,TAG);
    }
}
