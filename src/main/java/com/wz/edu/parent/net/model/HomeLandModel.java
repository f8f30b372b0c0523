/*
 * Covers the home-school feed: listing posts, uploading attachments by URL or as files, posting,
 * editing and deleting posts, and updating a recording's length. Each method fills one request
 * param and passes it to an inherited BaseModle helper with the callback and TAG. No method keeps
 * state between calls. releaseHomeland and editLifeSketch take attachment ids as caller-supplied
 * strings and upload nothing themselves.
 */
package com.wz.edu.parent.net.model;

import android.text.TextUtils;

import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.RequestParam;
import com.wz.edu.parent.net.request.DeleteLifeSketchParam;
import com.wz.edu.parent.net.request.EditLifeSktechParam;
import com.wz.edu.parent.net.request.HomelandParam;
import com.wz.edu.parent.net.request.PushHomelandFileParam;
import com.wz.edu.parent.net.request.ReleaseHomeLandParam;
import com.wz.edu.parent.net.request.StudentLifeSketchParam;
import com.wz.edu.parent.net.request.UpdataAudioTimeParam;
import com.wz.edu.parent.presenter.PushHomelandVideoParam;
import com.wz.edu.parent.presenter.PushHomelandiMAGEParam;

import java.io.File;
import java.util.List;

public class HomeLandModel extends BaseModle {
    /**
     * 获取家园列表
     */
    public void getHomelandList(int childId, int page, int pageSize, Callback<Lifesketch> callback) {
        HomelandParam param = new HomelandParam();
        // The childId argument is written to the classesId field.
        param.classesId = childId;
        param.page = page;
        param.pageSize = pageSize;
        postCallbackList(param, callback, TAG);
    }

    /**
     * 上传图片，视频，音频（按url）
     *
     * @param type 0 图片  1 音频 2 视频
     * @param file 文件的url
     */
    public void pushHomelandFile(int type, String file, Callback callback) {
        // Maps the numeric type to the string the request carries. For example, type 1 gives
        // "AUDIO" and type 2 gives "VIDEO". Values outside 0 to 2 match no branch and leave
        // typeStr at its initial value.
        String typeStr = "";
        if (type == 0) {
            typeStr = "IMAGE";
        } else if (type == 1) {
            typeStr = "AUDIO";
        } else if (type == 2) {
            typeStr = "VIDEO";
        }
        PushHomelandFileParam param = new PushHomelandFileParam();
        param.type = typeStr;
        // The file URL is sent as a single string in the urls field.
        param.urls = file;
        postCallbackObject(param,callback,TAG);
    }

    /**
     * 上传图片，视频，音频（按文件）
     *
     * @param type 0 图片  1 语音 2 视频
     */
    public void pushHomelandFile(int type, List<File> files, Callback callback) {
        // Each type picks a different param class. The four-argument postCallbackObject overload
        // then sends that param together with the file list.
        RequestParam param = null;
        switch (type) {
            case 0://多张图片
                param = new PushHomelandiMAGEParam();
                break;
            case 1://语音
                param = new PushHomelandFileParam();
                break;
            case 2://视频
                param = new PushHomelandVideoParam();
                break;
        }
        postCallbackObject(param, files, callback, TAG);
    }

    /**
     * 发动态
     *
     * @param attachmentIds 视频/图片/音频id
     * @param classesId     班级Id
     * @param studentId     孩子Id
     * @param content       内容
     */
    public void releaseHomeland(String attachmentIds, int classesId, int studentId, String content, Callback callback) {
        ReleaseHomeLandParam param = new ReleaseHomeLandParam();
        // TextUtils.isEmpty is true for both null and "", so either case leaves attachmentIds and
        // content unassigned, keeping whatever ReleaseHomeLandParam holds by default.
        if (!TextUtils.isEmpty(attachmentIds)) {
            param.attachmentIds = attachmentIds;
        }
        param.classesId = classesId;
        param.studentId = studentId;
        if (!TextUtils.isEmpty(content)) {
            param.content = content;
        }
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 录完音修改录音时长
     */
    public void updataTimeLength(int attachmentIds, int timeLenght, Callback callback) {
        UpdataAudioTimeParam param = new UpdataAudioTimeParam();
        // Both ints are passed through unchanged; any unit for timeLength is up to the caller.
        param.attachmentId = attachmentIds;
        param.timeLength = timeLenght;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 获取孩子的生活足迹（家园界面的足迹）
     */
    public void getStudentDetailLife(int studentId, int Page, int pageSize, Callback<Lifesketch> callback) {
        StudentLifeSketchParam param = new StudentLifeSketchParam();
        param.studentId = studentId;
        param.page = Page;
        param.pageSize = pageSize;
        param.studentId = studentId;
        postCallbackList(param, callback, TAG);
    }

    /**
     * 删除添加的某条家园动态
     */
    public void deleteLifeSketch(int newsId, Callback callback) {
        DeleteLifeSketchParam param = new DeleteLifeSketchParam();
        // newsId is written to the field named newId.
        param.newId = newsId;
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 编辑自己添加的动态
     *
     * @param newsId           文章的id
     * @param AddAttachIds     新增的附件Ids
     * @param deleteAttachtIds 删除的附件id
     * @param content          内容
     */
    public void editLifeSketch(int newsId, String AddAttachIds, String deleteAttachtIds, String content, Callback callback) {
        EditLifeSktechParam param = new EditLifeSktechParam();
        param.newId = newsId;
        // Null or empty lists of added and removed attachment ids are left unassigned. content,
        // unlike in releaseHomeland, is always assigned, even when null or empty.
        if (!TextUtils.isEmpty(AddAttachIds)) {
            param.AddAttachIds = AddAttachIds;
        }
        if (!TextUtils.isEmpty(deleteAttachtIds)) {
            param.deleteAttachIds = deleteAttachtIds;
        }
        param.content = content;
        postCallbackObject(param, callback, TAG);
    }
}
