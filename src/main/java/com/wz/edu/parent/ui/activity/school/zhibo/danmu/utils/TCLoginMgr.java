package com.wz.edu.parent.ui.activity.school.zhibo.danmu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * IM login of the current user (identifier = the user id, signed by the sig the live server
 * hands out). Login is checked here, in this process: it needs the IM service started
 * (TCIMInitMgr) and a non-empty identifier and sig. The result reaches the callback registered
 * at that moment, on the main thread and after imLogin returns, as the IM SDK answers; callers
 * may still set up the room (e.g. PlayActivity's roomid) right after calling imLogin.
 */
public class TCLoginMgr {

    /**
     * IM SDK not initialised.
     */
    private static final int ERR_SDK_NOT_INITED = 6013;
    /**
     * Identifier or sig missing.
     */
    private static final int ERR_INVALID_SIG = 70001;

    private static TCLoginMgr instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TCLoginCallback callback;
    private String identifier;

    public static synchronized TCLoginMgr getInstance() {
        if (instance == null) {
            instance = new TCLoginMgr();
        }
        return instance;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        this.callback = callback;
    }

    public void removeTCLoginCallback() {
        callback = null;
    }

    /**
     * The logged-in identifier, or null before a successful login.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void imLogin(final String identifier, String userSig) {
        final int code;
        final String msg;
        if (!TCIMInitMgr.isInited()) {
            code = ERR_SDK_NOT_INITED;
            msg = "IM SDK not initialised";
        } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            code = ERR_INVALID_SIG;
            msg = "identifier or sig missing";
        } else {
            code = 0;
            msg = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    TCLoginMgr.this.identifier = identifier;
                }
                // Read at delivery time, so a screen that removed its callback hears nothing.
                TCLoginCallback current = callback;
                if (current == null) {
                    return;
                }
                if (code == 0) {
                    current.onSuccess();
                } else {
                    current.onFailure(code, msg);
                }
            }
        });
    }

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }
}
