/*
 * Builds requests for the message board: the paged message list, the teacher list, posting,
 * replying, deleting, reading details and updating read state. Each method fills one param and
 * posts it through an inherited helper. The two lists use postCallbackList and the other calls use
 * postCallbackObject. Nothing is kept between calls.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.DetailMessage;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.MsgBorad;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.AddMessageParam;
import com.wz.edu.parent.net.request.DeleteMessageParam;
import com.wz.edu.parent.net.request.DeleteReplyMessageParam;
import com.wz.edu.parent.net.request.DetailMessageParam;
import com.wz.edu.parent.net.request.MessageBoardParam;
import com.wz.edu.parent.net.request.MessageStateParam;
import com.wz.edu.parent.net.request.ReplyMessageParam;
import com.wz.edu.parent.net.request.TeacherParam;

/**
 * 留言板数据
 */

public class MessageBoardModel extends BaseModle {
    public void getMessageList(int page, int pageSize,Callback<MsgBorad> callback){
        MessageBoardParam parm = new MessageBoardParam();
        parm.page = page;
        parm.pageSize = pageSize;
        postCallbackList(parm,callback,TAG);
    }

    public void getTeacherList(Callback<MessageTeacher> callback){
        TeacherParam parm = new TeacherParam();
        postCallbackList(parm,callback,TAG);
    }

    public void addMessage(int id,String content,String title,int parentId,Callback callback){
        AddMessageParam parm =new AddMessageParam();
        parm.receiveId = id;
        parm.content = content;
        parm.title = title;
        // A parentId of -1 leaves the field unassigned. Any other value is sent as its decimal
        // string, so 42 becomes "42".
        if (parentId != -1)
            parm.parentId = ""+parentId;
        postCallbackObject(parm,callback,TAG);
    }

    public void deleteMessage(int id,Callback callback){
        DeleteMessageParam parm = new DeleteMessageParam();
        parm.messageId = id;
        postCallbackObject(parm,callback,TAG);
    }

    public void deleteReplyMessage(int id,Callback callback){
        // Same shape as deleteMessage; only the param class differs.
        DeleteReplyMessageParam parm = new DeleteReplyMessageParam();
        parm.messageId = id;
        postCallbackObject(parm,callback,TAG);
    }

    public void getMessageDetail(int id,Callback<DetailMessage> callback){
        DetailMessageParam parm = new DetailMessageParam();
        parm.messageId = id;
        postCallbackObject(parm,callback,TAG);
    }

    public void replyMessage(int receiveId,String content,String title,int parentId,Callback callback){
        ReplyMessageParam parm = new ReplyMessageParam();
        parm.receiveId = receiveId;
        parm.content = content;
        parm.title = title;
        // Unlike addMessage, parentId is assigned directly here with no -1 check.
        parm.parentId = parentId;
        postCallbackObject(parm,callback,TAG);
    }

    public void updateState(int messageId,int status,Callback callback){
        MessageStateParam parm = new MessageStateParam();
        // The message id goes into a field named emailId and the status into type.
        parm.emailId = messageId;
        parm.type = status;
        postCallbackObject(parm,callback,TAG);
    }

}
