/*
 * Stand-in for RequestCall of the okhttputils library (com.zhy:okhttputils 2.x), which no registry
 * serves. Only the members the app calls.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A built request, ready to run on the shared client: execute() blocks and returns the
 * response; execute(Callback) enqueues it and reports to the callback on the main thread.
 */
public class RequestCall {

    private final Request.Builder builder;
    private final Map<String, String> headers;
    private final RequestBody body;

    public RequestCall(Request.Builder builder, Map<String, String> headers, RequestBody body) {
        this.builder = builder;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Runs the request on the calling thread.
     */
    public Response execute() throws IOException {
        return newCall(body).execute();
    }

    /**
     * Runs the request on OkHttp's threads. An HTTP status outside 2xx, a network error or a
     * parse error gives onError; a cancelled call reports nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call;
        try {
            call = newCall(body == null ? null : new ProgressBody(body, callback));
        } catch (final RuntimeException e) {
            utils.deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e);
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(c, new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    utils.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call c, final Exception e) {
                if (c.isCanceled()) {
                    return;
                }
                utils.deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e);
                    }
                });
            }
        });
    }

    private Call newCall(RequestBody requestBody) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        if (requestBody != null) {
            builder.post(requestBody);
        }
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /**
     * Wraps a request body and reports the share written so far to the callback, on the main
     * thread, each time it grows by a whole percent.
     */
    private static class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final float progress = written * 1.0f / total;
                            OkHttpUtils.getInstance().deliver(new Runnable() {
                                @Override
                                public void run() {
                                    callback.inProgress(progress);
                                }
                            });
                        }
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
