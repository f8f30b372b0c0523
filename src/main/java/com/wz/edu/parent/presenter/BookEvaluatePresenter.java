/*
 * Loads and deletes comments for the book evaluation fragment through a ShelfModel whose pending
 * requests are cancelled in onDestroy. getComment hands the loaded CommentBean to the fragment's
 * adapter. After a successful delete, deleteComment reloads the list with the fragment's current
 * requestBean.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.CommentBean;
import com.wz.edu.parent.bean.requestbean.BookEvaluateRequestBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.fragment.bookshelf.BookEvaluateFragment;

import java.util.List;

public class BookEvaluatePresenter extends PresenterImpl<BookEvaluateFragment> {

    ShelfModel model = new ShelfModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getComment(BookEvaluateRequestBean bean) {
        Callback<CommentBean> callback = new Callback<CommentBean>() {

            @Override
            public void onSuccess(CommentBean shelfBeen) {
                mView.setAdapter(shelfBeen);
            }

            @Override
            public void onSuccess(List<CommentBean> shelfBeen) {

            }

            @Override
            public void onHttpError(String errorEvent) {
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String errorEvent) {
                mView.showToast(errorEvent);
            }
        };
        model.getComment(bean, callback);
    }

    public void deleteComment(String id) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                // Reloading with the fragment's stored request repeats the same query, so the
                // refreshed list no longer shows the removed comment; a failed delete triggers no
                // reload.
                getComment(mView.requestBean);
            }

            @Override
            public void onSuccess(List o) {

            }

            @Override
            public void onHttpError(String errorEvent) {

            }
        };
        model.deleteComment(id, callback, mView.getActivity());
    }
}
