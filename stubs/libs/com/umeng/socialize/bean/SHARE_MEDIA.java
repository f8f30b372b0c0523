/*
 * Stand-in for SHARE_MEDIA of the Umeng share SDK (com.umeng.socialize), a share service that no
 * registry serves. Only the platforms the app names.
 */
package com.umeng.socialize.bean;

/**
 * Platforms a share can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
