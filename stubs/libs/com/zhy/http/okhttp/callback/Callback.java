/*
 * Stand-in for the Callback of the okhttputils library (com.zhy:okhttputils 2.x), which no
 * registry serves. Only the members the app calls or overrides.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an async request. parseNetworkResponse runs on the HTTP thread; onError, onResponse
 * and inProgress run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns a successful response into the result; runs on the HTTP thread.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * Upload progress of a request body, from 0 to 1.
     */
    public void inProgress(float progress) {
    }
}
