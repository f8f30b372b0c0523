/*
 * Fetches one week of a class's homework for WeekClassesItemFragment through ClassModel.
 * getClassesWork delegates to ClassesWorkFromServer, which shows a loading indicator and lets the
 * callback pick between the empty, content and network-error states. Pending requests are
 * cancelled when the presenter is destroyed.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.ClassesWork;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.ui.fragment.school.WeekClassesItemFragment;

import java.util.List;

public class WeekClassesPresenter extends PresenterImpl<WeekClassesItemFragment> {
    private ClassModel model = new ClassModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * 获取班级作业信息
     *
     * @param classesId
     * @param week
     */
    public void getClassesWork(int classesId, int week, boolean ifClear) {
        ClassesWorkFromServer(classesId, week, ifClear);
    }

    /**
     * 从服务端获取
     *
     * @param ifClear
     * @param currentClassesWeek
     * @param classId
     */
    private void ClassesWorkFromServer(int classId, int currentClassesWeek, final boolean ifClear) {
        mView.showLoading();
        Callback<ClassesWork> callback = new Callback<ClassesWork>() {
            @Override
            public void onSuccess(ClassesWork data) {
                mView.dismissLoading();
                mView.netErrorUi(false);
                // Three cases: a null weekItem or weeks binds a null list; an empty list shows the
                // no-content state; a non-empty list rebinds the adapter only when ifClear is
                // true, so with ifClear false the items already shown stay.
                if (data.weekItem != null && data.weekItem.weeks != null) {
                    int weeksSize = data.weekItem.weeks.size();
                    if (weeksSize == 0) {
                        mView.noContentUi(true);
                    } else {
                        mView.noContentUi(false);
                        if (ifClear) {//重新设置
                            mView.bindAdapter(data.weekItem.weeks);
                        }
                    }

                } else {
                    // This path leaves the no-content state as it was.
                    mView.bindAdapter(null);
                }

            }

            @Override
            public void onSuccess(List<ClassesWork> data) {
                mView.dismissLoading();
                mView.netErrorUi(false);
            }

            @Override
            public void onServerError(int status, String message) {
                mView.dismissLoading();
                mView.netErrorUi(true);
                // Server errors show the server's message; HTTP errors show a fixed network-error
                // text.
                mView.showToast(message);

            }

            @Override
            public void onHttpError(String error) {
                mView.dismissLoading();
                mView.netErrorUi(true);
                mView.showToast("网络错误");
            }
        };
        model.getClassesWork(classId, currentClassesWeek, callback);
    }

}
