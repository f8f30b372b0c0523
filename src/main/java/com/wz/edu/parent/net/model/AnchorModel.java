/*
 * Fetches anchor-center resources, subscription counts and lists, and the user's own info. Each
 * method copies its arguments into a fresh request parameter object and sends it as a GET, and the
 * reply is parsed as a single object for the callback. Every request is tagged with the model's
 * TAG, so cancelAllRequest can stop it.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.MyResInfo;
import com.wz.edu.parent.bean.SubMeInfo;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.AnchorCenterParam;
import com.wz.edu.parent.net.request.MyInfoParam;
import com.wz.edu.parent.net.request.SubCountParam;
import com.wz.edu.parent.net.request.SubMeParam;

public class AnchorModel extends BaseModle {
    //主播中心我的资源
    public void getAnchorResInfo(String condition, int mediaType, String authorId, int page, int pageSize, Callback<MyResInfo> callback) {
        final AnchorCenterParam param = new AnchorCenterParam();
        param.condition = condition;
        param.mediaType = mediaType;
        param.authorId = authorId;
        param.page = page;
        // The pageSize argument is sent in the param's size field.
        param.size = pageSize;
        getCallbackObject(param, callback, TAG);
    }

    //获取订阅数
    public void getSubCount(int userId, Callback callback) {
        final SubCountParam param = new SubCountParam();
        param.userId = userId;
        getCallbackObject(param, callback, TAG);
    }

    //订阅列表
    public void getSubInfo(int userId, int offset, int size, Callback<SubMeInfo> callback) {
        final SubMeParam param = new SubMeParam();
        param.userId = userId;
        // The offset argument is sent unchanged in the page field.
        param.page = offset;
        param.size = size;
        getCallbackObject(param, callback, TAG);
    }
    public void getInfo(Callback<SubMeInfo.SubUser> callback) {
        // No fields are set here before the request is sent.
        final MyInfoParam param = new MyInfoParam();
        getCallbackObject(param, callback, TAG);
    }
}
