/*
 * Wraps each resource-related server call in a method that builds a fresh request-param object,
 * copies its arguments into that object's public fields and passes it to a helper inherited from
 * BaseModle. Methods that take a Context go through delete or put with that Context. The rest go
 * through getCallbackObject, postStringCallObject or postCallbackObject with the inherited TAG. No
 * state is kept between calls, so the methods can be called in any order, and each result comes
 * back only through the supplied Callback.
 */
package com.wz.edu.parent.net.model;

import android.content.Context;

import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.bean.ShoppingBean;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.http.MyShoppingParam;
import com.wz.edu.parent.net.request.ActivityDetailParam;
import com.wz.edu.parent.net.request.CommentParam;
import com.wz.edu.parent.net.request.CommentResParam;
import com.wz.edu.parent.net.request.DelCommentParam;
import com.wz.edu.parent.net.request.DeleteActParam;
import com.wz.edu.parent.net.request.IsPayParam;
import com.wz.edu.parent.net.request.IsResverActivityParam;
import com.wz.edu.parent.net.request.IsSubParams;
import com.wz.edu.parent.net.request.OrderActivityParam;
import com.wz.edu.parent.net.request.PayMemberWechatParam;
import com.wz.edu.parent.net.request.PayStatusParam;
import com.wz.edu.parent.net.request.PayStatusWechatParam;
import com.wz.edu.parent.net.request.PlayTimesParam;
import com.wz.edu.parent.net.request.ResourceDetailParam;
import com.wz.edu.parent.net.request.SubscribeResParam;
import com.wz.edu.parent.net.request.WechatPayParam;
import com.wz.edu.parent.net.request.activityParam;

/**
 * 资源
 */

public class ResourceModle extends BaseModle {

    /**
     * The typed Callback<ResourceDetail> fixes the result type the helper delivers for this id
     * lookup.
     */
    public void getRecourceDetial(String id, Callback<ResourceDetail> callback) {
        ResourceDetailParam param = new ResourceDetailParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);

    }

    /**
     * This method and cancleSubRes share SubscribeResParam with only the id set; they differ only
     * in the helper used, postStringCallObject here and delete with a Context there.
     */
    public void subscribeResoucre(String id, Callback callback) {
        SubscribeResParam param = new SubscribeResParam();
        param.id = id;
        postStringCallObject(param, callback, TAG);
    }

    public void cancleSubRes(String id, Callback callback, Context context) {
        SubscribeResParam param = new SubscribeResParam();
        param.id = id;
        delete(param, callback, context);
    }


    /**
     * Goes through put with the caller's Context rather than TAG, the only put call in this class.
     */
    public void updataPlayTimes(String id, Callback callback, Context context) {
        PlayTimesParam param = new PlayTimesParam();
        param.id = id;
        put(param, callback, context);
    }


    /**
     * page and size are passed through unchanged with no bounds check, so any paging limits are
     * left to the helper and the server.
     */
    public void getComments(String id, int page, int size, Callback<CommentBean> callback) {
        CommentParam param = new CommentParam();
        param.id = id;
        param.page = page;
        param.size = size;
        getCallbackObject(param, callback, TAG);
    }

    public void getActivity(String id, Callback<String> callback) {
        activityParam param = new activityParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);
    }


    /**
     * score is copied as given with no range check, and resourceId names the resource being
     * commented on.
     */
    public void oommentRes(String content, String resourceId, int score, Callback callback) {
        CommentResParam param = new CommentResParam();
        param.resourceId = resourceId;
        param.content = content;
        param.score = score;
        postStringCallObject(param, callback, TAG);
    }

    /**
     * Although it is typed Callback<CommentBean>, it takes the same delete-with-Context path as
     * cancleSubRes.
     */
    public void deleteComment(String id, Callback<CommentBean> callback, Context context) {
        DelCommentParam param = new DelCommentParam();
        param.id = id;
        delete(param, callback, context);
    }

    public void isSub(String id, Callback callback) {

        IsSubParams params = new IsSubParams();
        params.id = id;
        getCallbackObject(params, callback, TAG);
    }

    /**
     * Builds a DeleteActParam and sends it through delete, the same helper path as deleteComment.
     */
    public void reserveActivity(String id, Callback callback, Context context) {
        DeleteActParam param = new DeleteActParam();
        param.id = id;
        delete(param, callback, context);
    }

    /**
     * Unlike the other id lookups in this class, this one uses postStringCallObject rather than
     * getCallbackObject.
     */
    public void getActivityDetail(String id, Callback callback) {
        ActivityDetailParam param = new ActivityDetailParam();
        param.id = id;
        postStringCallObject(param, callback, TAG);
    }

    public void orderActivity(String activityId, String area, String cellphone, String comment
            , String gender, String userName, String wechat, Callback callback) {
        OrderActivityParam param = new OrderActivityParam();
        param.activityId = activityId;
        param.area = area;
        param.cellphone = cellphone;
        param.comment = comment;
        // Only the exact string "女" maps to "FEMAL". Every other value maps to "MALE", including
        // null, because equals is called on the literal.
        if ("女".equals(gender))
            param.gender = "FEMAL";
        else
            param.gender = "MALE";
        param.userName = userName;
        param.wechat = wechat;
        postStringCallObject(param, callback, TAG);
    }

    public void isPay(String id, Callback callback) {
        IsPayParam param = new IsPayParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);
    }

    public void isReserve(String id, Callback callback) {
        IsResverActivityParam param = new IsResverActivityParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);
    }


    /**
     * Dispatches through postCallbackObject; the two WeChat status checks below use the same
     * helper and differ only in their param class.
     */
    public void getPayStatus(String id, Callback callback) {
        PayStatusParam param = new PayStatusParam();
        param.id = id;
        postCallbackObject(param, callback, TAG);
    }

    public void getMyShopping(int page, int size, Callback<ShoppingBean> callback) {
        MyShoppingParam param = new MyShoppingParam();
        param.page = page;
        param.size = size;
        getCallbackObject(param, callback, TAG);
    }

    /**
     * Copies the boxed Long id and the appId into WechatPayParam. ShelfModel and VipModle have
     * methods of the same shape built on their own param classes.
     */
    public void getWechatPay(Long id, String appId, Callback<WechatPayBean> callback) {
        WechatPayParam param = new WechatPayParam();
        param.id = id;
        param.appId = appId;
        postCallbackObject(param, callback, TAG);
    }

    public void checkPayStatus(String tradeNO, String appId, Callback<String> callback) {
        PayStatusWechatParam param = new PayStatusWechatParam();
        param.tradeNo = tradeNO;
        param.appId = appId;
        postCallbackObject(param, callback, TAG);
    }
    /**
     * Takes the same fields as checkPayStatus but fills PayMemberWechatParam, so the two calls
     * differ only in which param class the helper sends.
     */
    public void checkPayMemerStatus(String tradeNO, String appId, Callback<String> callback) {
        PayMemberWechatParam param = new PayMemberWechatParam();
        param.tradeNo = tradeNO;
        param.appId = appId;
        postCallbackObject(param, callback, TAG);
    }
}
