package com.wz.edu.parent.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wz.edu.parent.BaseApplication;

/**
 * Short toasts, shown on the main thread whichever thread asks.
 */
public class ToastUtil {

    /**
     * Uses the application context; nothing is shown before the application has started.
     */
    public static void showToast(String msg) {
        showToast(BaseApplication.getContext(), msg);
    }

    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
