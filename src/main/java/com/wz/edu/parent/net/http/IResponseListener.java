/*
 * Receives either the parsed response or an error message for one request.
 */
package com.wz.edu.parent.net.http;

public interface IResponseListener {
    void onErrorResponse(String errorMsg);

    void onResponse(ResponseProtocol response);
}
