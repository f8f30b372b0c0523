/*
 * Fetches FindResource entries page by page through postCallbackList. client is always 0, and the
 * caller's type argument goes into the param field named catagory.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.SynchronCoursParam;

/**
 * 同步课程资源
 */

public class SynchronCoursModel extends BaseModle {

    public void getClassesCourse(int page, int pageSize, int type, Callback<FindResource> callback) {
        SynchronCoursParam param = new SynchronCoursParam();
        param.client = 0;
        param.page = page;
        param.pageSize = pageSize;
        param.catagory = type;
        postCallbackList(param, callback, TAG);

    }
}
