/*
 * Groups class-related requests: album listing, photo detail and likes, the class space feed with
 * posting and deleting, the timetable and homework. Each method fills one request parameter
 * object, applies any defaults, and posts it through the shared POST path, choosing list or
 * single-object parsing. List calls deliver arrays of the callback's class type.
 */
package com.wz.edu.parent.net.model;

import android.text.TextUtils;

import com.wz.edu.parent.bean.ClassPhoto;
import com.wz.edu.parent.bean.ClassesSpcItem;
import com.wz.edu.parent.bean.ClassesWork;
import com.wz.edu.parent.bean.Homework;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.bean.PhotoLike;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.ClassPhotoParam;
import com.wz.edu.parent.net.request.ClassesSpaceParam;
import com.wz.edu.parent.net.request.ClassesWorkParam;
import com.wz.edu.parent.net.request.DelLikePhotoParam;
import com.wz.edu.parent.net.request.DeleteClassSpaceParam;
import com.wz.edu.parent.net.request.HomeworkParam;
import com.wz.edu.parent.net.request.PhotoDianZanParam;
import com.wz.edu.parent.net.request.PhotoLikeParam;
import com.wz.edu.parent.net.request.SpaceReleaseParam;
import com.wz.edu.parent.net.request.photoDetailParam;
import com.wz.edu.parent.utils.DataUtil;

public class ClassModel extends BaseModle {
    /**
     * 获取班级相册
     *
     * @param page
     */
    public void ClasslPhoto(int page, int pageSize, int classid, Callback<ClassPhoto> callback) {
        final ClassPhotoParam cp = new ClassPhotoParam();
        cp.classesId = classid;
        cp.page = page;
        cp.pageSize = pageSize;
        postCallbackList(cp, callback, TAG);
    }

    //班级相片详情
    public void photoDetail(int albumId, Callback<PhotoDetail> callback) {
        final photoDetailParam jc = new photoDetailParam();
        jc.albumId = albumId;
        // Detail is requested as one page of up to 9999 entries, so the album's photos come back
        // in a single response without paging.
        jc.page = 1;
        jc.pageSize = 9999;
        postCallbackList(jc, callback, TAG);
    }

    //新增点赞图片时获取点赞人信息
    public void getPhotoLike(int albumId, Callback<PhotoLike> callback) {
        final PhotoLikeParam photo = new PhotoLikeParam();
        // The albumId argument is sent as photoId.
        photo.photoId = albumId;
        postCallbackObject(photo, callback, TAG);
    }

    //班级相册点赞
    public void likePhoto(int albumId, Callback callback) {
        final PhotoDianZanParam jc = new PhotoDianZanParam();
        jc.photoId = albumId;
        // Like and unlike take a raw Callback and parse the reply as a single object.
        postCallbackObject(jc, callback, TAG);
    }

    //班级相册取消点赞
    public void deletePhotoLike(int albumId, Callback callback) {
        final DelLikePhotoParam jc = new DelLikePhotoParam();
        jc.photoId = albumId;
        postCallbackObject(jc, callback, TAG);
    }
    //班级空间列表

    public void getClassesSpace(int classesId, int page, int pageSize, Callback<ClassesSpcItem> callback) {
        final ClassesSpaceParam jc = new ClassesSpaceParam();
        jc.classesId = classesId;
        jc.page = page;
        jc.pageSize = pageSize;
        postCallbackList(jc, callback, TAG);
    }
    //删除班级空间

    public void deleteClassesSpace(int csId, Callback<ClassesSpcItem> callback) {
        final DeleteClassSpaceParam jc = new DeleteClassSpaceParam();
        jc.csId = csId;
        // Deletion uses the list-parsing POST, so a successful reply is parsed as an array of
        // ClassesSpcItem.
        postCallbackList(jc, callback, TAG);
    }

    //发布班级空间

    public void releaseSpace(int classesId, String text, String type, String file, String timeLength, Callback callback) {
        final SpaceReleaseParam jc = new SpaceReleaseParam();
        jc.classesId = classesId;
        jc.text = text;
        // A time length of "0" is sent as null; timeLength must be non-null here, or equals
        // throws.
        if (timeLength.equals("0")) {
            timeLength = null;
        }
        jc.timeLength = timeLength;
        // A null or "-1" type posts only the text and time length, without type or urls.
        if (type == null || "-1".equals(type)) {
            postCallbackObject(jc, callback, TAG);
        } else {
            // An empty or null file string leaves urls unset.
            if (!TextUtils.isEmpty(file)) {
                jc.urls = file;
            }
            type=type.equals("-1")?null:type;
            jc.type = type;

            postCallbackObject(jc, callback, TAG);
        }

    }

    //班级课表
    public void getClassesWork(int classid, int week, Callback<ClassesWork> callback) {
        final ClassesWorkParam jc = new ClassesWorkParam();
        jc.classesId = classid;
        jc.week = week;
        // The week is sent as given, and the reply is parsed as a single ClassesWork.
        postCallbackObject(jc, callback, TAG);
    }

    //作业列表
    public void getHomeworkList(int classesId, String beginTime, String endTime, int page, int pageSize, Callback<Homework> callback) {
        final HomeworkParam homeworkParam = new HomeworkParam();
        homeworkParam.page = page;
        homeworkParam.pageSize = pageSize;
        homeworkParam.classesId = classesId;
        // A missing begin time defaults to 1900-10-10, and a missing end time defaults to
        // tomorrow's date from DataUtil. Leaving both empty therefore queries from that early date
        // through tomorrow.
        homeworkParam.beginTime = TextUtils.isEmpty(beginTime)?"1900-10-10": beginTime;
        homeworkParam.endTime = TextUtils.isEmpty(endTime)? DataUtil.getTomorrowDate():endTime;
        postCallbackList(homeworkParam, callback, TAG);
    }




}
