/*
 * Drives the child management screen by sending each request through one SettingModle and
 * reporting results to ChildManaActivity. Binding a child, removing one, adding a class, looking
 * up a student by id and redeeming a code all finish, on success, by calling getChildlist, so list
 * display happens in one place. The isscan flag is shared between these calls: getstudent and
 * getCode set it before refreshing, deleteStudent and addclass clear it, and getChildlist reads it
 * to decide whether an empty list still reaches initData. onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter;

import android.view.View;

import com.wz.edu.parent.bean.BindChildBean;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.StudentListBean1;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;

/**
 * 处理宝贝界面的逻辑
 */

public class getChildentPresenter extends PresenterImpl<ChildManaActivity> {
    /**
     * One model serves every request here, so the cancelAllRequest call in onDestroy covers all of
     * them.
     */
    private SettingModle model = new SettingModle();
    /**
     * Set after a student is found by id or by code, and cleared after a removal or a class
     * binding. While it is set, an empty list from getChildlist is still passed to initData
     * instead of showing the empty view.
     */
    private boolean isscan =false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }
    /**
     * 获取宝贝列表
     */
    public void getChildlist(final boolean isback) {
        // Loading is shown before the request, and each of the four callbacks below hides it
        // again.
        mView.showLoading();

        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean o) {
                // A single-object reply only hides loading; list content arrives through the list
                // overload.
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<StudentListBean> result) {
                mView.dismissLoading();

                // Any list reply hides the network error bar that onServerError may have shown
                // earlier.
                mView.netErrorLl.setVisibility(View.GONE);
                if (result!=null&&result.size()!=0){
                    mView.noContentView.setVisibility(View.GONE);

                }else {

                    // An empty or null list also clears the saved user's student and class lists
                    // and writes the user back, then dataChanged notifies the view.
                    User user = ShareData.getUser(mView);
                    user.user.studentList.clear();
                    user.user.classesList.clear();
                    ShareData.saveUser(mView,user);
                    mView.dataChanged();
                    // Without a pending scan, the empty view is shown, the list emptied and initData
                    // is skipped.
                    // With one, initData receives the empty or null result.
                    if (!isscan){
                        mView.noContentView.setVisibility(View.VISIBLE);
                        mView.childList.setAdapter(null);
                        return;
                    }
                }
                // Reached with a non-empty list, or with an empty or null one while isscan is set.
                mView.initData(result);
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                // HTTP failures only log the message, so the error bar keeps its current state.
                Logger.e(msg);
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                // After the base handling the network error bar is shown; the next successful list
                // reply hides it.
                super.onServerError(code, msg);
                mView.netErrorLl.setVisibility(View.VISIBLE);
            }
        };
        model.getList(callback);

    }
    /**
     * 绑定宝贝
     */
    public void bindChild(int studentid){

        mView.showLoading();
        Callback<BindChildBean> callback = new Callback<BindChildBean>() {
            @Override
            public void onSuccess(BindChildBean o) {
                mView.dismissLoading();
                // The list reload is requested first, then bindSchool receives the returned bean.
                getChildentPresenter.this.getChildlist(true);
                mView.bindSchool(o);
            }

            @Override
            public void onSuccess(List<BindChildBean> result) {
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
        model.bindStudent(studentid,callback);
    }
    
    /**
     * 根据id查找宝贝信息
     * @param id
     */
    public void getstudent(int id){




        // The lookup shows no loading indicator, and HTTP errors are ignored.
        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean  o) {
                // A null bean means no match: only a toast is shown and isscan keeps its value.
                if (o==null){
                    mView.showToast("未查找到相关宝贝信息");
                }else {
                    // A match sets isscan and stores the student name on the view before the
                    // refresh.
                    isscan=true;
                    mView.name  =o.studentName;
                    getChildentPresenter.this.getChildlist(true);
                }



            }

            @Override
            public void onSuccess(List<StudentListBean> result) {
            }

            @Override
            public void onHttpError(String msg) {

            } @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);

            }
        };
        model.getStudent(id,callback);
    }

    /**
     * 通过二维码获取宝贝信息
     * @param code
     */
    public void getCode(String code){


        Callback<StudentListBean1> callback = new Callback<StudentListBean1>() {
            @Override
            public void onSuccess(StudentListBean1  o) {

              // The code lookup sets isscan and copies the student name, student id, class name
              // and class id onto the view before refreshing the list.
              isscan=true;
                mView.name =o.studentName;
                mView. id =o.studentId;
                mView. className =o.classesName;
                mView. classid =o.classesId;
                getChildentPresenter.this.getChildlist(true);


            }

            @Override
            public void onSuccess(List<StudentListBean1> result) {
            }

            @Override
            public void onHttpError(String msg) {

            } @Override
            public void onServerError(int code, String msg) {
                // Code 1004 shows a fixed message and closes the screen; any other code shows the
                // server's message and the screen stays open. The base handler is not called here.
                if (code==1004){
                    mView.showToast("无效邀请码");
                    mView.finish();
                }else {
                    mView.showToast(msg);
                }


            }
        };
        model.getCode(code,callback);
    }

    /**
     * 解绑宝贝
     * @param deleteId
     */
    public void deleteStudent(int deleteId){

        mView.showLoading();

        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean o) {
                // Clearing isscan means an empty list after the removal shows the empty view
                // rather than going to initData.
                isscan=false;
                mView.dismissLoading();
                mView.showToast("移除宝贝成功");
                getChildentPresenter.this.getChildlist(true);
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
        model.deleteStudent(deleteId,callback);

    }

    /**
     * 绑定班级
     * @param classid
     * @param studentId
     */
    public void addclass(int classid ,int studentId){


        mView.showLoading();

        Callback<StudentListBean> callback = new Callback<StudentListBean>() {
            @Override
            public void onSuccess(StudentListBean o) {
                // As with removal, isscan is cleared before the refresh.
                isscan=false;
                mView.dismissLoading();
                mView.showToast("绑定班级成功");
                getChildentPresenter.this.getChildlist(true);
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
        model.addclass(classid,studentId,callback);

    }
}
