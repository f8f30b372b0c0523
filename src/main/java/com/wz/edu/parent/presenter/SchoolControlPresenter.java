/*
 * Loads the school's camera list through SchoolInfoModel and pushes it to SchoolControlAcrivity,
 * switching the view's network-error UI on failure. getCameraList issues the request, the list
 * callback replaces the contents of the shared public data list and hands that same list to the
 * view, and onDestroy cancels pending requests.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.Camera;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.SchoolInfoModel;
import com.wz.edu.parent.ui.activity.school.schcontrol.SchoolControlAcrivity;

import java.util.ArrayList;
import java.util.List;

public class SchoolControlPresenter extends PresenterImpl<SchoolControlAcrivity> {
    SchoolInfoModel model =new SchoolInfoModel();
    /**
     * Reused across loads: each successful list result clears and refills it, so the view keeps
     * seeing the same list object.
     */
    public List<Camera> data =new ArrayList<>();
    @Override public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getCameraList(){
        Callback<Camera> callback =new Callback<Camera>() {
            @Override
            public void onSuccess(Camera camera) {

            }

            @Override public void onSuccess(List<Camera> result) {
                mView.netErrorUi(false);
                data.clear();
                data.addAll(result);
                mView.setList(data);
            }

            @Override
            public void onHttpError(String msg) {
                mView.netErrorUi(true);
                mView.showToast("网络错误");
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                mView.netErrorUi(true);
                mView.showToast(msg);
            }
        };
        model.getCamera(callback);
    }
}
