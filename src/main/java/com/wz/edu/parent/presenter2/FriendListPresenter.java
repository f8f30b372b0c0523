/*
 * Feeds the shared circle list screen. getCircleList loads one page of posts through IndexModel,
 * and deleteItem removes a post; both report their results to mView. onDestroy cancels the model's
 * pending requests.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.FriendCircle;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.IndexModel;
import com.wz.edu.parent.ui.activity.home.friendcircle.FriendCircleListActivity;

import java.util.List;

public class FriendListPresenter extends PresenterImpl<FriendCircleListActivity> {

    IndexModel model = new IndexModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 获取全部列表
     */
    public void getCircleList(int page) {
        Callback<FriendCircle> callback = new Callback<FriendCircle>() {
            @Override
            public void onSuccess(FriendCircle friendCircle) {

            }

            @Override
            public void onSuccess(List<FriendCircle> result) {
                // stopRefresh is called on success, HTTP error and server error alike, so the
                // refresh indicator is cleared whatever the outcome.
                mView.stopRefresh();
                // A null or empty page shows a toast and returns without calling setData, so rows
                // already shown stay in place.
                if (result == null || result.size() == 0) {
                    mView.showToast("未获取到数据~");
                    return;
                }
                mView.setData(result);
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh();

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.stopRefresh();
                super.onServerError(code, msg);
            }
        };
        model.getCircleList(page, callback);
    }


    /**
     * 删除记录
     *
     * @param item
     */
    public void deleteItem(final FriendCircle item) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.showToast("删除成功");
                // item is final so the callback can hand the same object back to deleteSuccess,
                // letting the view drop exactly that entry.
                mView.deleteSuccess(item);
            }

            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast("删除失败");
            }
        };
        model.deleteCircle(item.id, callback);
    }
}
