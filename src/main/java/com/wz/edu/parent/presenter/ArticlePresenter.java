/*
 * Sends a like toggle for one article through FindModel and shows the count the server returns; a
 * network failure shows a toast instead, and pending requests are cancelled when the presenter is
 * destroyed.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.ArticleActivity;

import java.util.List;

/**
 * Likes of an article.
 */
public class ArticlePresenter extends PresenterImpl<ArticleActivity> {
    FindModel model = new FindModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Toggles the like of resourceId; the view shows the like count the server answers.
     */
    public void likeAddOne(String resourceId) {
        Callback<Integer> callback = new Callback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (isAttach()) {
                    // Appending "" turns the number into text, so 12 becomes "12".
                    mView.setLikeCount(count + "");
                }
            }

            @Override
            public void onSuccess(List<Integer> data) {
            }

            @Override
            public void onHttpError(String error) {
                if (isAttach()) mView.showToast("网络错误");
            }
        };
        // starAddOne is the model call behind the like.
        model.starAddOne(resourceId, callback);
    }
}
