/*
 * Hosts a Unity player as the whole screen and hands it one scene request. onCreate reads the
 * serverUrl, bundleName and sceneName extras, packs them into JSON and sends it to Unity's
 * NativeBridge object through UpdateNativeData. The lifecycle, focus and configuration callbacks
 * then forward to that same player. A static SubjectImp, set up once per process, receives Unity's
 * messages and logs them. Leaving takes two back presses within 3000 ms.
 */
package com.wz.edu.parent.ui.activity.ar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.quarato.unity.NativeBridge;
import com.quarato.unity.Observer;
import com.quarato.unity.SubjectImp;
import com.unity3d.player.UnityPlayer;
import com.wz.edu.parent.bean2.NativeData;
import com.wz.edu.parent.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于跳转到Unity 显示
 */

public class UnityPlayerActivity extends Activity  {

    /**
     * Created in onCreate; every lifecycle override below dereferences it, so it must exist before
     * any of them runs.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Milliseconds of the last back press that only showed the toast; starting at 0 puts the very
     * first press outside the 3000 ms window.
     */
    private long oldClickTime = 0;//退出时触发

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on key down, ahead of onBackPressed, so the "finish" broadcast goes out on every
        // back press, including the one that only shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.sendBroadcast(new Intent("finish"));
            Log.e("key","key");
        }

        return super.onKeyDown(keyCode, event);
    }

    private void registerBroadcast(){
        BroadcastReceiver mRegisterReceiver = new FinishUnityBroadcast();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("finish");
        registerReceiver(mRegisterReceiver,mIntentFilter);
    }
    /**
     * Once registerBroadcast has registered it for the "finish" action, each such broadcast quits
     * the player.
     */
    class FinishUnityBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            mUnityPlayer.quit();
        }
    }
    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features have to be requested before any content is set, and the player view is
        // installed just below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // subjectImp is static, so only the first instance in a process registers a logging
        // observer; later launches reuse the existing subject.
        if (subjectImp == null) {
            getSubJect();
        }

        String serverUrl = getIntent().getStringExtra("serverUrl");
        String bundleName = getIntent().getStringExtra("bundleName");
        String sceneName = getIntent().getStringExtra("sceneName");

        NativeData data = new NativeData();
        data.AssetBundleServerURL = serverUrl;
        data.SceneAssetbundleName = bundleName;
        data.SceneName = sceneName;
        data.Other = "";

        // A missing extra arrives as null, and JSONObject.put with a null value drops that key
        // instead of writing it, so Unity may receive fewer than the four keys; Other is always
        // "".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AssetBundleServerURL",data.AssetBundleServerURL);
            jsonObject.put("SceneAssetbundleName",data.SceneAssetbundleName);
            jsonObject.put("SceneName",data.SceneName);
            jsonObject.put("Other",data.Other);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsondata = jsonObject.toString();

        Log.e("send data---","json:"+jsondata);
        UnityPlayer.UnitySendMessage("NativeBridge","UpdateNativeData", jsondata); //传递数据到Unity 游戏模式

    }

    @Override protected void onDestroy ()
    {
        // Stops the player before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();

    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }



    @Override public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t=10000 with oldClickTime 0 shows the toast and stores 10000; a
        // press at 11500 is 1500 ms later, so the activity exits.
        if ((currentTime - oldClickTime) < 3000) { // 若3秒内点击则退出
            super.onBackPressed();
            UnityPlayerActivity.this.sendBroadcast(new Intent("finish"));
        } else {
            oldClickTime = currentTime;
            ToastUtil.showToast("再按一次退出AR");
        }
    }

    public static SubjectImp subjectImp ;
    /**
     * The SubjectImp NativeBridge hands Unity's messages to. Every call adds a new logging Observer to
     * it, so after n calls n observers are registered.
     */
    public static SubjectImp getSubJect(){
        if(subjectImp==null){
            // Fetched from NativeBridge only while the static field is still null, so all callers
            // share one subject.
            subjectImp = NativeBridge.get_Subject();
        }
        //标准UnityObserver
        Observer observer = new Observer(){
            @Override
            public void UnityNativeMessageHandler(String getdata) {
                Log.e("Unity",getdata);
            }
        };
        //注册观察者
        subjectImp.addObserver(observer);
        return subjectImp;

    }
}
