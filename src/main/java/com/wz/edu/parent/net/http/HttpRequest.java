/*
 * Sends the app's HTTP requests described by IRequestParam objects. NetTool builds the URL from
 * the param and wraps the param in a RequestProtocol for the body. POST, string-body POST, GET and
 * multipart uploads go through OkHttpUtils, tagged so cancelAll can cancel them, and report to a
 * ResponseListener. postSync instead blocks and parses the reply into a ResponseProtocol subclass.
 * DELETE and PUT use a fresh Apache HttpClient on a new thread and deliver results to a Callback
 * on the UI thread of the Activity passed as context; every request except postSync sends the
 * ShareData token as a header.
 */
package com.wz.edu.parent.net.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.utils.JsonUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.record.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    /**
     * Tag given to requests whose caller passes none, so cancelAll(TAG_DEFAULT) cancels all of
     * them together.
     */
    public final static String TAG_DEFAULT = "http_tag";

    public static void post(IRequestParam param, ResponseListener callback) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        post(url, protocol, callback, TAG_DEFAULT);
    }

    public static void post(IRequestParam param, ResponseListener callback, String TAG) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        post(url, protocol, callback, TAG);
    }

    /**
     * Multipart variant: the param JSON goes in the params field and each file in fileList is
     * attached alongside it.
     */
    public static void post(IRequestParam param, ResponseListener callback, List<File> fileList, String TAG) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        post(url, protocol, fileList, callback, TAG);
    }

    /**
     * Sends the stripped param JSON as the raw request body with a JSON media type, and also adds
     * it as a params entry; the token is read from ShareData at call time.
     */
    public static void postString(IRequestParam param, ResponseListener callback, String TAG) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        String params = JsonUtil.toJson(protocol);
        // Drops the first 8 characters and the last one, so a serialized {"data":{"page":1}}
        // becomes {"page":1}, the param object alone.
        params = params.substring(8, params.length() - 1);
        Log.e("tag", "-----------------" + url + " params " + params);
        OkHttpUtils.postString()
                .url(url).addHeader("token", ShareData.getToken())
                .tag(TAG)
                .content(params)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addParams("params", params)
                .build()
                .execute(callback);
    }

    /**
     * Builds the same request as postString, field for field.
     */
    public static void postWithMediaType(IRequestParam param, ResponseListener callback, String TAG) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        String params = JsonUtil.toJson(protocol);
        params = params.substring(8, params.length() - 1);
        Log.e("tag", "-----------------" + url + " params " + params);
        OkHttpUtils.postString()
                .url(url).addHeader("token", ShareData.getToken())
                .tag(TAG)
                .content(params)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addParams("params", params)
                .build()
                .execute(callback);
    }

    /**
     * GET sends nothing but the URL, so only what serverUrl() and api() put into it reaches the
     * server.
     */
    public static void get(IRequestParam param, ResponseListener callback, String TAG) {
        String url = NetTool.getRequestUrl(param);
        Logger.e("url : " + url);
        get(url, callback, TAG);
    }

    /**
     * Runs a DELETE off the UI thread and reports back on it. The context must be an Activity,
     * because every result is posted through runOnUiThread.
     */
    public static void delete(final IRequestParam param, final Callback callback, final Context context) {
        final String url = NetTool.getRequestUrl(param);
        final HttpClient httpClient = new DefaultHttpClient();
        // The task always returns null and the future is never read; it only serves as a Runnable
        // for the new Thread.
        FutureTask<String> futureTask =
                new FutureTask<String>(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        try {
                        // Both limits are in milliseconds: 5 * 1000 = 5000 ms to connect and 5000
                        // ms between reads.
                        httpClient.getParams().setParameter("http.connection.timeout", 5 * 1000);// 设置连接超时时间
                        httpClient.getParams().setParameter("http.socket.timeout", 5 * 1000);// 设置读取超时时间
                        HttpDelete httpDelete = new HttpDelete(url);
                        httpDelete.setHeader("token", ShareData.getToken());
                        HttpResponse httpResponse = httpClient.execute(httpDelete);

                        //若状态码为200,获取返回的数据
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            // Only an HTTP 200 reply is read; any other status goes to the else
                            // branch without the body being read.
                            InputStream inputStream = httpResponse.getEntity().getContent();//获取返回的数据
                            byte[] b = new byte[1024];
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // Copies the body in 1024-byte chunks until read returns -1 at end of
                            // stream.
                            for (int n; (n = inputStream.read(b)) != -1; ) {
                                bytes.write(b, 0, n);
                            }
                            // The body is decoded only after it has been read in full, so a
                            // multi-byte UTF-8 character split across two chunks still decodes
                            // correctly.
                            final String out = bytes.toString("UTF-8");
                            Log.e("tag", "----------------------" + out);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(out);
                                        // The code field in the JSON is the app-level result,
                                        // separate from the HTTP status; only 200 counts as
                                        // success, and the callback then gets data as a string.
                                        if (jsonObject.optInt("code") == 200) {
                                            callback.onSuccess(jsonObject.getString("data"));
                                        } else {
                                            // The callback gets the server code with a fixed text,
                                            // not the body's own message.
                                            callback.onServerError(jsonObject.optInt("code"), "未知");
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not valid JSON, or a success reply
                                        // without a data key, ends up here.
                                        callback.onHttpError(e.getMessage());
                                    }
                                }
                            });
                        } else {
                            postHttpError(context, callback, "未知错误");
                        }
                        } catch (Exception e) {
                            // Connection failures, timeouts and read errors are reported with the
                            // exception's message.
                            postHttpError(context, callback, e.getMessage());
                        } finally {
                            // Runs on every path, so the client built for this one call is always
                            // released.
                            httpClient.getConnectionManager().shutdown();
                        }
                        return null;
                    }
                });


        new Thread(futureTask).start();
    }


    /**
     * Runs a PUT with the same threading, parsing and callbacks as delete. No entity is set, so
     * everything the server gets travels in the URL.
     */
    public static void put(final IRequestParam param, final Callback callback, final Context context) {

        final String url = NetTool.getRequestUrl(param);
        Log.e("tag", "-----------------put url " + url);

        final HttpClient httpClient = new DefaultHttpClient();
        FutureTask<String> futureTask =
                new FutureTask<String>(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        try {
                        httpClient.getParams().setParameter("http.connection.timeout", 5 * 1000);// 设置连接超时时间
                        httpClient.getParams().setParameter("http.socket.timeout", 5 * 1000);// 设置读取超时时间
                        HttpPut httpPut = new HttpPut(url);
                        httpPut.setHeader("token", ShareData.getToken());
                        HttpResponse httpResponse = httpClient.execute(httpPut);

                        //若状态码为200,获取返回的数据
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            InputStream inputStream = httpResponse.getEntity().getContent();//获取返回的数据
                            byte[] b = new byte[1024];
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            for (int n; (n = inputStream.read(b)) != -1; ) {
                                bytes.write(b, 0, n);
                            }
                            final String out = bytes.toString("UTF-8");
                            Log.e("tag", "----------------------put " + out);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(out);
                                        if (jsonObject.optInt("code") == 200) {
                                            callback.onSuccess(jsonObject.getString("data"));
                                        } else {
                                            callback.onServerError(jsonObject.optInt("code"), "未知");
                                        }
                                    } catch (JSONException e) {
                                        callback.onHttpError(e.getMessage());
                                    }
                                }
                            });
                        } else {
                            postHttpError(context, callback, "未知错误");
                        }
                        } catch (Exception e) {
                            postHttpError(context, callback, e.getMessage());
                        } finally {
                            httpClient.getConnectionManager().shutdown();
                        }
                        return null;
                    }
                });


        new Thread(futureTask).start();
    }

    /** Hands msg to the callback's onHttpError on the UI thread of context, an Activity. */
    private static void postHttpError(Context context, final Callback callback, final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null callback makes the error a no-op instead of a crash on the UI thread.
                if (callback != null) {
                    callback.onHttpError(msg);
                }
            }
        });
    }


    /**
     * Unlike the other OkHttp calls, the GET also sends the signCode from ShareData alongside the
     * token.
     */
    private static void get(String url, ResponseListener callback, String TAG) {
        OkHttpUtils
                .get()
                .url(url)
                .tag(TAG)
                .addHeader("token", ShareData.getToken())
                .addHeader("signCode", ShareData.getSigncode())
                .build()
                .execute(callback);
    }

    /**
     * Blocks the calling thread until the reply arrives, so it belongs off the UI thread; the
     * parsed result is cast to the caller's subclass clazz.
     */
    public static <T extends ResponseProtocol> T postSync(IRequestParam param, Class<T> clazz) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        String result = postSync(url, protocol);
        return (T) NetTool.getResponseProtocol(result, clazz);
    }

    /**
     * Returns null when the request fails with an IOException, and postSync(param, clazz) then
     * passes that null on to the parser.
     */
    private static String postSync(String url, RequestProtocol protocol) {
        String s = null;
        try {
            // 阻塞方法
            Response response = OkHttpUtils.post()
                    .url(url)
                    .addParams("params", JsonUtil.toJson(protocol))
                    .tag(TAG_DEFAULT)
                    .build()
                    .execute();
            s = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * Sends the stripped param JSON as form field params, with the tag for cancelAll and the token
     * and signCode headers.
     */
    private static void post(String url, RequestProtocol protocol, ResponseListener callback, String TAG) {
        String params = JsonUtil.toJson(protocol);
        params = params.substring(8, params.length() - 1);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("params", params)
                .tag(TAG)
                .addHeader("content-type", "")
                .addHeader("token", ShareData.getToken())
                .addHeader("signCode", ShareData.getSigncode())
                .build()
                .execute(callback);
    }

    private static void post(String url, RequestProtocol protocol, List<File> fileList, ResponseListener callback, String TAG) {
        String params = JsonUtil.toJson(protocol);
        params = params.substring(8, params.length() - 1);
        PostFormBuilder fileBuilder = OkHttpUtils.post();
        fileBuilder.url(url)
                .addParams("params", params)
                .tag(TAG);

        // A null or empty list sends the form without any file parts.
        if (fileList != null && fileList.size() > 0) {
            for (File file : fileList) {
                // Every file is added under the same field name files, each carrying its own file
                // name.
                fileBuilder.addFile("files", file.getName(), file);
            }
        }
        fileBuilder.addHeader("token", ShareData.getToken())
                .addHeader("signCode", ShareData.getSigncode())
                .addHeader("Content-Type", ".dtd")
                .build()
                .execute(callback);
    }

    /**
     * Cancels every pending OkHttp request that was given this tag; DELETE and PUT run outside
     * OkHttp and are not affected.
     */
    public static void cancelAll(String tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
