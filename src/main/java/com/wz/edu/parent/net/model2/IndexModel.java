/*
 * Fills one request param object per call for circle posts and hands it, with the inherited TAG
 * and the caller's Callback, to a posting helper inherited from BaseModle. The two paged listings
 * go through postCallbackList. Publishing, attachment upload, deletion, replying and the
 * unread-reply update go through postCallbackObject. No state is kept between calls: each method
 * builds a fresh param, fills it from its arguments and returns nothing, so results reach the
 * caller only through the callback.
 */
package com.wz.edu.parent.net.model2;

import com.wz.edu.parent.bean2.AttachIds;
import com.wz.edu.parent.bean2.FriendCircle;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.BaseModle;
import com.wz.edu.parent.net.request2.DeleteFriendCircleParam;
import com.wz.edu.parent.net.request2.FriendListParam;
import com.wz.edu.parent.net.request2.MyCircleParam;
import com.wz.edu.parent.net.request2.PushCircleParam;
import com.wz.edu.parent.net.request2.ReleaseFileParam;
import com.wz.edu.parent.net.request2.ReplyCircleParam;
import com.wz.edu.parent.net.request2.UpdateUnreadReplyParam;

public class IndexModel extends BaseModle{
    /**
     * 获取动态列表
     * @param callback
     */
    public void getCircleList(int page,Callback<FriendCircle>callback){
        FriendListParam param = new FriendListParam();
        param.page = page;
        postCallbackList(param,callback,TAG);
    }
    /**
     * 获取我的动态
     * @param callback
     */
    public void getMyCircle(int dynamicType,int page,Callback<FriendCircle> callback){
        MyCircleParam param = new MyCircleParam();
        param.page = page;
        // The dynamicType argument is stored in the userId field, so getMyCircle(3, 1, cb) sends
        // userId 3 with page 1.
        param.userId = dynamicType;
        postCallbackList(param,callback,TAG);
    }
    /**
     * 发布动态
     * @param content
     * @param attachmentIds
     * @param callback
     */
    public void pushFriendCircle(String content,String attachmentIds,Callback<String>callback){
        PushCircleParam param = new PushCircleParam();
        param.content = content;
        param.attachmentIds = attachmentIds;
        postCallbackObject(param,callback,TAG);
    }
    /**
     * 上传文件
     * @param callback
     */
    public void releaseFiles(String type, String urls, Callback<AttachIds> callback){
        ReleaseFileParam param = new ReleaseFileParam();
        param.type = type;
        param.urls = urls;
        postCallbackObject(param,callback,TAG);
    }
    /**
     * 删除
     * @param circleId
     * @param callback
     */
    public void deleteCircle(int circleId,Callback<String>callback){
        DeleteFriendCircleParam param = new DeleteFriendCircleParam();
        param.id = circleId;
        postCallbackObject(param,callback,TAG);
    }
    /**
     * 回复
     * @param id
     * @param content
     * @param callback
     */
    public void replyCircle(int id, String content, Callback<FriendCircle.ReplyListBean>callback){
        ReplyCircleParam param = new ReplyCircleParam();
        param.id = id;
        param.content = content;
        postCallbackObject(param,callback,TAG);
    }
    /**
     * 更新未读回复
     * @param callback
     */
    public void updateUnreadReply(Callback<String> callback){
        // No field is set here; only the param type marks this request.
        UpdateUnreadReplyParam param = new UpdateUnreadReplyParam();
        postCallbackObject(param,callback,TAG);
    }
}
