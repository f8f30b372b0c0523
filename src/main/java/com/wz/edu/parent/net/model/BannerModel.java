/*
 * Posts banner and unread-reply queries through the shared POST path. Banners for the given type
 * come back as a list, and the unread count comes back as a single object.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.adapter2.UnreadeMessage;
import com.wz.edu.parent.bean.Banner;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.BannerParam;
import com.wz.edu.parent.net.request.UnreadParam;

public class BannerModel extends BaseModle {

    public void getRecordBannerList(String TYPE_RECORD, final Callback<Banner> callback) {
        final BannerParam param = new BannerParam();
        param.type = TYPE_RECORD;
        postCallbackList(param, callback, TAG);
    }

    public void unreadReplyCount(final Callback<UnreadeMessage> callback) {
        final UnreadParam param = new UnreadParam();
        // No fields are set on the unread request before posting.
        postCallbackObject(param, callback, TAG);
    }
}
