package com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils;

import android.content.Context;

/**
 * Holder of the application context for the live helpers' requests, set up once by
 * BaseApplication. The room and status requests of TCPlayerMgr and TCPusherMgr are answered in
 * this process, so nothing else is kept here.
 */
public class TCHttpEngine {

    private static TCHttpEngine instance;
    private Context context;

    public static synchronized TCHttpEngine getInstance() {
        if (instance == null) {
            instance = new TCHttpEngine();
        }
        return instance;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
