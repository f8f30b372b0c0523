package com.wz.edu.parent.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.TokenModle;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads files to the app's file storage (the Qiniu upload path) and hands back their URLs.
 *
 * Contract with the backend:
 * - Tokens: POST emp/qiniu/token (getToken) and emp/qiniu/token/common (getCommonToken) through
 *   TokenModle; the response data is a TokenBean,
 *   {"uploadToken": "...", "bucketUrl": "http://upload.example/", "currentTime": ...}.
 *   currentTime is replaced by this device's clock at receipt, because screens compare it with
 *   System.currentTimeMillis() to decide when to fetch a fresh token. The tokens are kept through
 *   ShareData (saveUploadToken / saveCommonToken).
 * - Upload: each file is POSTed to {bucketUrl}upload as multipart/form-data with the fields
 *   "token" (uploadToken) and "key", and the file in part "file". The answer is JSON
 *   {"key": "..."}; the file's URL is bucketUrl + key (the key sent is used if none comes back).
 *   Keys look like "{type}/{yyyyMMdd}/{uuid}.{ext}" and keep the file's extension.
 *
 * Files go up one after another; progress is the share of all bytes sent. Every callback runs on
 * the main thread. setCancell stops running uploads, after which their callbacks stay silent.
 */
public class UploadUtil {

    /**
     * Results of one uploadFile call.
     */
    public interface onLoadFinishCallBack {
        /** 0-100 over all files, called when the whole percent changes. */
        void onProgress(int percent);

        /** URLs in the order of the files given. */
        void onfinish(List<String> urls);

        /** Any file failed, or there was no usable token. */
        void onerror();
    }

    private static UploadUtil instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();

    private UploadUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UploadUtil getInstance(Context context) {
        if (instance == null) {
            instance = new UploadUtil(context);
        }
        return instance;
    }

    /**
     * Fetches the upload token (emp/qiniu/token) and stores it with ShareData.saveUploadToken.
     * requestCode only marks the request in the log; callers pass -1.
     */
    public void getToken(final int requestCode) {
        new TokenModle().getToken(new Callback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean token) {
                if (token != null) {
                    token.currentTime = System.currentTimeMillis();
                    ShareData.saveUploadToken(context, token);
                }
            }

            @Override
            public void onSuccess(List<TokenBean> data) {
            }

            @Override
            public void onHttpError(String message) {
                Logger.e("upload token " + requestCode + ": " + message);
            }

            @Override
            public void onServerError(int code, String message) {
                super.onServerError(code, message);
                Logger.e("upload token " + requestCode + ": " + code + " " + message);
            }
        });
    }

    /**
     * Fetches the common token (emp/qiniu/token/common) and stores it with
     * ShareData.saveCommonToken. requestCode only marks the request in the log.
     */
    public void getCommonToken(final int requestCode) {
        new TokenModle().getCommonToken(new Callback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean token) {
                if (token != null) {
                    token.currentTime = System.currentTimeMillis();
                    ShareData.saveCommonToken(token);
                }
            }

            @Override
            public void onSuccess(List<TokenBean> data) {
            }

            @Override
            public void onHttpError(String message) {
                Logger.e("common token " + requestCode + ": " + message);
            }

            @Override
            public void onServerError(int code, String message) {
                super.onServerError(code, message);
                Logger.e("common token " + requestCode + ": " + code + " " + message);
            }
        });
    }

    public void uploadFile(List<File> files, TokenBean token, onLoadFinishCallBack callBack) {
        uploadFile(files, token, callBack, 0);
    }

    /**
     * Uploads files with token; type (the kind of post) is the first part of each key.
     */
    public void uploadFile(final List<File> files, final TokenBean token,
                           final onLoadFinishCallBack callBack, final int type) {
        final Task task = new Task();
        if (token == null || StrUtil.isEmpty(token.uploadToken) || StrUtil.isEmpty(token.bucketUrl)
                || files == null) {
            Logger.e("upload: no token or no files");
            deliverError(task, callBack);
            return;
        }
        tasks.add(task);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> urls = upload(task, files, token, callBack, type);
                    deliverFinish(task, callBack, urls);
                } catch (IOException | RuntimeException e) {
                    Logger.e(e);
                    deliverError(task, callBack);
                } finally {
                    tasks.remove(task);
                }
            }
        }, "UploadUtil").start();
    }

    /**
     * Stops every running upload; their callbacks are not called any more.
     */
    public void setCancell() {
        for (Task task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }

    private List<String> upload(final Task task, List<File> files, TokenBean token,
                                final onLoadFinishCallBack callBack, int type) throws IOException {
        String base = token.bucketUrl.endsWith("/") ? token.bucketUrl : token.bucketUrl + "/";
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        final long totalBytes = Math.max(total, 1);
        final long[] sent = {0};
        final int[] lastPercent = {-1};
        List<String> urls = new ArrayList<>();
        for (File file : files) {
            if (task.cancelled) {
                throw new IOException("cancelled");
            }
            String key = makeKey(file, type);
            final long before = sent[0];
            RequestBody fileBody = new ProgressBody(RequestBody.create(MediaType.parse("application/octet-stream"), file),
                    new ProgressBody.Listener() {
                        @Override
                        public void onWritten(long bytes) {
                            sent[0] = before + bytes;
                            int percent = (int) (Math.min(sent[0], totalBytes) * 100 / totalBytes);
                            if (percent != lastPercent[0]) {
                                lastPercent[0] = percent;
                                deliverProgress(task, callBack, percent);
                            }
                        }
                    });
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", token.uploadToken)
                    .addFormDataPart("key", key)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .build();
            Request request = new Request.Builder().url(base + "upload").post(body).build();
            Call call = client.newCall(request);
            task.call = call;
            Response response = call.execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("upload answered " + response.code());
                }
                String answer = response.body().string();
                JSONObject json = JSON.parseObject(answer);
                String returned = json == null ? null : json.getString("key");
                urls.add(base + (StrUtil.isEmpty(returned) ? key : returned));
            } finally {
                response.close();
            }
            sent[0] = before + file.length();
        }
        return urls;
    }

    private static String makeKey(File file, int type) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return type + "/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    private void deliverProgress(final Task task, final onLoadFinishCallBack callBack, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!task.cancelled) {
                    callBack.onProgress(percent);
                }
            }
        });
    }

    private void deliverFinish(final Task task, final onLoadFinishCallBack callBack, final List<String> urls) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!task.cancelled) {
                    callBack.onfinish(urls);
                }
            }
        });
    }

    private void deliverError(final Task task, final onLoadFinishCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!task.cancelled) {
                    callBack.onerror();
                }
            }
        });
    }

    /**
     * One uploadFile call: its current request and whether it was cancelled.
     */
    private static class Task {
        volatile boolean cancelled;
        volatile Call call;

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }

    /**
     * Passes a body through and reports how many of its bytes have been written.
     */
    private static class ProgressBody extends RequestBody {

        interface Listener {
            void onWritten(long bytes);
        }

        private final RequestBody delegate;
        private final Listener listener;

        ProgressBody(RequestBody delegate, Listener listener) {
            this.delegate = delegate;
            this.listener = listener;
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
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onWritten(written);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
