/*
 * Drives the Find fragment: loads categories and banners through FindModel, raises a resource's
 * view count and sends a test request. Categories are kept in categoryList and given to the view;
 * banner lists go straight to setBanner. scanAddOne reports a view to the server and, on success,
 * increments the local scan count of the matching entry in data. onDestroy cancels pending model
 * requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.bean.Category;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.ui.fragment.find.FindFragment;
import com.wz.edu.parent.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class FindPresenter extends PresenterImpl<FindFragment> {

    FindModel model = new FindModel();
    /**
     * Entries whose scan counts scanAddOne updates; this class reads and updates entries but never
     * adds them.
     */
    public List<FindResource> data = new ArrayList<>();
    public List<Category> categoryList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * resource must be present in data, because the match is made with indexOf and so depends on
     * FindResource equality. Example: an entry with scan 7 becomes 8 once the server accepts the
     * call. An empty data list skips the update.
     */
    public void scanAddOne(final FindResource resource) {

        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                if (data.size() > 0) {
                    data.get(data.indexOf(resource)).scan = data.get(data.indexOf(resource)).scan + 1;
                }
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.addScanOne(resource.id, callback);
    }


    public void getCategory() {
        // A successful category load does not dismiss the loading shown here; only the two failure
        // handlers do.
        mView.showLoading();
        Callback<Category> callback = new Callback<Category>() {
            @Override
            public void onSuccess(Category category) {

            }

            @Override
            public void onSuccess(List<Category> result) {
                // The list is cleared and refilled, so the view, which holds this same instance,
                // sees the latest categories.
                categoryList.clear();
                categoryList.addAll(result);
                mView.setCategory(categoryList);
            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("网络错误");
                // Both kinds of failure close the loading dialog and switch the view to its error
                // state. Only the HTTP failure also shows a toast.
                mView.dismissLoading();
                mView.setErrorUi(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.setErrorUi(true);
            }
        };
        model.getCategory(callback);
    }

    public void getBanner() {

        Callback<Banner> callback = new Callback<Banner>() {
            @Override
            public void onSuccess(Banner banner) {

            }

            // Banners arrive as a list; failures leave the banner area unchanged.
            @Override
            public void onSuccess(List<Banner> result) {

                mView.setBanner(result);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
            }

            @Override
            public void onHttpError(String msg) {
            }
        };

        model.getBanner(callback);
    }

    /**
     * Logs the result of FindModel.testRequestBody and changes no view state.
     */
    public void getTestRequest() {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                Logger.e("请求成功");
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                Logger.e("请求失败" + msg);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                Logger.e(code + "带code+请求失败" + msg);
            }
        };
        model.testRequestBody(callback);
    }
}
