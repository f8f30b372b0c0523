/*
 * Sends a mail to the principal through MasterEmailModel with the given title and content, showing
 * a toast and leaving the screen on success.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.MasterEmailModel;
import com.wz.edu.parent.ui.activity.school.mastermail.CreatEmailActivity;

import java.util.List;

/**
 * 添加邮件
 */

public class CreatEmailPresenter extends PresenterImpl<CreatEmailActivity> {
    MasterEmailModel model = new MasterEmailModel();

    public void CreatEmail(int receivedId, String content,String title) {
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object response) {
                mView.dismissLoading();
                mView.showToast("发送成功");
                mView.back();
            }

            @Override
            public void onSuccess(List result) {
                // A list-shaped success only ends loading; it does not confirm the send or leave.
                mView.dismissLoading();
            }
            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                // Server code 3005 shows the school-not-bound toast and closes the screen; other
                // server codes and HTTP errors only end loading, with no message.
                if(code == 3005){
                    mView.showToast("该学校未绑定校长");
                    mView.finish();
                }
            }
            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }
        };

        model.addEmail(content, title,callback);

    }
}
