/*
 * Loads the category list for the filter screen through FindModel, keeps it in the public data
 * list and passes that list to the view. onDestroy runs the base teardown and then cancels pending
 * model requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.activity.find.FilterActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterPresenter extends PresenterImpl<FilterActivity> {
    FindModel model = new FindModel();
    /**
     * Cleared and refilled on each list response; the view receives this same list instance.
     */
    public List<Category> data = new ArrayList<>();

    public void getCategory() {

        Callback<Category> callback = new Callback<Category>() {
            @Override
            public void onSuccess(Category category) {
            }

            @Override
            public void onSuccess(List<Category> result) {
                data.clear();
                data.addAll(result);
                mView.setCategory(data);
            }

            @Override
            public void onHttpError(String msg) {
                // An HTTP failure only shows a network-error toast; a server error goes to the
                // base Callback handling.
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }
        };
        model.getCategory(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending category requests are cancelled once the presenter is destroyed.
        model.cancelAllRequest();
    }
}
