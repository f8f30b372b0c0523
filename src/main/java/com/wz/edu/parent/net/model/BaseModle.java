/*
 * Gives every model in this package one way to reach the server. Subclasses fill a RequestParam
 * and call a protected get or post helper, which checks connectivity, sends through HttpRequest
 * under a cancel tag and turns the ResponseProtocol into callback calls. Success data is parsed
 * into callback.getClazz() as an array or a single object, server failures go to onServerError,
 * and transport failures go to onHttpError. Codes 2002 and 2000 end the session: the GET, string
 * and typed POST paths log out and open LoginActivity at once, while the plain and file POSTs
 * first ask through a dialog.
 */
package com.wz.edu.parent.net.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.mvp.IModel;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.RequestParam;
import com.wz.edu.parent.net.ResponseListener;
import com.wz.edu.parent.net.http.HttpRequest;
import com.wz.edu.parent.net.http.ResponseProtocol;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.utils.ActivityManager;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

public class  BaseModle implements IModel {

   /**
    * Defaults to the concrete subclass's canonical name, so each model type gets its own tag;
    * requests sent with it can be cancelled together through cancelAllRequest.
    */
   public String TAG = getClass().getCanonicalName();  //模块名

    public BaseModle() {

    }

    /**
     * 取消网络请申请
     *
     * @param tag
     */
    @Override
    public void cancelRequest(Object tag) {
        // Cancels every OkHttp request sent with the given tag, including requests from other
        // models that used the same tag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * 取消所有的网络请求
     */
    public void cancelAllRequest() {
        // Only requests tagged with this instance's current TAG are cancelled; requests sent with
        // a different TAG argument keep running.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * post请求,并返回array
     *
     * @param param    请求参数
     * @param callback 返回的回调数据
     * @param <T>      泛型对象，这个是要返回的对象类型
     */
    protected <T> void postCallbackList(RequestParam param, Callback<T> callback, String TAG) {
        // Passing true selects array parsing of the response data.
        post(param, callback, true, TAG);
    }

    /**
     * post请求,并返回单个对象
     *
     * @param param
     * @param callback
     * @param <T>
     */
    protected <T> void postCallbackObject(RequestParam param, Callback<T> callback, String TAG) {
        post(param, callback, false, TAG);
    }


    /**
     * get请求，并返回单个对象
     *
     * @param param
     * @param callback
     * @param <T>
     */
    protected <T> void getCallbackObject(RequestParam param, Callback<T> callback, String TAG) {
        get(param, callback, false, TAG);
    }

    /**
     * get请求,并返回多个对象
     *
     * @param param
     * @param callback
     * @param <T>
     */
    protected <T> void getCallbackList(RequestParam param, Callback<T> callback, String TAG) {
        get(param, callback, true, TAG);
    }


    /**
     * 上传文件的请求
     *
     * @param param
     * @param file
     * @param callback
     * @param <T>
     */
    protected <T> void postCallbackObject(RequestParam param, List<File> file, Callback<T> callback, String TAG) {
        // In the file upload variant, the files go to HttpRequest.post together with the params,
        // and upload progress is forwarded to the callback.
        post(param, file, callback, false, TAG);
    }

    /**
     * 上传文件请求,并返回多个对象
     *
     * @param param
     * @param file
     * @param callback
     * @param <T>
     */
    protected <T> void postCallbackList(RequestParam param, List<File> file, Callback<T> callback, String TAG) {
        post(param, file, callback, true, TAG);
    }

    /**
     * post请求,并返回单个对象
     *
     * @param param
     * @param callback
     * @param <T>
     */
    protected <T> void postStringCallObject(RequestParam param, Callback<T> callback, String TAG) {
        // On success the callback receives the literal string "success" rather than parsed data.
        postString(param, callback, false, TAG);
    }

    private void postString(RequestParam param, final Callback callback, final boolean isArray, String TAG) {
        // When offline, only a toast is shown: no request is sent and the callback is not invoked.
        if (!isNetworkAvailable()) {
            Toast.makeText(BaseApplication.getContext(),
                    "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            HttpRequest.postString(param, new ResponseListener() {
                @Override
                public void onResponse(ResponseProtocol response) {
                    if (response.isSuccess()) {
                        callback.onSuccess("success");
                    } else {
                        // onServerError runs before any session handling, so the caller sees the
                        // error even when the app then switches to the login screen.
                        callback.onServerError(response.code, response.getMsg(response));
                        // These are the codes showPop labels as logged in elsewhere and as not
                        // logged in or expired; on this path they force a logout without a dialog.
                        if (response.code == 2002 || response.code == 2000) {
                            Activity activity = ActivityManager.getInstance().getCurrentActivity();
                            // Only a stored user triggers the redirect, and that user's mobile
                            // number pre-fills the login screen.
                            if (ShareData.getUser(activity) != null) {
                                Intent i = new Intent(activity, LoginActivity.class);
                                i.putExtra("account", ShareData.getUser(activity).user.mobile);
                                ToastUtil.showToast("登录失效，请重新登录");
                                // The stored user is read for the account extra before removeUser
                                // and removLogin clear it; finishAllActivity on CusActivityManager
                                // runs last.
                                activity.startActivity(i);
                                ShareData.removeUser(activity);
                                ShareData.removLogin(activity);
                                CusActivityManager.getInstance().finishAllActivity();
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                    // Transport failures pass their message through unchanged.
                    callback.onHttpError(msg);
                }
            }, TAG);
        }
    }



    /**
     * post请求,并返回单个对象
     *
     * @param param
     * @param callback
     * @param <T>
     */
    protected <T> void postWithTypeCallObject(RequestParam param, Callback<T> callback, String TAG) {
        // Uses the postString transport but parses the data like the plain POST helpers; false
        // selects single-object parsing.
        postWithType(param, callback, false, TAG);
    }

    /**
     * post请求,并返回单个列表对象
     *
     * @param param
     * @param callback
     * @param <T>
     */
    protected <T> void postListWithTypeCallObject(RequestParam param, Callback<T> callback, String TAG) {
        // Parses the reply as an array, because isArray is true.
        postWithType(param, callback, true, TAG);
    }

    /**
     * Follows the same flow as postString and also sends through HttpRequest.postString, but a
     * success reply is parsed with callback.getClazz() as an array or an object, depending on
     * isArray.
     */
    private void postWithType(RequestParam param, final Callback callback, final boolean isArray, String TAG) {
        if (!isNetworkAvailable()) {
            Toast.makeText(BaseApplication.getContext(),
                    "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            HttpRequest.postString(param, new ResponseListener() {
                @Override
                public void onResponse(ResponseProtocol response) {
                    if (response.isSuccess()) {
                        if (isArray)
                            callback.onSuccess(response.getArray(callback.getClazz()));
                        else
                            callback.onSuccess(response.getObject(callback.getClazz()));
                    } else {
                        callback.onServerError(response.code, response.getMsg(response));
                        if (response.code == 2002 || response.code == 2000) {
                            Activity activity = ActivityManager.getInstance().getCurrentActivity();
                            if (ShareData.getUser(activity) != null) {
                                Intent i = new Intent(activity, LoginActivity.class);
                                i.putExtra("account", ShareData.getUser(activity).user.mobile);
                                ToastUtil.showToast("登录失效，请重新登录");
                                activity.startActivity(i);
                                ShareData.removeUser(activity);
                                ShareData.removLogin(activity);
                                CusActivityManager.getInstance().finishAllActivity();
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                    callback.onHttpError(msg);
                }
            }, TAG);
        }
    }

    /**
     * 判断网络是否可以
     *
     * @return
     */
    private boolean isNetworkAvailable() {
        // Uses the application context, so the check does not depend on any activity.
        Context context = BaseApplication.getContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Returns true only when an active network is both isConnected and in state CONNECTED;
            // a missing manager or no active network gives false.
            if (info != null && info.isConnected()) {
                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Delete is passed straight to HttpRequest with the caller's context; the connectivity check
     * and session-code handling in this class do not apply here, nor to put.
     */
    protected void delete(RequestParam param, Callback callback, Context context) {
        HttpRequest.delete(param, callback, context);
    }

    protected void put(RequestParam param, Callback callback, Context context) {
        HttpRequest.put(param, callback, context);
    }

    /**
     * Unlike the POST helpers, an offline GET calls onHttpError with a network-error message
     * before the toast, then returns.
     */
    private void get(RequestParam param, final Callback callback, final boolean isArray, String TAG) {
        if (!isNetworkAvailable()) {
            callback.onHttpError("网络错误");
            Toast.makeText(BaseApplication.getContext(),
                    "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The request carries TAG, so cancelRequest(TAG) or cancelAllRequest can abort it.
            HttpRequest.get(param, new ResponseListener() {

                @Override
                public void onResponse(ResponseProtocol response) {
                    // A null response is ignored, and the callback is not called.
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (isArray)
                                callback.onSuccess(response.getArray(callback.getClazz()));
                            else
                                callback.onSuccess(response.getObject(callback.getClazz()));
                        } else {
                            callback.onServerError(response.code, response.getMsg(response));
                            if (response.code == 2002 || response.code == 2000) {
                                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                                if (ShareData.getUser(activity) != null) {
                                    Intent i = new Intent(activity, LoginActivity.class);
                                    i.putExtra("account", ShareData.getUser(activity).user.mobile);
                                    ToastUtil.showToast("登录失效，请重新登录");
                                    activity.startActivity(i);
                                    ShareData.removeUser(activity);
                                    ShareData.removLogin(activity);
                                    CusActivityManager.getInstance().finishAllActivity();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                    callback.onHttpError(msg);
                }
            }, TAG);
        }
    }

    /**
     * This public GET variant hands response.data to onSuccess without parsing it through
     * callback.getClazz().
     */
    public void getCallbackString(RequestParam param, final Callback callback, String TAG) {
        if (!isNetworkAvailable()) {
            callback.onHttpError("网络错误");
            Toast.makeText(BaseApplication.getContext(),
                    "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        } else {
            HttpRequest.get(param, new ResponseListener() {

                @Override
                public void onResponse(ResponseProtocol response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.data);
                        } else {
                            callback.onServerError(response.code, response.getMsg(response));
                            if (response.code == 2002 || response.code == 2000) {
                                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                                if (ShareData.getUser(activity) != null) {
                                    Intent i = new Intent(activity, LoginActivity.class);
                                    i.putExtra("account", ShareData.getUser(activity).user.mobile);
                                    ToastUtil.showToast("登录失效，请重新登录");
                                    activity.startActivity(i);
                                    ShareData.removeUser(activity);
                                    ShareData.removLogin(activity);
                                    CusActivityManager.getInstance().finishAllActivity();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                    callback.onHttpError(msg);
                }
            }, TAG);
        }
    }

    /**
     * On 2002 or 2000, the plain POST defers to showPop, which lets the user confirm before
     * logging out.
     */
    private void post(RequestParam param, final Callback callback, final boolean isArray, String TAG) {
        if (!isNetworkAvailable()) {
            Toast.makeText(BaseApplication.getContext(),
                    "请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            HttpRequest.post(param, new ResponseListener() {
                public void onResponse(ResponseProtocol response) {
                    if (response.isSuccess()) {
                        if (isArray)
                            callback.onSuccess(response.getArray(callback.getClazz()));
                        else
                            callback.onSuccess(response.getObject(callback.getClazz()));
                    } else {
                        callback.onServerError(response.code, response.getMsg(response));
                        if (response.code == 2002 || response.code == 2000) {
                            // Only the dialog is shown here; stored user data stays until the user
                            // presses confirm.
                            showPop(response.code);
                        }
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                    callback.onHttpError(msg);
                }
            }, TAG);
        }
    }

    /**
     * An optional observer for upload progress, set through setListener; only the file POST reads
     * it, and a null value is skipped.
     */
    private ProgressListener listener;

    private void post(RequestParam param, List<File> file, final Callback callback, final boolean isArray, String TAG) {
        if (!isNetworkAvailable()) {
            Toast.makeText(BaseApplication.getContext(),
                    "访问数据失败，请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            HttpRequest.post(param, new ResponseListener() {
                public void onResponse(ResponseProtocol response) {
                    if (response.isSuccess()) {
                        if (isArray)
                            callback.onSuccess(response.getArray(callback.getClazz()));
                        else
                            callback.onSuccess(response.getObject(callback.getClazz()));
                    } else {
                        callback.onServerError(response.code, response.getMsg(response));
                        if (response.code == 2002 || response.code == 2000) {
                            showPop(response.code);
                        }
                    }
                }

                @Override
                public void inProgress(float progress) {
                    // Progress arrives as a fraction. The listener gets it raw, while the callback
                    // gets a truncated percentage: for example, 0.375 becomes (int) 37.5 = 37.
                    super.inProgress(progress);
                    if (listener != null)
                        listener.OnProgressListener(progress);
                    callback.onProgress((int) (progress * 100));
                }

                @Override
                public void onErrorResponse(String msg) {
                    callback.onHttpError(msg);
                }
            }, file, TAG);
        }
    }


    /**
     * Returns at once when CusActivityManager tracks no activity, since the dialog needs an
     * activity to be built on.
     */
    public static void showPop(int code) {
        if (CusActivityManager.getInstance().isEmpty()) return;
        // The dialog attaches to CusActivityManager's last activity, whereas toLogin starts
        // LoginActivity from ActivityManager's current activity.
        final AlertDialog ad = new AlertDialog.Builder(CusActivityManager.getInstance().getLastActivity()).create();
        ad.setTitle("温馨提示！");
        // Any other code leaves the message unset; the callers in this class only pass 2002 or
        // 2000.
        if (code == 2002) {
            ad.setMessage("您的账号在别的地方登陆，请重新登录");
        } else if (code == 2000) {
            ad.setMessage("用户未登录或登录过期，请先登录");
        }

        // Confirm logs out through toLogin; cancel only dismisses the dialog, leaving the session
        // data in place.
        ad.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toLogin();
            }
        });
        ad.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.show();
    }


    /**
     * Clears the stored user, login, token and child data, then opens LoginActivity from
     * ActivityManager's current activity. The stored login is read into the account extra before
     * removLogin runs, so the login screen still receives it.
     */
    public static void toLogin() {
        Intent i = new Intent(ActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
        i.putExtra("account", ShareData.getLogin());
        ShareData.removeUser(ActivityManager.getInstance().getCurrentActivity());
        ShareData.removLogin(ActivityManager.getInstance().getCurrentActivity());
        ShareData.removeToken();
        ShareData.removeChild();
        ActivityManager.getInstance().getCurrentActivity().startActivity(i);
        CusActivityManager.getInstance().finishAllActivity();

    }


    /**
     * Changes the tag used by cancelAllRequest. Subclasses read TAG at call time, so requests
     * already sent keep their old tag.
     */
    public void setTAG(String TAG) {
        this.TAG = TAG;
    }


    /**
     * Receives raw upload progress from the file POST path, alongside the callback's percentage.
     */
    public interface ProgressListener {
        void OnProgressListener(float progress);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }


}
