/*
 * Sends course and activity requests for OrderCourseActivity through one ResourceModle. Only
 * orderActivity reacts to the outcome. It shows a loading indicator first. On a single-object
 * success it toasts a booking confirmation and closes the activity. On a network error it hides
 * the indicator and toasts the message. getActivityDetail and reserveActivity send their requests
 * with empty callbacks, and reserveActivity also hands the view to the model.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.ui.activity.find.OrderCourseActivity;
import com.wz.edu.parent.utils.ToastUtil;

import java.util.List;

public class OrderCoursePresenter extends PresenterImpl<OrderCourseActivity> {
    ResourceModle modle  = new ResourceModle();

    //获取活动详情
    public void getActivityDetail(String id){
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };

        modle.getActivityDetail(id,callback);
    }

    //预约活动
    public void orderActivity(String activityId,String area,String cellphone,String comment, String gender, String userName,String wechat  ){
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                // The toast says the booking succeeded and staff will be in touch. finish()
                // follows, so the form closes only after a booking is confirmed.
                ToastUtil.showToast("您已经预约成功,客服人员会尽快与您取得联系");
                mView.finish();
            }

            @Override
            public void onSuccess(List result) {
                // A list-shaped success also hides the indicator, but it neither toasts nor closes
                // the screen.
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                // Shows the raw error message, and the screen stays open so the user can resubmit.
                ToastUtil.showToast(msg);

            }
        };
        modle.orderActivity(activityId, area, cellphone,comment, gender, userName,wechat,callback);
    }


    //预约资源
    public void reserveActivity(String id){
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };

        modle.reserveActivity(id,callback,mView);
    }
}
