/*
 * Stand-in for UMShareAPI of the Umeng share SDK (com.umeng.socialize), a share service that no
 * registry serves. A plain stand-in: no platform app is ever started, so there is no result to
 * take back.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Takes back the results of platform apps started for a share.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Nothing to do: shares never start a platform app here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
