/*
 * Loads one student's details by id and shows them in ChildDetailActivity. When that student is
 * the currently selected child, it also updates the stored child and announces the new photo.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.ChildDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChildDetailPresenter extends PresenterImpl<ChildDetailActivity> {

    private SettingModle model = new SettingModle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * Loading is dismissed on every outcome, and a null student only shows a toast. A student
     * whose studentId matches the stored current child has just its name and photo copied over.
     * The updated child is saved through ShareData, and the photo string is posted on the default
     * EventBus for any subscriber to String events. The view is then filled in either way.
     */
    public void getstudent(int id){
        mView.showLoading();
        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean student) {
                mView.dismissLoading();
                if(student == null){
                    mView.showToast("未查找到相关宝贝信息");
                }else {
                    StudentListBean currChild = ShareData.getCurChild();
                    if(currChild != null && student.studentId == currChild.studentId){
                        currChild.studentName = student.studentName;
                        currChild.photo = student.photo;

                        ShareData.saveCurChild(currChild);
                        EventBus.getDefault().post(student.photo);
                    }
                    //获取成功，并展示出
                    mView.initDatas(student);

                }
            }

            @Override
            public void onSuccess(List<StudentListBean> result) {
                mView.dismissLoading();

            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
            }
        };
        model.getStudent(id,callback);
    }

}
