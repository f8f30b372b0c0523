/*
 * Fetches one class's albums a page at a time through ClassModel and keeps the running list in
 * data. getAlbum's callback either resets or extends that list, then hands the whole list to the
 * fragment. Success and both kinds of failure end the refresh state; failures also switch the
 * fragment into its network error display.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.ClassPhoto;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.ui.fragment.school.AlbumItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the albums of one class page by page.
 */
public class AlbumFragmentPresenter extends PresenterImpl<AlbumItemFragment> {
    ClassModel model = new ClassModel();
    /**
     * Albums loaded so far. ifClear starts again from the new page, otherwise pages are appended.
     */
    public List<ClassPhoto> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getAlbum(int page, int pageSize, int classesId, final boolean ifClear) {
        Callback<ClassPhoto> callback = new Callback<ClassPhoto>() {
            @Override
            public void onSuccess(ClassPhoto classPhoto) {
            }

            @Override
            public void onSuccess(List<ClassPhoto> result) {
                if (!isAttach()) return;
                mView.stopRefresh(true);
                mView.isNetError(false);
                // Example: page 1 with ifClear true and 10 results leaves 10 items; page 2 with
                // ifClear false and 10 more leaves 20. A null result leaves the list as it was.
                if (ifClear) {
                    data.clear();
                }
                if (result != null) {
                    data.addAll(result);
                }
                mView.refreshData(data);
            }

            @Override
            public void onServerError(int code, String msg) {
                // Server errors end like http errors, after the base handler has run.
                super.onServerError(code, msg);
                if (!isAttach()) return;
                mView.stopRefresh(false);
                mView.isNetError(true);
            }

            @Override
            public void onHttpError(String msg) {
                if (!isAttach()) return;
                mView.stopRefresh(false);
                mView.isNetError(true);
            }
        };
        // The model is called with page first, then pageSize, then classesId, an order that
        // differs from getAlbum's own.
        model.ClasslPhoto(page, pageSize, classesId, callback);
    }
}
