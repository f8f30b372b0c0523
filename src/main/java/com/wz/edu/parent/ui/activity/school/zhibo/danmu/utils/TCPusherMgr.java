package com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Anchor side of a live room: reports the anchor's live status. The room service is answered in
 * this process: a request with a user succeeds. Results reach the listener on the main thread.
 */
public class TCPusherMgr {

    /**
     * User missing.
     */
    private static final int ERR_INVALID_PARAM = 1;

    private static TCPusherMgr instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PusherListener listener;

    public static synchronized TCPusherMgr getInstance() {
        if (instance == null) {
            instance = new TCPusherMgr();
        }
        return instance;
    }

    public void setPusherListener(PusherListener listener) {
        this.listener = listener;
    }

    /**
     * @param status 1 when the anchor leaves the room
     */
    public void changeLiveStatus(String userId, int status) {
        final int errCode = TextUtils.isEmpty(userId) ? ERR_INVALID_PARAM : 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PusherListener current = listener;
                if (current != null) {
                    current.onChangeLiveStatus(errCode);
                }
            }
        });
    }

    public interface PusherListener {
        void onGetPusherUrl(int errCode, String groupId, String pusherUrl, String timeStamp);

        void onChangeLiveStatus(int errCode);
    }
}
