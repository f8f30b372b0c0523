/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.ITXLivePlayListener), which no registry
 * serves in a matching version. Only the members the app calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives a player's events; the Bundle holds "EVT_DESCRIPTION".
 */
public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
