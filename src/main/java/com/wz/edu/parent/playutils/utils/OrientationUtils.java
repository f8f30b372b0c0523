package com.wz.edu.parent.playutils.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.wz.edu.parent.playutils.GSYVideoPlayer;

/**
 * Turns a player's activity between portrait and landscape: by the fullscreen button
 * (resolveByClick) and by turning the device, which follows the sensor until the user has chosen
 * by button. releaseListener stops following the sensor.
 */
public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationEventListener;
    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or SCREEN_ORIENTATION_PORTRAIT (1). */
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** The user chose an orientation by button; the sensor no longer overrides it. */
    private boolean clickLocked;

    /**
     * videoPlayer is the player shown full screen in activity.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                followSensor(rotation);
            }
        };
        orientationEventListener.enable();
    }

    private void followSensor(int rotation) {
        if (clickLocked || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (rotation >= 230 && rotation <= 310) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation >= 50 && rotation <= 130) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    private void setScreenType(int type) {
        int current = type == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : type;
        if (current != screenType || activity.getRequestedOrientation() != type) {
            screenType = current;
            activity.setRequestedOrientation(type);
        }
    }

    /**
     * The fullscreen button: landscape from portrait, portrait from landscape.
     */
    public void resolveByClick() {
        clickLocked = true;
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) while in landscape, else
     * SCREEN_ORIENTATION_PORTRAIT (1).
     */
    public int getScreenType() {
        return screenType;
    }

    /**
     * Stops following the device's rotation.
     */
    public void releaseListener() {
        orientationEventListener.disable();
    }
}
