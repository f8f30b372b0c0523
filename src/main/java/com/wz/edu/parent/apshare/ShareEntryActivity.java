/*
 * An empty subclass of Umeng's ShareCallbackActivity, so all share-callback handling is inherited.
 */
package com.wz.edu.parent.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity{
}
