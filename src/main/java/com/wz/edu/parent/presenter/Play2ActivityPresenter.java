/*
 * Drives a live push screen. getSig asks the live server for a sig using the stored token; when
 * one comes back, it keeps the sig on the activity and logs the current user into chat with it.
 * getURL asks for a push URL built from app, limit and room; when one comes back, it starts the
 * activity's pusher and camera preview. Both requests run asynchronously through OkHttp, so their
 * results arrive on OkHttp's callback thread, not the caller's. showComfirmDialog ends the
 * broadcast, either after the user confirms or at once when an error is reported.
 */
package com.wz.edu.parent.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.wz.edu.parent.bean.UrlBean;
import com.wz.edu.parent.bean.UrlBean1;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.zhibo.PushVideoActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Play2ActivityPresenter extends PresenterImpl<PushVideoActivity> {

    public Play2ActivityPresenter() {
    }

    //获取签名
    public void getSig(long app,int limit){

        okhttp3.Request request = new Request.Builder().url("https://live.school-app.example/live/sig/").addHeader("token", ShareData.getToken()).build();
        Log.e("token","~~"+app);
        final OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("获取sig失败","获取sig失败");
            }

            @Override
            public void onResponse(Call call,  Response response) throws IOException {

                    String string = response.body().string();

                    Gson gson = new Gson();

                    UrlBean1 urlBean = gson.fromJson(string,UrlBean1.class);

                    // A missing data object yields a null sig, so nothing below runs and the
                    // activity is left as it was.
                    String sig = urlBean.data != null ? urlBean.data.urlSig : null;


                    if(sig != null){
                        // The sig is kept on the activity and then used, with the current user's
                        // id as a string, for the chat login.
                        mView.sig = sig;
                        mView.mTCLoginMgr.imLogin(""+ShareData.getUser(mView).user.userId,sig);
                        Log.e("urlSig~~~~","!!!"+ShareData.getUser(mView).user.userId);
                    }



            }
        });

    }
    //获取推流url
    public void getURL(long app,int limit,String room) {


        try {
            // Encodes the room for use in the URL path. For example, app 12, limit 60 and room "a
            // b" give .../live/purl/12,60,a+b. If encoding threw, the raw room would be used
            // unchanged.
            room = URLEncoder.encode(room, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        okhttp3.Request request = new Request.Builder().url("https://live.school-app.example/live/purl/"+""+app+","+limit+","
                +room).addHeader("token", ShareData.getToken()).build();
        Log.e("room","room++https://live.school-app.example/live/purl/"+""+app+","+limit+","
                +room);
        final OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("获取推流url","获取推流url"+e);
            }

            @Override
            public void onResponse(Call call,  Response response) throws IOException {
                Gson gson = new Gson();
                UrlBean urlBean= gson.fromJson(response.body().string(),UrlBean.class);
                // The data field is read as the push URL string; a null value means no URL was
                // issued and nothing is started.
                String data = (String)urlBean.data;
               if(data!=null) {
                   Log.e("获取推流url", "获取推流url```"+data);
                   // Pushing to the URL starts first, then the camera preview is bound to the
                   // activity's capture view.
                   mView.mLivePusher.startPusher(data);
                   mView.mLivePusher.startCameraPreview(mView.mCaptureView);
               }

            }
        });

    }
//确认弹窗
    public void showComfirmDialog(String msg,Boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mView);
        builder.setCancelable(true);
        builder.setTitle(msg);
        // isError is unboxed here, so it must not be null. With isError false, stopping is left to
        // the OK button, which stops publishing, leaves the room and closes the screen; Cancel
        // only dismisses.
        if (!isError) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mView.stopPublish();
                    mView.quitRoom();
                    mView.finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
          // For an error, publishing is stopped and the room left before the dialog appears, so
          // its single OK button only dismisses it.
          mView.stopPublish();
          mView.quitRoom();
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog alertDialog  =builder.create();
        alertDialog.show();
        // Touches outside the dialog don't dismiss it, though setCancelable(true) still lets the
        // back key cancel it.
        alertDialog.setCanceledOnTouchOutside(false);
    }

}
