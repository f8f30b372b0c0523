package com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils;

import android.content.Context;

/**
 * Starts the IM (chat-room) service once per process, from BaseApplication. The chat rooms are
 * kept in this process (see TCChatRoomMgr), so starting it only marks the service ready; logins
 * fail until it is.
 */
public class TCIMInitMgr {

    private static Context sContext;

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    static synchronized boolean isInited() {
        return sContext != null;
    }
}
