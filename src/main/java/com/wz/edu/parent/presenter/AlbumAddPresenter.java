/*
 * Turns a set of picked photo files into a new growth album in two steps. pushFilesToQiNiu uploads
 * the files through UploadUtil with the stored upload token and drives the view's progress
 * display. Once the upload hands back the urls, createAlbum sends them, joined into one string,
 * with the date name to RecordModel. Each callback checks isAttach before touching mView, since
 * the upload or the request can finish after the screen is gone, and onDestroy cancels pending
 * model requests.
 */
package com.wz.edu.parent.presenter;

import android.app.Activity;

import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.record.AlbumAddActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.List;

/**
 * Uploads the picked photos, then creates a growth album named after the chosen date.
 */
public class AlbumAddPresenter extends PresenterImpl<AlbumAddActivity> {
    RecordModel model = new RecordModel();

    @Override
    public void onDestroy() {
        model.cancelAllRequest();
        super.onDestroy();
    }

    /**
     * 上传到七牛云，再创建相册
     *
     * @param files    the photos, in display order
     * @param dateTime the album date, e.g. "2018-3-5 09:10:00"; it becomes the album name
     */
    public void pushFilesToQiNiu(List<File> files, final String dateTime) {
        // The token is read from ShareData, not fetched here.
        TokenBean token = ShareData.getUploadToken();
        // Progress starts at 0, so the bar is on screen before the first onProgress update
        // arrives.
        mView.showProgress(0);
        UploadUtil.getInstance(mView).uploadFile(files, token, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // The server takes the urls as one comma list: "a,b,c".
                StringBuilder urls = new StringBuilder();
                // For urlList [a, b, c] the loop writes "a", then ",b", then ",c", giving "a,b,c";
                // an empty list gives an empty string.
                for (int i = 0; i < urlList.size(); i++) {
                    if (i > 0) {
                        urls.append(',');
                    }
                    urls.append(urlList.get(i));
                }
                // The string is built before this check, but the album is only created while the
                // view is attached, because createAlbum calls mView.showLoading at once.
                if (!isAttach()) return;
                mView.dismissProgress();
                createAlbum(dateTime, urls.toString());
            }

            @Override
            public void onProgress(int i) {
                if (isAttach()) mView.showProgress(i);
            }

            @Override
            public void onerror() {
                if (isAttach()) mView.dismissProgress();
                // The toast goes through ToastUtil rather than mView, so it sits outside the
                // isAttach check.
                ToastUtil.showToast("上传失败，请重试");
            }
        }, 0);
    }

    /**
     * name is the dateTime given to pushFilesToQiNiu and urls the comma list; the loading dialog
     * opened here is closed by whichever callback runs while attached.
     */
    private void createAlbum(String name, String urls) {
        mView.showLoading();
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast("保存成功");
                // RESULT_OK tells the album list to reload.
                mView.setResult(Activity.RESULT_OK);
                mView.finish();
            }

            @Override
            public void onSuccess(List<String> result) {
            }

            @Override
            public void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!isAttach()) return;
                mView.dismissLoading();
                mView.showToast("保存失败");
            }
        };
        // The reply lands in one of the three callbacks above.
        model.albumCreate(name, urls, callback);
    }
}
