/*
 * Builds requests for the parent mailbox: paging letters, sending new letters or replies, reading
 * a letter's details, and two kinds of deletion. Each call posts one param through an inherited
 * BaseModle helper. The letter list uses postCallbackList; every other call uses
 * postCallbackObject.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.MasterDetailEmail;
import com.wz.edu.parent.bean.MasterEmail;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.AddEmailParam;
import com.wz.edu.parent.net.request.DetailEmailParam;
import com.wz.edu.parent.net.request.DeteleEmailParam;
import com.wz.edu.parent.net.request.DeteleEmailParam1;
import com.wz.edu.parent.net.request.MaterEmailParm;

/**
 * 家长信箱界面的功能
 */

public class MasterEmailModel extends BaseModle {
    public void getEmailList(int page, int pageSize, Callback<MasterEmail> callback) {
        MaterEmailParm parm = new MaterEmailParm();
        parm.page = page;
        parm.pageSize = pageSize;
        postCallbackList(parm, callback, TAG);
    }

    /**
     * 新增信件
     */
    public void addEmail(String content, String title, Callback callback) {
        AddEmailParam param = new AddEmailParam();
        param.content = content;
        param.title = title;
        // A new letter is always sent with parentId -1. The reply overload below puts the answered
        // letter's id there instead, and both share AddEmailParam.
        param.parentId = -1;
        postCallbackObject(param, callback, TAG);
    }


    /**
     * 回复信件
     */
    public void addEmail(String content, String title, int id, Callback callback) {
        AddEmailParam param = new AddEmailParam();
        param.content = content;
        param.title = title;
        param.parentId = id;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 获取信件详情
     */
    public void getEmailDetail(int emailId, Callback<MasterDetailEmail> callback) {
        DetailEmailParam param = new DetailEmailParam();
        param.emailId = emailId;
        postCallbackObject(param, callback, TAG);
    }

    public void deleteEmail(int messageId, Callback callback) {
        // deleteEmail and deletedelEmail differ only in the param class, DeteleEmailParam1 versus
        // DeteleEmailParam. Both send the id in the emailId field.
        DeteleEmailParam1 param = new DeteleEmailParam1();
        param.emailId = messageId;
        postCallbackObject(param, callback, TAG);
    }


    public void deletedelEmail(int messageId,Callback callback){
        DeteleEmailParam param = new DeteleEmailParam();
        param.emailId = messageId;
        postCallbackObject(param,callback,TAG);
    }
}
