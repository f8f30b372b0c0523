/*
 * Stand-in for StringCallback of the okhttputils library (com.zhy:okhttputils 2.x), which no
 * registry serves. Only the members the app calls or overrides.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback whose result is the response body as a string.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
