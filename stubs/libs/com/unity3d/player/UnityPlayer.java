/*
 * Stand-in for the Unity engine's Android player (com.unity3d.player.UnityPlayer), which no registry
 * serves. The engine is outside this project: this stand-in is an empty view that follows the
 * activity's life cycle and records the messages sent to Unity. Only the members the app calls.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.FrameLayout;

/**
 * The view the Unity scene renders into.
 */
public class UnityPlayer extends FrameLayout {

    private static String[] sLastMessage;

    private boolean mRunning = true;
    private boolean mQuit;

    public UnityPlayer(Activity activity) {
        super(activity);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Sends a message to a method of a Unity game object; the last one is kept.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sLastMessage = new String[]{gameObject, method, message};
    }

    /**
     * The last message sent, as {game object, method, message}, or null before the first.
     */
    public static String[] getLastMessage() {
        return sLastMessage;
    }

    /**
     * Shuts the engine down; it does not run again.
     */
    public void quit() {
        mQuit = true;
        mRunning = false;
    }

    public void pause() {
        mRunning = false;
    }

    public void resume() {
        if (!mQuit) {
            mRunning = true;
        }
    }

    public void configurationChanged(Configuration newConfig) {
        requestLayout();
    }

    public void windowFocusChanged(boolean hasFocus) {
        if (hasFocus && !mQuit) {
            mRunning = true;
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    public boolean isQuit() {
        return mQuit;
    }
}
