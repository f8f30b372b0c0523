/*
 * Fetches the school introduction through SchoolInfoModel and shows either its content or a "no
 * introduction" placeholder in SchoolIntroduceActivity. getSchoolInfo delegates to loginToServer,
 * which starts the request and then shows the loading indicator. Each callback that handles the
 * result dismisses the indicator before checking that the view is still attached. onDestroy
 * cancels outstanding requests.
 */
package com.wz.edu.parent.presenter;

import android.text.TextUtils;
import android.view.View;

import com.wz.edu.parent.bean.Schoolinfo;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SchoolInfoModel;
import com.wz.edu.parent.ui.activity.school.schoolinfo.SchoolIntroduceActivity;

import java.util.List;

public class SchoolIntroducePresenter extends PresenterImpl<SchoolIntroduceActivity> {
    private  SchoolInfoModel model =new SchoolInfoModel();
    @Override public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getSchoolInfo() {
        loginToServer();
    }

    private void loginToServer() {
        Callback<Schoolinfo> callback =new Callback<Schoolinfo>() {
            @Override
            public void onSuccess(Schoolinfo schoolinfo) {
                // Loading is dismissed even when the view is detached; only the widget updates are
                // guarded by isAttach.
                mView.dismissLoading();
                if(isAttach()){
                    mView.showNetError(false);
                    // Only a non-null result with empty newsContent shows the placeholder; a null
                    // result takes the else branch and is passed on to loadSchoolInfo.
                    if(schoolinfo!=null&&TextUtils.isEmpty(schoolinfo.newsContent)){
                        mView.webView.setVisibility(View.GONE);
                        mView.noContentLl.setVisibility(View.VISIBLE);
                        mView.tv_no_content.setText("还没有学校介绍哟~");
                    }else {
                        mView.webView.setVisibility(View.VISIBLE);
                        mView.loadSchoolInfo(schoolinfo);
                    }

                }
             }

            @Override public void onSuccess(List<Schoolinfo> result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                if (isAttach()) {
                    mView.showNetError(true);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // Base handling runs first, then the same error UI as an HTTP failure.
                super.onServerError(code, msg);
                mView.dismissLoading();
                if (isAttach()) {
                    mView.showNetError(true);
                }
            }
        };
        model.getSchoolInfo(callback);
        mView.showLoading();
    }
}
