/*
 * Sets up app-wide state when the process starts, and does most of it only in the main process. In
 * that process, initialize stores this instance, its context, a main-thread Handler and the main
 * thread id in statics that other classes read through the static getters. It then starts a
 * background thread that sets up the file downloader, preloads the X5 web core, starts
 * AdvanceLoadX5Service and initializes JPush, storing the registration id. Meanwhile the IM and
 * HTTP helpers are initialized on the main thread. The statics stay null or zero until onCreate
 * has run in the main process.
 */
package com.wz.edu.parent;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.PlatformConfig;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCHttpEngine;
import com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils.TCIMInitMgr;

import java.util.Iterator;
import java.util.List;

public class BaseApplication extends Application {

    private static Context mContext;
    private static BaseApplication mBaseApplication;

    /**
     * Volatile because the background thread in initialize writes it and other threads read it; it
     * stays empty until JPush has been initialized there.
     */
    public volatile String RegistrationID="";
    public BaseApplication(){
        // Runs whenever a BaseApplication is constructed, so the share platform keys are
        // registered before onCreate and again if getInstance has to build an instance.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET","http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException if the application context is not a BaseApplication.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns the instance that initialize stores in the main process; if it is called before
     * that, it builds a new one through the constructor.
     */
    public synchronized static BaseApplication getInstance() {
        if (mBaseApplication == null) {
            synchronized (BaseApplication.class) {
                if (mBaseApplication == null) {
                    mBaseApplication = new BaseApplication();
                }
            }
        }
        return mBaseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();

    }

    private void initialize() {
        // onCreate runs once in every process of the app, such as ":mult" and ":QALSERVICE", so
        // the name selects where the heavy setup runs; a null name skips all of it.
        String processName = getProcessName(this);
        if (processName != null) {
            if (processName.equals("com.wz.edu.parent")) {
                mBaseApplication = this;
                mContext = getApplicationContext();
                // onCreate runs on the main thread, so this Handler is bound to the main looper.
                handler = new Handler();
                mainTid = android.os.Process.myTid();
                // Downloader, X5 and push setup run off the main thread, so the code below does
                // not wait for them.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileDownloader.init(getApplicationContext());
                        if (!QbSdk.isTbsCoreInited()) {
                            // 需要调用一次 preinit 预加载 X5 内核
                            QbSdk.preInit(BaseApplication.this.getApplicationContext(), null);
                        }

                        Intent intent = new Intent(getApplicationContext(),AdvanceLoadX5Service.class);
                        startService(intent);
                        JPushInterface.setDebugMode(true);
                        JPushInterface.init(getApplicationContext());
                        // Read once right after init, so it may stay empty if JPush has not
                        // registered yet.
                        RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                    }
                }).start();
                TCIMInitMgr.init(getApplicationContext());
                TCHttpEngine.getInstance().initContext(getApplicationContext());

            } else if (processName.equals("com.wz.edu.parent:mult")) {
            } else if (processName.equals("com.wz.edu.parent:QALSERVICE")) {
            }
        }
    }

    public String getRegistrationID(){
        return RegistrationID;
    }

    private static int mainTid;
    private static Handler handler;

    public static int getMainTid() {
        return mainTid;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void initSmallVideo(Context context) {
    }
    
    /**
     * Scans running processes for this pid; returns null when the list is null or no entry
     * matches.
     */
    private String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null) {
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)(i.next());
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * Loads the X5 environment when the service starts, with a callback that ignores both events;
     * onBind returns null, so it can only be started, not bound.
     */
    public static class AdvanceLoadX5Service extends Service {

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean i) {

            }
        };

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }


        @Override
        public void onCreate() {
            super.onCreate();
            initX5();
        }

        private void initX5() {
            QbSdk.initX5Environment(getApplicationContext(),cb);
        }
    }


}
