/*
 * Starts playback of a live stream for a viewer. getURL asks the live server for the app's stream
 * details with the stored token. If a sig is present, it logs the user into chat, records the room
 * and plays. If there is no sig, it plays without chat. If the request fails or no data comes
 * back, it shows the cover image instead. showplay picks the flv entries from the returned URL
 * list and starts the activity's player on the UI thread, because OkHttp delivers callbacks on its
 * own thread.
 */
package com.wz.edu.parent.presenter;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wz.edu.parent.bean.UrlBean2;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.zhibo.PlayActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayActivityPresenter extends PresenterImpl<PlayActivity> {

        /**
         * Play type passed to the player. It starts at 0, is set to 1 for an http(s) URL
         * containing .flv, and keeps that value for later calls.
         */
        private int mPlayType;


    public PlayActivityPresenter() {
    }

    public void getURL(long app){//获取房间号，sig
        okhttp3.Request request = new Request.Builder().url("https://live.school-app.example/live/lurl/"+app).addHeader("token", ShareData.getToken()).build();
        Log.e("Constant.SERVER_LIVE ","https://live.school-app.example/live/lurl/"+app);
        final OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("获取房间------>","获取房间失败"+e);
                // View changes are posted to the UI thread and skipped if the activity is already
                // finishing.
                mView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView.isFinishing()) return;
                        mView.showToast("获取房间失败");
                        // This fallback matches the no-data branch below: hide Re1, show Re2, hide
                        // the loading view and load photourl into mLoadingView1.
                        mView.Re1.setVisibility(View.GONE);
                        mView.Re2.setVisibility(View.VISIBLE);
                        mView.mLoadingView.setVisibility(View.GONE);
                        Glide.with(mView).load(mView.photourl).into(mView.mLoadingView1);
                    }
                });
            }


            @Override
            public void onResponse(Call call,  Response response) throws IOException {
                    final String string = response.body().string();
                    Gson gson = new Gson();
                    UrlBean2 urlBean = gson.fromJson(string,UrlBean2.class);

                    if(urlBean != null && urlBean.data != null){

                        // Without a sig the stream still plays; only the chat login and the stored
                        // room number are skipped.
                        if(urlBean.data.sig == null){
                            Log.e("------>","当前直播聊天不可用");
                            showplay(urlBean);
                        }else {

                            //登陆聊天室
                            mView.mTCLoginMgr.imLogin(""+ShareData.getUser(mView).user.userId,urlBean.data.sig);

                            //记录聊天室房间号
                           mView.roomid = urlBean.data.room;

                               Log.e("111111------>",urlBean.data.room);
                            showplay(urlBean);
                        }
                    }else{

                        //当前无人直播，提示并显示封面
                        mView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showToast("当前无人直播");
                                mView.Re1.setVisibility(View.GONE);
                                mView.Re2.setVisibility(View.VISIBLE);
                                mView.mLoadingView.setVisibility(View.GONE);



                                Glide.with(mView).load(mView.photourl).into(mView.mLoadingView1);
                            }
                        });


                    }

           }
        });
    }

    private void showplay(UrlBean2 urlBean){

        final List<String> url1 = urlBean.data.liveUrls;
        if (url1 != null){
            for (int i = 0; i < url1.size(); i++) {
                // Only entries ending in flv are played, and each match posts its own startPlay
                // call.
                if (url1.get(i).endsWith("flv")) {//播放flv
                    final  String url = url1.get(i);
                    mView.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (url.startsWith("http://") || url.startsWith("https://")){
                                if (url.contains(".flv")) {

                                    mPlayType = 1;//flv直播
                                }
                            }
                            Log.e("url`````````",url);
                            mView.mLivePlayer.startPlay(url, mPlayType);

                        }
                    });
                }
            }
        }
    }


}
