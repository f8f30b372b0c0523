/*
 * Static configuration: server URLs all built from SERVER_ROOT, and external storage paths under
 * one folder tree. Loading the class runs a static block that creates the image, database, audio
 * and video folders when they are absent. RET and offsetHeight are plain mutable statics shared
 * across the process with no synchronization.
 */
package com.wz.edu.parent.config;

import android.os.Environment;

import java.io.File;

public class Constant {

    /**
     * 根环境地址
     */
    public static final String SERVER_ROOT = "http://admin.server.example";

    /**
     * 环境地址
     */
    public static final String SERVER_EMP = SERVER_ROOT + "/emp/";

    /**
     * Each service URL is SERVER_ROOT plus a path ending in a slash, so callers append relative
     * paths without a leading slash.
     */
    public static final String SERVER_BOOK = SERVER_ROOT + "/book/";

    public static final String SERVER_DISCOVERY = SERVER_ROOT + "/discovery/";

    public static final String SERVER_LIVE = SERVER_ROOT + "/live/";

    /**
     * Ends in "code=", so the invite code is appended directly.
     */
    public static final String SERVER_INVITE = SERVER_ROOT + "/admin/invite/invite_toPage.action?code=";

    /**
     * 分享地址
     */
    public static final String SERVER_SHARE = Constant.SERVER_ROOT + "/admin/wechat/wechat_toDetail.action?id=";

    /**
     * Mutable process-wide flag; false until some code assigns it.
     */
    public static boolean RET = false;

    //文件存储路径
    public static final String SD_CACHE = Environment.getExternalStorageDirectory() + File.separator + "congda" + File.separator + "parent";
    //文件下载路径
    public static final String SD_DOWNLOAD_CACHE = SD_CACHE + File.separator + "download";
    //图片缓存路径
    public static final String SD_IMAGE_CACHE = SD_CACHE + File.separator + "img";
    //音频存储路径
    public static final String SD_AUDIO_CACHA = SD_CACHE + File.separator + "audio";
    //视频存储路径
    public static final String SD_VIDEO_CACHA = SD_CACHE + File.separator + "video";
    // 数据库路径
    public static final String SD_CACHE_DB = SD_CACHE + File.separator + "db";
    /**
     * Built with getPath() and ending in a separator, unlike the other paths; the static block
     * does not create this folder.
     */
    public static final String SDCARD_EDU = Environment.getExternalStorageDirectory().getPath()+File.separator+"education"+File.separator;
    static {
        // Runs on first use of the class; mkdirs also creates missing parent folders, and its
        // result is ignored, so a failed create is not reported. The download folder is not
        // created here.
        File imageFile = new File(SD_IMAGE_CACHE);
        if(!imageFile.exists()) {
            imageFile.mkdirs();
        }
        File DbFile = new File(SD_CACHE_DB);
        if(!DbFile.exists()) {
            DbFile.mkdirs();
        }
        File AuFile = new File(SD_AUDIO_CACHA);
        if(!AuFile.exists()) {
            AuFile.mkdirs();
        }
        File ViFile = new File(SD_VIDEO_CACHA);
        if (!ViFile.exists()) {
            ViFile.mkdirs();
        }
    }
    // 状态栏偏移高度
    public static int offsetHeight = 0;
}
