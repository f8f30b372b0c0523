/*
 * Serves the book-shelf screens: categories, filtered book lists, the home page, details,
 * comments, subscription and WeChat payment. Each method builds a new request param, copies its
 * arguments or the fields of a request bean into it and dispatches it through an inherited helper.
 * Delete calls take the caller's Context, and every other call uses TAG. The model keeps no state
 * of its own.
 */
package com.wz.edu.parent.net.model;

import android.content.Context;

import com.wz.edu.parent.bean.BookDetail;
import com.wz.edu.parent.bean.BookHome;
import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.bean.Shelf;
import com.wz.edu.parent.bean.ShelfFilterBean;
import com.wz.edu.parent.bean.WechatPayBean;
import com.wz.edu.parent.bean.requestbean.BookEvaluateRequestBean;
import com.wz.edu.parent.bean.requestbean.BookRequestBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.BookDeleteComParam;
import com.wz.edu.parent.net.request.BookDetailParam;
import com.wz.edu.parent.net.request.BookEvaluateParam;
import com.wz.edu.parent.net.request.BookHomeParam;
import com.wz.edu.parent.net.request.BookSendCommentParam;
import com.wz.edu.parent.net.request.BookWechatPayParam;
import com.wz.edu.parent.net.request.BookisPayParam;
import com.wz.edu.parent.net.request.BookisSubParam;
import com.wz.edu.parent.net.request.ShelfCategoryParam;
import com.wz.edu.parent.net.request.ShelfRequestParam;
import com.wz.edu.parent.net.request.SubsceibeBookParam;

/**
 * 资源主界面
 */

public class ShelfModel extends BaseModle {


    public void getCategory(Callback<ShelfFilterBean> callback) {
        ShelfCategoryParam param = new ShelfCategoryParam();
        // Among these models, only this call and VipModle.getVipProduct use getCallbackList.
        getCallbackList(param, callback, TAG);

    }

    /**
     * Copies all seven filter fields from BookRequestBean unchanged and sends them with
     * postWithTypeCallObject, the only use of that helper in these models.
     */
    public void getBookList(BookRequestBean bean, Callback<Shelf> callback) {
        ShelfRequestParam param = new ShelfRequestParam();
        param.categoryId = bean.categoryId;
        param.condition = bean.condition;
        param.page = bean.page;
        param.size = bean.size;
        param.sort = bean.sort;
        param.subject = bean.subject;
        param.schoolAge = bean.schoolAge;
        postWithTypeCallObject(param,callback,TAG);
    }

    public void getBookHomepage(int page, int size, Callback<BookHome> callback) {
        BookHomeParam param = new BookHomeParam();
        param.page = page;
        param.size = size;
        getCallbackObject(param, callback, TAG);
    }

    public void getBookDetail(String id, Callback<BookDetail> callback) {
        BookDetailParam param = new BookDetailParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);
    }

    public void isSub(String id, Callback<String> callback) {
        BookisSubParam param = new BookisSubParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);
    }

    public void isPay(String id, Callback<String> callback) {
        BookisPayParam param = new BookisPayParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);
    }


    /**
     * Only id, page and size are read from BookEvaluateRequestBean; any other fields of that bean
     * are not sent.
     */
    public void getComment(BookEvaluateRequestBean bean, Callback<CommentBean> callback) {
        BookEvaluateParam param = new BookEvaluateParam();
        param.id = bean.id;
        param.page = bean.page;
        param.size = bean.size;
        getCallbackObject(param, callback, TAG);
    }

    public void deleteComment(String id, Callback callback, Context context) {
        BookDeleteComParam param = new BookDeleteComParam();
        param.id = id;
        delete(param, callback, context);
    }

    /**
     * Follows the same shape as ResourceModle.oommentRes but also sends the caller's url as
     * headImgUrl.
     */
    public void sendComment(String content, String resourceId, int score, String url,Callback callback) {
        BookSendCommentParam param = new BookSendCommentParam();
        param.resourceId = resourceId;
        param.content = content;
        param.score = score;
        param.headImgUrl=url;
        postStringCallObject(param, callback, TAG);
    }

    /**
     * This method and cancelSubscribeBook share SubsceibeBookParam. This one sends it with
     * postCallbackObject, and the other sends it with delete and a Context.
     */
    public void subscribeBook(String id,Callback<String> callback){
        SubsceibeBookParam param=new SubsceibeBookParam();
        param.id=id;
        postCallbackObject(param, callback, TAG);
    }

    public void cancelSubscribeBook(String id,Callback<String> callback, Context context){
        SubsceibeBookParam param=new SubsceibeBookParam();
        param.id=id;
        delete(param,callback,context);
    }

    /**
     * Has the same shape as the resource and member payment calls but is built on
     * BookWechatPayParam.
     */
    public void getWechatPay(Long id, String appId, Callback<WechatPayBean> callback) {
        BookWechatPayParam param = new BookWechatPayParam();
        param.id = id;
        param.appId = appId;
        postCallbackObject(param, callback, TAG);
    }
}
