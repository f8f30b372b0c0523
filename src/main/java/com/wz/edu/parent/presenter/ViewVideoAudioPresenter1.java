/*
 * Sends like requests for an article through a FindModel, whose pending requests are cancelled in
 * onDestroy.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.ArticleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for ArticleActivity. likeAddOne() sends the request, but its result does not update the
 * view.
 */
public class ViewVideoAudioPresenter1 extends PresenterImpl<ArticleActivity> {
    FindModel model = new FindModel();
    public List<FindResource> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void likeAddOne(String id) {
        Callback<Integer> callback = new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {

            }

            @Override
            public void onSuccess(List<Integer> data) {

            }

            @Override
            public void onHttpError(String error) {

            }
        };
        // The HTTP error handler is empty as well, so a failed like changes nothing on screen.
        model.starAddOne(id, callback);
    }
}
