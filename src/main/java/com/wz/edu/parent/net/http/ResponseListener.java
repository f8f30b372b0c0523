/*
 * Bridges OkHttpUtils' string callback to IResponseListener: transport errors become
 * onErrorResponse with the exception message, and bodies are parsed before onResponse is called.
 */
package com.wz.edu.parent.net.http;

import com.wz.edu.parent.utils.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class ResponseListener extends StringCallback implements IResponseListener {

    @Override
    public void onError(Call call, Exception e) {
        onErrorResponse(e.getMessage());
    }

    @Override
    public void onResponse(String json) {
        // This package's ResponseProtocol is abstract, so the JSON is parsed into the concrete
        // class from com.wz.edu.parent.net instead.
        ResponseProtocol response = JsonUtil.parseObject(json, com.wz.edu.parent.net.ResponseProtocol.class);
        onResponse(response);
    }
}
