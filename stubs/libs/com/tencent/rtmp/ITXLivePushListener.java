/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.ITXLivePushListener), which no registry
 * serves in a matching version. Only the members the app calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives a pusher's events; the Bundle holds "EVT_DESCRIPTION".
 */
public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
