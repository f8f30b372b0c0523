/*
 * Stand-in for ShareCallbackActivity of the Umeng share SDK (com.umeng.socialize), a share
 * service that no registry serves. A plain stand-in: no platform calls back here.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen a platform app returns to after a share; with no share service it just closes.
 */
public class ShareCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
