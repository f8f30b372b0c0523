/*
 * Wraps the live-streaming requests: the push address, a signature object, the play status, and
 * the preview and viewer URLs. Calls typed Callback<String> go through the inherited
 * getCallbackString. The calls typed with a bean go through getCallbackObject. No state is kept
 * between calls.
 */
package com.wz.edu.parent.net.model;

import com.wz.edu.parent.bean.LivePreview;
import com.wz.edu.parent.bean.Sig;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.request.LiveChangePlayStatusParam;
import com.wz.edu.parent.net.request.LivePreviewUrlParam;
import com.wz.edu.parent.net.request.LivePushFlowAddressParam;
import com.wz.edu.parent.net.request.LiveSIGParam;
import com.wz.edu.parent.net.request.LiveUserLookUrlParam;

public class  LiveStreamModel extends BaseModle {
    /**
     * 获取推流地址
     */
    public void getPushFlowAddress(String roomName,Callback<String> callback){
        LivePushFlowAddressParam param = new LivePushFlowAddressParam();
        // The room name argument is sent in the roomId field.
        param.roomId = roomName;
        getCallbackString(param,callback,TAG);
    }

    /**
     * 获取 SIG
     */
    public void getSIG(Callback<Sig> callback){
        LiveSIGParam param = new LiveSIGParam();
        getCallbackObject(param,callback,TAG);
    }

    /**
     * 修改状态
     * @param status 1：推流 0：停止推流
     */
    public void changePlayStatus(int status,Callback<String> callback){
        LiveChangePlayStatusParam param = new LiveChangePlayStatusParam();
        // The status int is sent without checks, so values other than the documented 1 and 0 are
        // also passed through.
        param.status = status;
        getCallbackString(param,callback,TAG);
    }

    /**
     * 获取预览地址
     */
    public void getPreviewUrl(Callback<LivePreview> callback){
        LivePreviewUrlParam param = new LivePreviewUrlParam();
        getCallbackObject(param,callback,TAG);
    }

    /**
     * 获取用户观看地址
     */
    public void getUserLookUrl(Callback<LivePreview> callback){
        LiveUserLookUrlParam param = new LiveUserLookUrlParam();
        getCallbackObject(param,callback,TAG);
    }
}
