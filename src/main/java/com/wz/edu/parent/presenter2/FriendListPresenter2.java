/*
 * Feeds the screen that lists the current user's own circle posts. getCircleList pages through
 * them by user id, deleteItem removes one, and updateUnreadeMessage asks the server to update
 * unread replies. All three go through one IndexModel, whose pending requests onDestroy cancels,
 * and results flow back to mView.
 */
package com.wz.edu.parent.presenter2;

import com.wz.edu.parent.bean2.FriendCircle;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.IndexModel;
import com.wz.edu.parent.ui.activity.home.friendcircle.MyFriendCircleActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

public class FriendListPresenter2 extends PresenterImpl<MyFriendCircleActivity> {

    IndexModel model = new IndexModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 更新未读消息
     */
    public void updateUnreadeMessage(){
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        model.updateUnreadReply(callback);
    }

    /**
     * 获取我的圈子列表
     *
     * @param page
     */
    public void getCircleList(int page) {
        Callback<FriendCircle> callback = new Callback<FriendCircle>() {
            @Override
            public void onSuccess(FriendCircle friendCircle) {

            }

            @Override
            public void onSuccess(List<FriendCircle> result) {
                // stopRefresh runs on every outcome, and a null or empty page shows a toast
                // without calling setData.
                mView.stopRefresh();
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
        // The user id is read from ShareData for mView, so a null user object at either level
        // throws here before the request is sent.
        model.getMyCircle(ShareData.getUser(mView).user.userId, page, callback);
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
                // The deleted item is passed back so the view can remove that entry.
                mView.deleteSuccess(item);
            }

            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onHttpError(String msg) {
                // On HTTP error, the message received by the callback is shown as it is.
                mView.showToast(msg);
            }
        };
        model.deleteCircle(item.id, callback);
    }
}
