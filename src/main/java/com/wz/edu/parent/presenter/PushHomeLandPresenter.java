/*
 * Publishes a home-life post from PushHomeLandActivity, with optional attachments. Files take one
 * of two paths. pushFuilesToQiNiu first uploads them through UploadUtil, then registers the
 * comma-joined result URLs with the server; the public pushFiles sends them straight to the
 * server. Both paths parse attachment ids from the server reply and pass them to releaseHomeLand
 * for a new post, or to editLifeSketch when an existing post is edited. getPersimmions and
 * addPermission gather runtime permissions and open the audio or video recording screen once they
 * are granted; onDestroy cancels pending uploads.
 */
package com.wz.edu.parent.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.HomeLandModel;
import com.wz.edu.parent.ui.activity.home.PushHomeLandActivity;
import com.wz.edu.parent.ui.activity.school.classspace.RecordActivity;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.play.RecoderViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PushHomeLandPresenter extends PresenterImpl<PushHomeLandActivity> {

    /**
     * Model through which every server request in this presenter is sent.
     */
    HomeLandModel model = new HomeLandModel();
    /**
     * Appended to by getPersimmions for storage or phone-state permissions whose rationale should
     * be shown.
     */
    public String permissionInfo;
    /**
     * Request code handed to requestPermissions; the permission results come back under this code.
     */
    public final int SDK_PERMISSION_REQUEST = 127;

    /**
     * 如果上传的是图片或者视频，需要调用此方法
     */

    public void pushFuilesToQiNiu(final int type, final List<File> files, final boolean isEidt, final String content, final StudentListBean selectedstudent) {


        // The upload token is read from saved shared data, and progress is reset to 0 before the
        // upload starts.
        final TokenBean uploadToken = ShareData.getUploadToken();
        mView.showProgress(0);
        //开始上传
        UploadUtil.getInstance(mView).uploadFile(files, uploadToken, new UploadUtil.onLoadFinishCallBack() {
            @Override
            public void onfinish(List<String> urlList) {
                //报留服务器
                StringBuffer url = new StringBuffer();
                // Joins the returned URLs with commas and no trailing comma: [a, b, c] gives
                // "a,b,c", and an empty list gives an empty string.
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == urlList.size() - 1) {
                        url.append(urlList.get(i));
                        break;
                    }
                    url.append(urlList.get(i) + ",");
                }
                // The joined URLs are then registered with the server, carrying over the post's
                // type, edit flag, content and student.
                pushFiles(type, url.toString(), isEidt, content, selectedstudent);
            }

            @Override
            public void onProgress(int pro) {
                mView.showProgress(pro);
            }

            @Override
            public void onerror() {
                // An upload failure only hides progress and shows a retry toast; nothing is sent
                // to the server.
                mView.dismissProgress();
                Log.e("tag", "-------------------onerror");
                ToastUtil.showToast("上传失败，请重试");
            }
        }, type);
    }

    /**
     * Registers already uploaded file URLs with the server, then publishes or edits the post the
     * same way the public pushFiles does for local files.
     */
    private void pushFiles(final int type, final String url, final boolean isEdit, final String content, final StudentListBean s) {//报留路径
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissProgress();
                if (!TextUtils.isEmpty(o.toString())) {
                    String[] strings = o.toString().split(":");
                    // Takes the part after the first colon and drops its first character and last
                    // two. For a reply like {"data":"12,34"}, strings[1] is "12,34"} and the
                    // result is 12,34, the attachment ids.
                    String substring = strings[1].substring(1, strings[1].length() - 2);

                    String deleteStr = "";
                    if (isEdit) {
                        // deleteAttachIds ends with a separator that is cut off, so 5,7, becomes
                        // 5,7. When it is empty, an empty string is sent.
                        if (mView.deleteAttachIds.length() > 0) {
                            deleteStr = mView.deleteAttachIds.toString().substring(0, mView.deleteAttachIds.length() - 1);
                        }
                        // Edit mode updates the existing post with edittype -1, so
                        // editLifeSketch's empty check applies, and it returns without publishing
                        // a new post.
                        editLifeSketch(mView.newsId, content, substring, deleteStr, -1);
                        return;
                    }
                    releaseHomeLand(substring, s, content, type);
                } else {
                    ToastUtil.showToast("上传数据失败，请重新上传");
                }
                // The keep-screen-on flag is cleared after a new post is started or the
                // empty-reply toast is shown; the error callbacks below clear it as well.
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onHttpError(String str) {
                mView.dismissProgress();
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissProgress();
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onServerError(int code, String message) {
                super.onServerError(code, message);
                mView.dismissProgress();
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        };
        // This overload sends the joined URL string; the list overload below sends the files
        // themselves.
        model.pushHomelandFile(type, url, callback);
    }

    //报留文件
    public void pushFiles(final int type, final List<File> files, final StudentListBean s, final String content, final boolean isEdit) {//报留路径
        // Progress starts at 0 and is advanced by onProgress as the model reports upload progress.
        mView.showProgress(0);
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissProgress();
                if (!TextUtils.isEmpty(o.toString())) {
                    String[] strings = o.toString().split(":");
                    String substring = strings[1].substring(1, strings[1].length() - 2);
                    String deleteStr = "";
                    if (isEdit) {//判断是否为修改内容，所以需要改变文件发布的逻辑
                        if (mView.deleteAttachIds.length() > 0) {
                            deleteStr = mView.deleteAttachIds.toString().substring(0, mView.deleteAttachIds.length() - 1);
                        }
                        editLifeSketch(mView.newsId, content, substring, deleteStr, -1);
                        return;
                    }
                    releaseHomeLand(substring, s, content, type);
                } else {
                    ToastUtil.showToast("上传数据失败，请重新上传");
                }
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                mView.showProgress(progress);
            }

            @Override
            public void onHttpError(String str) {
                mView.dismissProgress();
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Unlike the URL-based pushFiles, HTTP and server errors here show their message
                // when one is given.
                if (!TextUtils.isEmpty(str)) {
                    ToastUtil.showToast(str);
                }
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissProgress();
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onServerError(int code, String message) {
                super.onServerError(code, message);
                mView.dismissProgress();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
                mView.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        };
        model.pushHomelandFile(type, files, callback);
    }

    //发布
    public void releaseHomeLand(String attachmentIds, StudentListBean s, final String content, final int type) {
        // Publishing is refused only when both attachment ids and content are empty; either one
        // alone is enough.
        if (TextUtils.isEmpty(attachmentIds) && TextUtils.isEmpty(content)) {//没有内容也没有选择资源文件的时候提示
            ToastUtil.showToast("请输入内容或选择任一资源进行发布");
            return;
        }
        mView.showLoading();
        final StudentListBean selectedstudent = s;
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                ToastUtil.showToast("发布成功");
                Intent intent = new Intent();
                // The selected student and the content go back to the caller as the activity
                // result before the screen closes.
                intent.putExtra("student", selectedstudent);
                intent.putExtra("content", content);
                mView.setResult(Activity.RESULT_OK, intent);
                mView.finish();
            }

            @Override
            public void onServerError(int code, String message) {
                super.onServerError(code, message);
                mView.dismissLoading();
                // The generic failure toast appears only when the error message is non-empty.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast("发布失败");
                }
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onHttpError(String str) {
                mView.dismissLoading();
                if (!TextUtils.isEmpty(str)) {
                    ToastUtil.showToast("发布失败");
                }
            }
        };
        // s must be non-null, since its class and student ids are read here.
        model.releaseHomeland(attachmentIds, s.classesId, s.studentId, content, callback);
    }

    //上传时长
    public void updataTimeLength(int attachmentIds, int tiemlength) {
        // Sends the attachment's time length to the server; all three callbacks are empty, so the
        // outcome is not shown to the user.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onHttpError(String str) {
            }

            @Override
            public void onSuccess(List result) {
            }
        };
        model.updataTimeLength(attachmentIds, tiemlength, callback);
    }

    public void editLifeSketch(int newsId, String content, String AddAttachIds, String deleteAttachIds, int edittype) {
        Log.e("tag", "------------------" + AddAttachIds + "    " + content + "    " + edittype);
        // The empty check applies only when edittype is -1; any other edittype lets an edit with
        // no ids and no content through.
        if (TextUtils.isEmpty(AddAttachIds) && TextUtils.isEmpty(content) && edittype == -1) {
            ToastUtil.showToast("请输入内容或选择任一资源进行发布");
            return;
        }
        mView.showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object o) {
                mView.dismissLoading();
                ToastUtil.showToast("修改成功！！");
                // On success the activity's back() is called, rather than finishing with a result
                // as a new post does.
                mView.back();
            }

            @Override
            public void onHttpError(String str) {
                mView.dismissLoading();
                ToastUtil.showToast("修改失败");
            }

            @Override
            public void onSuccess(List result) {
                mView.dismissLoading();
            }

            @Override
            public void onServerError(int code, String message) {
                super.onServerError(code, message);
                mView.dismissLoading();
                ToastUtil.showToast("修改失败");
            }
        };
        model.editLifeSketch(newsId, AddAttachIds, deleteAttachIds, content, callback);

    }

    public void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // Audio and camera are added to the request list directly whenever they are missing.
            if (mView.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);//录音
            }
            if (mView.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);//相机
            }
            boolean storageGranted = mView.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean phoneGranted = mView.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            // Storage and phone state go through addPermission. It adds a missing permission to
            // the list, or returns true so a note is appended when a rationale should be shown.
            if (!storageGranted && addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (!phoneGranted && addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // If audio and camera are granted and storage or phone state only awaits a rationale,
            // the list is empty but not everything is granted, so neither branch runs.
            if (permissions.size() > 0) {
                mView.requestPermissions(permissions.toArray(new String[permissions.size()]),
                        SDK_PERMISSION_REQUEST);
            } else if (storageGranted && phoneGranted) {
                // Everything is granted: addPermission opens the record screen once.
                addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @TargetApi(23)
    public boolean addPermission(ArrayList<String> permissionsList, String permission) {
        boolean flag = false;
        // Returns false after adding a missing permission to the list. Returns true when a
        // rationale should be shown, or after opening the recording screen when the permission is
        // already granted.
        if (mView.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,往后逐个弹出请求
            if (mView.shouldShowRequestPermissionRationale(permission)) {
                flag = true;
            } else {
                permissionsList.add(permission);
                return flag;
            }
        } else {
            // isvideo selects the video recorder, with request code VIDEO, or the audio recorder,
            // with request code AUDIO.
            if (mView.isvideo) {
                mView.startActivityForResult(new Intent(mView, RecoderViewActivity.class), PushHomeLandActivity.VIDEO);
            } else {
                mView.startActivityForResult(new Intent(mView, RecordActivity.class), PushHomeLandActivity.AUDIO);
            }

            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending uploads in the shared UploadUtil instance are cancelled when the presenter is
        // destroyed.
        UploadUtil.getInstance(mView).setCancell();
    }
}
