/*
 * Loads and shows a list of find resources for ViewVideoAudioActivity and updates like and view
 * counts. The presenter owns the list in data: getFindResourceList appends each page to it, or
 * replaces it on refresh, and always hands the whole list to setList; scanAddOne edits one entry
 * in place and sends the list again. Pending FindModel requests are cancelled on destroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.ViewVideoAudioActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewVideoAudioPresenter extends PresenterImpl<ViewVideoAudioActivity> {
    FindModel model = new FindModel();
    /**
     * The same list object is passed to setList every time, so the view and presenter share it.
     */
    public List<FindResource> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getFindResourceList(FindRequestBean bean, final boolean isRefresh) {
        Callback<FindResource> callback = new Callback<FindResource>() {
            @Override
            public void onSuccess(FindResource findResource) {

            }

            @Override
            public void onSuccess(List<FindResource> data) {
                if (isRefresh) {
                    // Refresh drops old items first; without it two refreshes of 10 items would
                    // show 20.
                    ViewVideoAudioPresenter.this.data.clear();
                }
                mView.stopRefresh(true);
                ViewVideoAudioPresenter.this.data.addAll(data);
                mView.setList(ViewVideoAudioPresenter.this.data);
            }

            @Override
            public void onHttpError(String error) {
                mView.stopRefresh(false);
            }

            @Override
            public void onServerError(int status, String message) {
                super.onServerError(status, message);
                mView.stopRefresh(false);
            }
        };
        model.getResourceList(bean, callback);
    }

    public void likeAddOne(String id) {
        Callback<Integer> callback = new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The server returns the new like total, shown as text.
                mView.setLikeCount(integer + "");
            }

            @Override
            public void onSuccess(List<Integer> data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        model.starAddOne(id, callback);
    }

    public void scanAddOne(final FindResource resource) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                // indexOf matches with equals; if the item is no longer in the list, for example
                // after a refresh replaced it, the increment is skipped.
                int index = ViewVideoAudioPresenter.this.data.indexOf(resource);
                if (index < 0) {
                    return;
                }
                ViewVideoAudioPresenter.this.data.get(index).scan++;
                mView.setList(ViewVideoAudioPresenter.this.data);
            }

            @Override
            public void onSuccess(List data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        model.addScanOne(resource.id, callback);
    }
}
