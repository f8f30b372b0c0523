/*
 * Posts a rating and comment for either a resource, through ResourceModle, or a book, through
 * ShelfModel, and closes the activity with RESULT_OK only when the string form of the server
 * response is exactly "success". Each failure callback makes the activity's sureTv clickable again
 * so the comment can be sent again. The two methods follow the same flow, and each creates its own
 * model on every call.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.activity.find.CommentActivity;

import java.util.List;

/**
 * 评分逻辑
 */

public class CommentPresenter extends PresenterImpl<CommentActivity> {

    /**
     * 发送评论内容
     * @param content
     * @param resourceId
     * @param score
     */
    public void sendComment(String content, String resourceId, float score) {
        ResourceModle modle = new ResourceModle();
        Callback callback=new Callback() {
            @Override
            public void onSuccess(Object response) {
                // Compares the string form, so a successful response whose toString is anything
                // else leaves the activity open with no message.
                if ("success".equals(response.toString())) {
                    mView.setResult(mView.RESULT_OK);
                    mView.finish();
                }
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                // Makes the submit view clickable again so the comment can be resent.
                mView.sureTv.setClickable(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.sureTv.setClickable(true);
            }
        };
        // The cast truncates the float score toward zero, e.g. 4.5 becomes 4.
        modle.oommentRes(content, resourceId, (int) score,callback);

    }
    /**
     * 发送书籍的评论内容
     * @param content
     * @param resourceId
     * @param score
     */
    public void sendBookComment(String content, String resourceId, int score,String headUrl) {
        // Same flow as sendComment, but the score is already an int and headUrl is sent along.
        ShelfModel model = new ShelfModel();
       Callback callback=new Callback() {
           @Override
           public void onSuccess(Object response) {
               if ("success".equals(response.toString())) {
                   mView.setResult(mView.RESULT_OK);
                   mView.finish();
               }
           }

           @Override
           public void onSuccess(List result) {

           }

           @Override
           public void onHttpError(String msg) {
               mView.sureTv.setClickable(true);
           }

           @Override
           public void onServerError(int code, String msg) {
               super.onServerError(code, msg);
               // Server errors run the base handling first, then re-enable the submit view.
               mView.sureTv.setClickable(true);
           }
       };
        model.sendComment(content, resourceId, score,headUrl,callback);
    }
}
