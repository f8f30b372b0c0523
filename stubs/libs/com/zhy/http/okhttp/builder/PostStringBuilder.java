/*
 * Stand-in for PostStringBuilder of the okhttputils library (com.zhy:okhttputils 2.x), which no
 * registry serves. Only the members the app calls.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST whose body is the given content with the given media type (plain text when none
 * is set). Params added through addParams are not sent: the content is the whole body.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        MediaType type = mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8");
        RequestBody body = RequestBody.create(type, content != null ? content : "");
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        return new RequestCall(builder, headers, body);
    }
}
