/*
 * Adapts the HTTP layer's listener to this app's protocol. A failure is passed on as the exception
 * message only. Each response body is logged, parsed by JsonUtil into a ResponseProtocol and
 * handed to onResponse(ResponseProtocol).
 */
package com.wz.edu.parent.net;

import android.util.Log;

import com.wz.edu.parent.utils.JsonUtil;

import okhttp3.Call;

public abstract class ResponseListener extends
        com.wz.edu.parent.net.http.ResponseListener {

    @Override
    public void onError(Call call, Exception e) {
        onErrorResponse(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        Log.e("onResponse: ", response);
        ResponseProtocol result = JsonUtil.parseObject(response,
                ResponseProtocol.class);
        onResponse(result);
    }
}
