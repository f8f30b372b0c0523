/*
 * Stand-in for WXCallbackActivity of the Umeng share SDK (com.umeng.socialize), a share and
 * sign-in service that no registry serves. A plain stand-in: WeChat never calls back here.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a share or sign-in; with no such service it just closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
