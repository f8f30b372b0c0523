package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.MyResInfo;
import com.wz.edu.parent.bean.SubMeInfo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.AnchorModel;
import com.wz.edu.parent.ui.activity.account.anchorcenter.AnchorActivity;

import java.util.List;

/**
 * Anchor center: the anchor's profile, a preview of each kind of resource, and how many users
 * subscribe.
 */
public class AnchorPresenter extends PresenterImpl<AnchorActivity> {
    /**
     * Items shown in each preview grid; the full list is in MineResActivity.
     */
    private static final int PREVIEW_SIZE = 3;
    AnchorModel model = new AnchorModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * The logged-in user's own anchor profile.
     */
    public void getInfo() {
        Callback<SubMeInfo.SubUser> callback = new Callback<SubMeInfo.SubUser>() {
            @Override
            public void onSuccess(SubMeInfo.SubUser user) {
                if (isAttach() && user != null) {
                    mView.setUserInfo(user);
                }
            }

            @Override
            public void onSuccess(List<SubMeInfo.SubUser> result) {
            }

            @Override
            public void onHttpError(String msg) {
                if (isAttach()) mView.showToast("网络错误");
            }
        };
        model.getInfo(callback);
    }

    /**
     * First page of the anchor's resources of one media type (0 album, 2 audio, 3 video).
     */
    public void getMyRes(final int mediaType, String authorId) {
        Callback<MyResInfo> callback = new Callback<MyResInfo>() {
            @Override
            public void onSuccess(MyResInfo info) {
                if (isAttach() && info != null) {
                    mView.setResUi(mediaType, info);
                }
            }

            @Override
            public void onSuccess(List<MyResInfo> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        model.getAnchorResInfo("", mediaType, authorId, 0, PREVIEW_SIZE, callback);
    }

    /**
     * Number of users subscribed to userId; the server answers a bare number.
     */
    public void getSubCount(int userId) {
        Callback<Integer> callback = new Callback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (isAttach()) {
                    mView.setSubCount(count != null ? count : 0);
                }
            }

            @Override
            public void onSuccess(List<Integer> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        model.getSubCount(userId, callback);
    }
}
