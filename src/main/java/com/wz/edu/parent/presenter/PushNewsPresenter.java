/*
 * Presenter for the publish screen: uploads chosen media files, then publishes a post either to
 * the class space or as a friend-circle entry, showing upload progress on the view. In the
 * friend-circle path, pushFilesToQiNiu calls releaseFile, which calls addFriendCircle, so the post
 * is only created after the file URLs and then the attachment ids have come back. It also handles
 * runtime permission checks before opening the audio or video recorder, video picking, and writing
 * and reading a bitmap file and video thumbnail. Requests go through two network models, and both
 * are cancelled in onDestroy.
 */
package com.wz.edu.parent.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;

import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean2.AttachIds;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ClassModel;
import com.wz.edu.parent.net.model2.IndexModel;
import com.wz.edu.parent.ui.activity.school.classspace.PushNewActivity;
import com.wz.edu.parent.ui.activity.school.classspace.RecordActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.play.RecoderViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布校园点滴的Activity的业务逻辑处理
 */

public class PushNewsPresenter extends PresenterImpl<PushNewActivity> {
    /**
     * Set to 0 before each class-space release and then overwritten with the latest progress value
     * from that request.
     */
    private int flag;
    /**
     * Cleared on each getPersimmions call on API 23 and above. A line is added for each permission
     * for which addPermission returns true.
     */
    public String permissionInfo;
    ClassModel model = new ClassModel();
    IndexModel indexModel = new IndexModel();
    /**
     * Request code passed to requestPermissions, so the permission result for this request comes
     * back under 127.
     */
    public final int SDK_PERMISSION_REQUEST = 127;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both models are cancelled after the base teardown, so requests from either publish path
        // are stopped.
        indexModel.cancelAllRequest();
        model.cancelAllRequest();
    }

    /**
     * 上传文件至七牛
     */
    public void pushFilesToQiNiu(final int classesId,final String text, final int type, List<File> files, final int timeLength){
        // The upload token is read from shared storage at call time, and progress is reset to 0
        // before the upload starts.
        TokenBean uploadToken = ShareData.getUploadToken();
        mView.showProgress(0);
        //七牛云上传
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                // Joins the returned URLs with commas and no trailing comma, for example
                // ["a","b","c"] becomes "a,b,c". An empty list gives "".
                StringBuffer url = new StringBuffer();
                for (int i = 0; i<urlList.size();i++){
                    if (i == urlList.size()-1){
                        url.append(urlList.get(i));
                        continue;
                    }
                    url.append(urlList.get(i)+",");
                }
                mView.dismissProgress();
                // The class-space screen publishes directly with the joined URLs. Otherwise the
                // numeric type is mapped to an attachment kind: 0 is IMAGE, 1 is AUDIO, 2 is
                // VIDEO.
                if (mView.classSpace) {
                    releaseSpace(classesId, text, type, url.toString(), timeLength);
                    return;
                }
                // Any other type value sends no request after the progress dialog is dismissed.
                switch (type){
                    case 0:
                        releaseFile("IMAGE",url.toString(),text);
                        break;
                    case 1:
                        releaseFile("AUDIO",url.toString(),text);
                        break;
                    case 2:
                        releaseFile("VIDEO",url.toString(),text);
                        break;
                }
            }
            @Override
            public void onProgress(int progress) {
                mView.showProgress(progress);
            }

            @Override
            public void onerror() {
                mView.dismissProgress();
                ToastUtil.showToast("上传失败，请重试");
            }
        },type);
    }

    /**
     * 添加朋友圈
     * @param content
     * @param ids
     */
    public void addFriendCircle(final String content, final String  ids){
        // Only success gives feedback: a toast, then the view closes. HTTP errors are silent.
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.showToast("发布成功");
                mView.back();
            }

            @Override
            public void onSuccess(List<String> list) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        indexModel.pushFriendCircle(content,ids,callback);
    }

    /**
     * 上传文件id获取
     * @param type
     * @param urls
     */
    public void releaseFile(final String type,final String urls,final String content){
        // Registers the uploaded URLs as attachments, then passes the returned id string to
        // addFriendCircle.
        Callback<AttachIds> callback = new Callback<AttachIds>() {
            @Override
            public void onSuccess(AttachIds attachIds) {
                addFriendCircle(content,attachIds.attachmentIds);
            }

            @Override
            public void onSuccess(List<AttachIds> list) {

            }

            @Override
            public void onHttpError(String msg) {
                mView.showToast(msg);
            }
        };
        indexModel.releaseFiles(type,urls,callback);
    }

    /**
     * A type of -1 marks a post without uploaded media, so a plain loading indicator is used
     * instead of the progress display.
     */
    public void releaseSpace(final int classesId, final String text, final int type, String urls, final int timeLength){
        if (type != -1){
            mView.showProgress(0);
        }else {
            mView.showLoading();
        }
        Callback callback = new Callback() {

            @Override
            public void onSuccess(Object o) {
                // After a successful audio post, the view's recorder helper removes its local
                // files.
                if (type == 1)
                    mView.audioRecorder2Mp3Util.cleanFile(3);
                mView.showToast("发布成功");
                mView.back();
            }

            @Override
            public void onSuccess(List list) {

            }

            @Override
            public void onServerError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                // Dismisses whichever indicator was chosen at the start of this method.
                if (type != -1)
                    mView.dismissProgress();
                else
                    mView.dismissLoading();
                mView.showToast(msg);
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                flag = progress;
                if (type != -1)
                mView.showProgress(progress);
            }
        };
        flag = 0;
        // The type and time length are sent as strings, for example type 2 becomes "2".
        model.releaseSpace(classesId,text,type+"",urls,timeLength+"",callback);
    }

    /**
     * 选择视频
     */
    public void chooseVideo() {
        // The picked video comes back to the view's activity result under the VIDEO request code.
        Intent intent = new Intent();
        /* 只选择mp4视频 */
        intent.setType("video/mp4");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 选取视频后返回本画面 */
        mView.startActivityForResult(intent, PushNewActivity.VIDEO);
    }

    //获取权限集中管理类
    public void getPersimmions() {
        // On API levels below 23, the method returns without requesting anything or opening a
        // recorder.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            permissionInfo = "";
            if (mView.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (mView.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // addPermission adds the permission to the list whenever it is missing. Its return
            // value only marks whether a rationale should be shown.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // If any permission is missing, only the request is made and no recorder opens in this
            // call. Otherwise the video recorder or the audio recorder is opened, depending on
            // isvideo().
            if (permissions.size() > 0) {
                    mView.requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                if (mView.isvideo()) {
                    mView.startActivityForResult(new Intent(mView, RecoderViewActivity.class), PushNewActivity.VIDEO);
                } else {
                    mView.startActivityForResult(new Intent(mView, RecordActivity.class), PushNewActivity.AUDIO);
                }
            }
        }
    }

    @TargetApi(23)
    public boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true only when the permission is missing and the system says a rationale should
        // be shown. If it is missing without a rationale, it is still added but false is returned.
        // If it is granted, the list is unchanged.
        if (mView.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (mView.shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return false;
        }
    }

    //删除生成的原始图片
    public void deleteBitmap() {
        // Uses the same fixed bitmap.png path in the external storage root that saveBitmap writes.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "bitmap.png");
        if (file.exists()) {
            file.delete();
        }
    }


    /**保存图片至sdcard**/
    public void saveBitmap(Bitmap b) {
        // Any earlier bitmap.png is deleted first, so each call replaces the single shared file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "bitmap.png");
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 采用压缩转档方法
            b.compress(Bitmap.CompressFormat.PNG, 80, fos);
            // 刷新档，并关闭文件路径
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // A write failure is only printed. The caller gets no result or error.
            e.printStackTrace();
        }
    }

    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public Bitmap getVideoThumbnail(String path) {
        // Stays null if the data source cannot be set or no frame can be read, so callers must
        // handle a null return.
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // With no time argument, the retriever picks a representative frame on its own.
            b = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Runs in finally so the retriever is released on both the success and the failure
                // path. IOException is caught because release() declares it on newer API levels.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return b;
    }
}
