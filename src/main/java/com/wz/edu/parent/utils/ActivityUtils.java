package com.wz.edu.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens screens. The Fragment overloads start from the fragment itself, so its
 * onActivityResult receives the result of a request-code start.
 */
public class ActivityUtils {

    public static void next(Context from, Class<?> to) {
        from.startActivity(new Intent(from, to));
    }

    public static void next(Fragment from, Class<?> to) {
        from.startActivity(new Intent(from.getActivity(), to));
    }

    /**
     * extras are added to the intent as they are.
     */
    public static void next(Context from, Class<?> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    /**
     * Opens the screen and finishes the current one when finishSelf is true.
     */
    public static void next(Activity from, Class<?> to, boolean finishSelf) {
        from.startActivity(new Intent(from, to));
        if (finishSelf) {
            from.finish();
        }
    }

    /**
     * Starts for a result with requestCode; finishSelf also finishes this activity.
     */
    public static void next(Activity from, Class<?> to, int requestCode, boolean finishSelf) {
        from.startActivityForResult(new Intent(from, to), requestCode);
        if (finishSelf) {
            from.finish();
        }
    }

    /**
     * Starts for a result from the fragment; finishSelf finishes the hosting activity.
     */
    public static void next(Fragment from, Class<?> to, int requestCode, boolean finishSelf) {
        from.startActivityForResult(new Intent(from.getActivity(), to), requestCode);
        if (finishSelf && from.getActivity() != null) {
            from.getActivity().finish();
        }
    }
}
