/*
 * Loads the bookshelf home page through ShelfModel into ShelfFragment. getShelfHomePage shows
 * loading, then requests with the arguments 0 and 100. Each callback that handles the result
 * dismisses loading: success hands a non-null BookHome to setData, and both error paths hide
 * bookHomeView and show a toast. onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter;

import android.view.View;

import com.wz.edu.parent.bean.BookHome;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.fragment.bookshelf.ShelfFragment;

import java.util.List;

public class ShelfPresenter extends PresenterImpl<ShelfFragment> {
    ShelfModel model =new ShelfModel();
    @Override public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getShelfHomePage(){
        mView.showLoading();
        Callback<BookHome> callback =new Callback<BookHome>() {
            @Override
            public void onSuccess(BookHome bookHome) {

                mView.dismissLoading();
                // A null result keeps the current view and only shows the "数据为空" toast.
                if(bookHome!=null)
                mView.setData(bookHome);
                else
                    mView.showToast("数据为空");
            }

            @Override public void onSuccess(List<BookHome> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                // Unlike the null-result case, failures hide the home view entirely.
                mView.bookHomeView.setVisibility(View.GONE);
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.bookHomeView.setVisibility(View.GONE);
                mView.showToast(msg);
            }
        };
        model.getBookHomepage(0,100,callback);
    }


}
