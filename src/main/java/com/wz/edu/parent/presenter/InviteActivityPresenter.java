/*
 * Requests an invite code for a student from ChildModel and writes the reply straight into
 * InviteActivity's public fields and views. getErweima shows loading first, and every callback
 * path dismisses it.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.erweimabean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ChildModel;
import com.wz.edu.parent.ui.activity.account.InviteActivity;

import java.util.List;

public class InviteActivityPresenter extends PresenterImpl<InviteActivity> {

    ChildModel model = new ChildModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getErweima(int studentid) {
        mView.showLoading();
        Callback<erweimabean> callback = new Callback<erweimabean>() {
            @Override
            public void onSuccess(erweimabean homework) {
                mView.dismissLoading();

                // qrUrl is stored before shengcheng is called. httpurl has the returned code
                // appended to whatever value it already holds.
                mView.qrUrl = homework.qrUrl;
                // The label joins the student's name, held by the activity, with the returned
                // code.
                mView.inviteTv.setText(mView.student.studentName+"的邀请码 ："+homework.code);
                mView.httpurl = mView.httpurl+homework.code;

                mView.shengcheng(homework.qrUrl);//二维码

            }

            @Override
            public void onSuccess(List<erweimabean> result) {
                mView.dismissLoading();
            }


            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                // Server errors toast the server's msg, while transport errors show a fixed
                // message.
                mView.showToast("网络错误");
            }


        };
        model.getErWeima(studentid , callback);
    }

}
