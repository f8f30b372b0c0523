/*
 * Uploads a video together with its cover image, then creates a movie record from the two URLs, a
 * content string and a date through MovideModel. pushVideoToQiNiu sends both files as one list.
 * When exactly two URLs come back, it treats the one ending in "mp4" as the video before calling
 * createMovie. createMovie reports the result with toasts and, on success, finishes the activity
 * with RESULT_OK. The remaining methods read a frame from a local video and write bitmaps as PNG
 * files to the external storage root.
 */
package com.wz.edu.parent.presenter2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;

import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model2.MovideModel;
import com.wz.edu.parent.ui.activity.childvideo.VideoCreateActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoCreatePresenter extends PresenterImpl<VideoCreateActivity> {
    /**
     * Package-private; used by createMovie and cancelled in onDestroy.
     */
    MovideModel model = new MovideModel();

    @Override
    public void onDestroy() {
        // Requests are cancelled before the base cleanup here, the reverse of the order in
        // UpgradePresenter.
        model.cancelAllRequest();
        super.onDestroy();
    }

    public void pushVideoToQiNiu(File video, File cover, final String content, final String dtRecord) {
        // Takes the upload token rather than the common token that UpgradePresenter uses.
        TokenBean uploadToken = ShareData.getUploadToken();
        mView.showProgress(0);
        // The list order (video, then cover) is not relied on later, because onfinish tells the
        // URLs apart by extension.
        List<File> uploadFileList = new ArrayList<>();
        uploadFileList.add(video);
        uploadFileList.add(cover);
        UploadUtil.getInstance(mView).uploadFile(uploadFileList, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                mView.dismissProgress();
                // A null list or any count other than two ends here silently: progress is
                // dismissed, nothing is created and no toast is shown.
                if (urlList != null && urlList.size() == 2) {
                    // If the first URL ends in "mp4" it is the video. Otherwise the second is
                    // taken as the video, so ["c.png","v.mp4"] calls
                    // createMovie("v.mp4","c.png",...).
                    if (urlList.get(0).endsWith("mp4")) {
                        createMovie(urlList.get(0), urlList.get(1), content, dtRecord);
                    } else {
                        createMovie(urlList.get(1), urlList.get(0), content, dtRecord);
                    }
                }
            }

            @Override
            public void onProgress(int percent) {
                mView.showProgress(percent);
            }

            @Override
            public void onerror() {
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        }, 0);
    }

    /**
     * The data parameter receives the dtRecord value passed to pushVideoToQiNiu.
     */
    public void createMovie(final String videoUrl, String coverUrl, String content, String data) {

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onHttpError(String msg) {
                mView.showToast("创建失败");
            }

            @Override
            public void onSuccess(String s) {
                mView.showToast("创建成功");
                // RESULT_OK tells the screen that started this activity that a movie was created.
                mView.setResult(Activity.RESULT_OK);
                mView.finish();
            }

            @Override
            public void onSuccess(List<String> result) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.showToast("创建失败");
                // The toast is shown before the base class handles the server error.
                super.onServerError(code, msg);
            }
        };
        model.createMovieWithCover(videoUrl, coverUrl, content, data, callback);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public Bitmap getVideoThumbnailBitmap(String filePath) {
        // Stays null if the source cannot be set or no frame is returned, so callers must handle a
        // null bitmap.
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            b = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally so the retriever is freed on every path. Its own failure
                // is caught so that it cannot hide the returned bitmap.
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public void saveBitmap(Bitmap bmp) {
        // The file is named after the current time in milliseconds, "<millis>.png", in the
        // external storage root.
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        // A file can already exist only if another one was written in the same millisecond; that
        // file is replaced.
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            fos = new FileOutputStream(file);
            // bmp must be non-null; this method has no null check. PNG is lossless, so the quality
            // value 80 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the path it wrote to in every case. If no frame could be read, or writing failed,
     * the file holds no image, so callers must not assume it is a valid PNG.
     */
    public File getVideoThumbnail(String videoPath) {
        Bitmap bmp = getVideoThumbnailBitmap(videoPath);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            fos = new FileOutputStream(file);
            // A null bitmap skips the write, but the stream has already created an empty file.
            if (bmp != null) bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
