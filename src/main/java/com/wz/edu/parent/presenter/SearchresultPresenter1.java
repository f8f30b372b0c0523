/*
 * Loads one page of an anchor's resources through AnchorModel and hands the result to
 * SearchResultActivity1. getMyRes forwards its search condition, media type, author id and paging
 * values to getAnchorResInfo. The callback passes the flag b through to setAdapter untouched.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.MyResInfo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.AnchorModel;
import com.wz.edu.parent.ui.activity.account.anchorcenter.SearchResultActivity1;

import java.util.List;

public class SearchresultPresenter1 extends PresenterImpl<SearchResultActivity1> {
    AnchorModel model =new AnchorModel();
    public void getMyRes(String condition, final int mediaType, final String authorId, final int page,
                         final int pageSize, final boolean b){
        Callback<MyResInfo> callback =new Callback<MyResInfo>() {
            @Override
            public void onSuccess(MyResInfo myResInfo) {

                mView.setAdapter(myResInfo,b);
                // Refresh is stopped here and on the error path.
                mView.stopRefresh(true);
            }

            @Override public void onSuccess(List<MyResInfo> result) {

            }

            @Override
            public void onHttpError(String msg) {
                // HTTP failures stop the refresh with false; server errors fall to the inherited
                // onServerError, which is not overridden here.
                mView.stopRefresh(false);
            }
        };
        model.getAnchorResInfo(condition,mediaType,authorId,page,pageSize,callback);
    }
}
