/*
 * Stand-in for the Unity engine's Android player (com.unity3d.player.UnityPlayer), which no registry
 * serves. The engine is outside this project and no scene is written: this stand-in is an empty
 * view that follows the activity's life cycle, records the messages sent to Unity and, as the
 * app's scenes do, lets the "NativeBridge" game object answer through the Java class
 * com.quarato.unity.NativeBridge (looked up by name, as the engine does), reporting that no scene
 * was loaded. Only the members the app calls.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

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
     * Sends a message to a method of a Unity game object; the last one is kept. A message to the
     * "NativeBridge" object is answered on the main thread through
     * NativeBridge.NativeBridgeSendMessage with {"Method", "Data", "Loaded": false}.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sLastMessage = new String[]{gameObject, method, message};
        if (!"NativeBridge".equals(gameObject)) {
            return;
        }
        final String answer;
        try {
            answer = new JSONObject().put("Method", method).put("Data", message).put("Loaded", false).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class.forName("com.quarato.unity.NativeBridge")
                            .getMethod("NativeBridgeSendMessage", String.class).invoke(null, answer);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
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
