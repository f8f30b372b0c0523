/*
 * Loads and deletes comments for the evaluation-detail screen, using either ResourceModle
 * (getComment, deleteComment) or ShelfModel (getBookComments, deleteBookComment). Each loader
 * passes a Callback whose handlers dismiss loading, switch the network-error view and end the
 * refresh with a success flag, then hand the CommentBean page to the view. Each delete, on
 * success, shows loading and calls the view's onRefresh, so the reload runs through the view and
 * not through this class.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.bean.requestbean.BookEvaluateRequestBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.activity.find.EvaluateDetailAcitivity;

import java.util.List;

public class EvaluateDetailPresenter extends PresenterImpl<EvaluateDetailAcitivity> {
    /**
     * Shared model for getComment; the other three methods each create a model of their own.
     */
    ResourceModle modle = new ResourceModle();

    /**
     * isRefrsh is passed to setData so the view can tell a fresh first page from an appended one.
     * A null body counts as a failure: the error view is shown and the refresh ends with false.
     */
    public void getComment(String id, int page, int size, final boolean isRefrsh) {
        Callback<CommentBean> callback = new Callback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                mView.dismissLoading();
                if (commentBean == null) {
                    mView.showNetError(true);
                    mView.stopRefresh(false);
                } else {
                    mView.showNetError(false);

                    mView.stopRefresh(true);
                    mView.setData(commentBean, isRefrsh);
                }
            }

            @Override
            public void onSuccess(List<CommentBean> result) {
                mView.dismissLoading();

                mView.showNetError(true);
                mView.stopRefresh(true);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showNetError(true);
                mView.stopRefresh(false);
            }
        };
        modle.getComments(id, page, size, callback);
    }

    public void deleteComment(String id) {
        ResourceModle modle = new ResourceModle();
        // Only the single-object success has an effect; the list and HTTP-error handlers are
        // empty, so a failed delete leaves the screen as it is.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.showLoading();
                mView.onRefresh();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        modle.deleteComment(id, callback, mView);
    }

    /**
     * Success works like getComment, but failures appear as toasts. An HTTP error shows a fixed
     * network-error toast and a server error shows the server's message. The error view is left
     * unchanged in both cases.
     */
    public void getBookComments(BookEvaluateRequestBean bean, final boolean isRefresh) {
        ShelfModel model = new ShelfModel();
        Callback<CommentBean> callback = new Callback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                mView.dismissLoading();
                if (commentBean == null) {
                    mView.showNetError(true);
                    mView.stopRefresh(false);
                } else {
                    mView.showNetError(false);
                    mView.stopRefresh(true);
                    mView.setData(commentBean, isRefresh);
                }
            }

            @Override
            public void onSuccess(List<CommentBean> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.showToast("网络错误");
                mView.stopRefresh(false);
            }

            // Overrides the server-error hook so the server's message text is shown to the user as
            // it is.
            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
                mView.stopRefresh(false);

            }
        };
        model.getComment(bean, callback);
    }

    /**
     * Does the same as deleteComment against ShelfModel: a successful delete shows loading and
     * asks the view to refresh, and failures are ignored.
     */
    public void deleteBookComment(String id) {
        ShelfModel model = new ShelfModel();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.showLoading();
                mView.onRefresh();
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.deleteComment(id, callback, mView);
    }

}
