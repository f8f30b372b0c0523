/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack),
 * which no registry serves. Only the members the app calls.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Receives the answer to a content request.
 */
public interface IDataCallBack<T> {

    void onSuccess(T object);

    void onError(int code, String message);
}
