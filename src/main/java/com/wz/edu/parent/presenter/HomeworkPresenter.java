/*
 * Loads a class's paged homework list from ClassModel into HomeworkItemFragment. The callback
 * dismisses the loading indicator, ends load-more and refresh through stopLoading, switches the
 * network-error view, and then either binds rows or shows a toast. onDestroy cancels the model's
 * outstanding requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Homework;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.ui.fragment.school.HomeworkItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPresenter extends PresenterImpl<HomeworkItemFragment> {

    ClassModel model = new ClassModel();
    public List<Homework> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getClassesHomework(int classesId, int page, int pageSize, boolean ifClear) {
        Callback<Homework> callback = new Callback<Homework>() {
            @Override
            public void onSuccess(Homework homework) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Homework> result) {
                // dismissLoading runs before the isAttach() check, so it happens even when the
                // remaining view updates are skipped.
                mView.dismissLoading();
                if (isAttach()) {
                    stopLoading(true);
                    mView.showNetError(false);
                    mView.bindAdapter(result, ifClear);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                if (isAttach()) {
                    mView.showNetError(true);
                    stopLoading(false);
                    mView.showToast(msg);
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                if (isAttach()) {
                    stopLoading(false);
                    mView.showNetError(true);
                    mView.showToast("网络错误");
                }

            }
        };
        // Empty strings are passed for the model's two middle parameters; ClassModel defines what
        // they mean.
        model.getHomeworkList(classesId, "", "", page, pageSize, callback);
    }

    /**
     * Ends both states at once: stopLoad takes no flag, while stopRefresh receives whether the
     * request succeeded.
     */
    private void stopLoading(boolean ifSuccess) {
        mView.stopLoad();
        mView.stopRefresh(ifSuccess);
    }
}
