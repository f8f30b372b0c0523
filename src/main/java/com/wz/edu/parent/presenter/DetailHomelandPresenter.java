/*
 * Pages through a student's life sketches for the homeland detail screen and deletes single
 * entries. A load result is bound to the view, which clears or appends depending on the caller's
 * flag. When the view's result flag is set, the page is also broadcast on the default EventBus as
 * an UpdateHome event. Deleting removes the row by position locally and marks the activity result
 * as OK, without reloading.
 */
package com.wz.edu.parent.presenter;

import android.app.Activity;

import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.HomeLandModel;
import com.wz.edu.parent.ui.activity.home.DetailHomelandActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailHomelandPresenter extends PresenterImpl<DetailHomelandActivity> {

    HomeLandModel model = new HomeLandModel();

    public void getStudentLifeSketches(int studentId, int Page, int pageSize, final boolean ifClear) {
        Callback<Lifesketch> callback = new Callback<Lifesketch>() {
            @Override
            public void onSuccess(Lifesketch lifesketch) {
                mView.dismissLoading();
            }

            @Override
            public void onSuccess(List<Lifesketch> result) {

                mView.dismissLoading();
                // Loading is dismissed before the attach check; if the view is detached, nothing
                // else touches it.
                if (!isAttach())
                    return;
                mView.stopRefresh(true);
                mView.showNetError(false);
                mView.bindAdapter(result, ifClear);
                // The flag is reset after posting, so one setting of it produces only one
                // UpdateHome event.
                if (mView.isResult) {
                    EventBus.getDefault().post(new UpdateHome(result));
                    mView.isResult = false;
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.dismissLoading();
                mView.stopRefresh(false);
                mView.showNetError(true);
            }
        };
        model.getStudentDetailLife(studentId, Page,pageSize, callback);
    }

    public void deleteLifeSketchItem(final int newsId, final int position) {

        Callback callback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                mView.removeItem(position);
                mView.setResult(Activity.RESULT_OK);
            }

            @Override
            public void onSuccess(List result) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast(msg);
            }
        };
        model.deleteLifeSketch(newsId, callback);
    }


    /**
     * Event payload carrying the page of sketches just loaded, for subscribers of the default
     * EventBus.
     */
    public static class UpdateHome {
        public List<Lifesketch> result;

        public UpdateHome(List<Lifesketch> result) {
            this.result = result;
        }
    }
}
