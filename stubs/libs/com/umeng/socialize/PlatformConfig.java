/*
 * Stand-in for PlatformConfig of the Umeng share SDK (com.umeng.socialize), a share service that
 * no registry serves. A plain stand-in: the keys are kept, and nothing uses them.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * App keys of the share platforms.
 */
public class PlatformConfig {

    private static final Map<String, String[]> CONFIGS = new HashMap<String, String[]>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("qzone", new String[]{appId, appKey});
    }
}
