/*
 * Two id lookups that each return a UrlBean through getCallbackObject. getPlayurl also sends the
 * caller's duration unchanged, with no range check.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.UrlBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.UrlParam;
import com.wz.edu.parent.net.request.UrlplayParam;

/**
 * 直播
 */

public class ZhiModel extends BaseModle {

    public void getUrl(long id, Callback<UrlBean> callback) {
        UrlParam param = new UrlParam();
        param.id = id;
        getCallbackObject(param, callback, TAG);

    }

    public void getPlayurl(long id,int duration, Callback<UrlBean> callback) {
        UrlplayParam param = new UrlplayParam();
        param.id = id;
        param.duration=duration;
        getCallbackObject(param, callback, TAG);
    }


}
