/*
 * Fetches one page of an author's resources for a media type through AnchorModel and hands the
 * page's content to the view's adapter.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.MyResInfo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.AnchorModel;
import com.wz.edu.parent.ui.activity.account.anchorcenter.MineResActivity;

import java.util.List;

public class MineResPresenter extends PresenterImpl<MineResActivity> {
    AnchorModel model = new AnchorModel();
    /**
     * b goes unchanged to setAdapter with the page content. A network error stops the refresh as
     * failed and shows the message. The first argument to getAnchorResInfo is always an empty
     * string here.
     */
    public void getMyRes(int mediaType, String authorId, int page, int size, final boolean b) {
        Callback<MyResInfo> callback = new Callback<MyResInfo>() {
            @Override
            public void onSuccess(MyResInfo myResInfo) {
                mView.setAdapter(myResInfo.content,b);
                mView.stopRefresh(true);
            }

            @Override
            public void onSuccess(List<MyResInfo> result) {
            }

            @Override
            public void onHttpError(String msg) {
                mView.stopRefresh(false);
                mView.showToast(msg);
            }
        };
        model.getAnchorResInfo("",mediaType,authorId,page,size,  callback);
    }
}
