package com.wz.edu.parent.bean;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What BaseActivity.showSharePop/shareToPlatform share: the link or media path, its texts, the
 * activity that shares, and the platform (set when the user picks one). type 1 shares sharePath
 * as an image whatever its suffix.
 */
public class ShareEntity {

    public String sharePath;
    public String title;
    public String titleType;
    public String imagePath;
    public String description;
    public Activity activity;
    public SHARE_MEDIA platform;
    public int type;

    public ShareEntity(String sharePath, String title, String titleType, String imagePath,
                       String description, Activity activity, SHARE_MEDIA platform) {
        this(sharePath, title, titleType, imagePath, description, activity, platform, 0);
    }

    public ShareEntity(String sharePath, String title, String titleType, String imagePath,
                       String description, Activity activity, SHARE_MEDIA platform, int type) {
        this.sharePath = sharePath;
        this.title = title;
        this.titleType = titleType;
        this.imagePath = imagePath;
        this.description = description;
        this.activity = activity;
        this.platform = platform;
        this.type = type;
    }
}
