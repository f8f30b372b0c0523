package com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Viewer side of a live room: announces a viewer entering and leaving the room's group. The room
 * service is answered in this process: a request with a user and a group succeeds. Results reach
 * the listener on the main thread.
 */
public class TCPlayerMgr {

    /**
     * User or group missing.
     */
    private static final int ERR_INVALID_PARAM = 1;

    private static TCPlayerMgr instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerListener listener;

    public static synchronized TCPlayerMgr getInstance() {
        if (instance == null) {
            instance = new TCPlayerMgr();
        }
        return instance;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * @param flag 0 for a live room
     */
    public void enterGroup(String userId, String liveId, String groupId, String nickName, String headPic, int flag) {
        answer(userId, groupId);
    }

    public void quitGroup(String userId, String liveId, String groupId, int flag) {
        answer(userId, groupId);
    }

    private void answer(String userId, String groupId) {
        final int errCode = TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId) ? ERR_INVALID_PARAM : 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PlayerListener current = listener;
                if (current != null) {
                    current.onRequestCallback(errCode);
                }
            }
        });
    }

    public interface PlayerListener {
        void onRequestCallback(int errCode);
    }
}
