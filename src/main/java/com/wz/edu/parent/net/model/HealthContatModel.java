/*
 * Wraps two queries, a contact list and a child's health-check records. Each is sent through the
 * postCallbackList helper inherited from BaseModle.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.ContactInformation;
import com.wz.edu.parent.bean.HealthRecord;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.ContactParam;
import com.wz.edu.parent.net.request.HealthRecordParam;

public class HealthContatModel extends BaseModle {
    /**
     * 获取联系人列表
     */
    public void getContactList(int childrenId,String name,int page,int pageSize,Callback<ContactInformation> callback){
        ContactParam param = new ContactParam();
        param.search = name;
        postCallbackList(param,callback,TAG);
    }

    /**
     * 获取改孩子的体检记录/体检记录列表
     */
    public void getHealthRecord(int Studentid, String name, String StartDate, String endDate,int Page,int pageSize,Callback<HealthRecord> callback){
        HealthRecordParam param = new HealthRecordParam();
        param.studentId = Studentid;
        // The start and end date strings go through unchanged as beginTime and endTime, with no
        // parsing or checking here.
        param.beginTime = StartDate;
        param.endTime = endDate;
        param.page = Page;
        param.pageSize = pageSize;
        postCallbackList(param,callback, TAG);
    }
}
