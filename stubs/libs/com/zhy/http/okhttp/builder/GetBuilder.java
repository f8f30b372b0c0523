/*
 * Stand-in for GetBuilder of the okhttputils library (com.zhy:okhttputils 2.x), which no registry
 * serves. Only the members the app calls.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds a GET; params are appended to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            builder.url(url);
        }
        return new RequestCall(builder, headers, null);
    }
}
