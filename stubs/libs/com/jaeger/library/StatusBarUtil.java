/*
 * Stand-in for StatusBarUtil (com.jaeger.library), which no registry serves. Only the static
 * methods the app calls.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw under a translucent status bar.
 */
public class StatusBarUtil {

    private static final int DEFAULT_ALPHA = 112;
    private static final int OFFSET_TAG = -123;

    /**
     * Translucent status bar with the default dark tint.
     */
    public static void setTranslucent(Activity activity) {
        translucent(activity, DEFAULT_ALPHA);
    }

    /**
     * Translucent status bar for a screen whose CoordinatorLayout handles the insets itself.
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        translucent(activity, statusBarAlpha);
    }

    /**
     * Translucent status bar over an image header; needOffsetView (a title bar) is moved down by
     * the status bar's height, once.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        translucent(activity, statusBarAlpha);
        if (needOffsetView == null || Boolean.TRUE.equals(needOffsetView.getTag(OFFSET_TAG))) {
            return;
        }
        int height = statusBarHeight(activity);
        ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += height;
            needOffsetView.setLayoutParams(params);
        } else {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
        needOffsetView.setTag(OFFSET_TAG, true);
    }

    private static void translucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
