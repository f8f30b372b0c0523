/*
 * Fetches advert info by sending an empty AdvertParm as a GET request, with the reply parsed as a
 * list for the callback.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.AdvertInfo;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.AdvertParm;

public class AdvertModel extends BaseModle {

    public void getAdvertInfo(final Callback<AdvertInfo> callback) {
        AdvertParm param = new AdvertParm();
        getCallbackList(param, callback, TAG);
    }
}
