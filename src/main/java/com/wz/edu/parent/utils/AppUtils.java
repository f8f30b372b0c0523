package com.wz.edu.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.wz.edu.parent.ui.LoginActivity;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Screen sizes, app version, device checks and the way to the login screen.
 */
public class AppUtils {

    /** 11 digits starting with 1 and a second digit 3-9, as mainland mobile numbers are. */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * versionName from the manifest, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Intent that hands the downloaded archive at apkPath to the package installer.
     */
    public static Intent getApkFileIntent(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Opens and releases the camera once; false when it cannot be opened (no permission, in
     * use, or no camera).
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Starts a short microphone capture and reads from it; false when the recorder cannot be
     * built or started, or delivers no data, which is how a refused permission shows.
     */
    public static boolean isHasRecordPermission() {
        int rate = 44100;
        int minSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            minSize = 4096;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            short[] buffer = new short[minSize / 2];
            return record.read(buffer, 0, buffer.length) > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone.trim()).matches();
    }

    /**
     * Opens the login screen and finishes the activity behind context (a dialog's context is
     * unwrapped to its activity).
     */
    public static void gotoLogin(Context context) {
        context.startActivity(loginIntent(context));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Opens the login screen and keeps the current one; after signing in LoginActivity refreshes
     * the tracked screens.
     */
    public static void gotoLoginNotFinish(Context context) {
        context.startActivity(loginIntent(context));
    }

    private static Intent loginIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
