/*
 * Intent extra keys read by JCPlayViedeoActivity, plus a log switch.
 */
package com.wz.edu.parent.widget.play;

public class Config {

    public static final String VIDEO_PATH = "urlpath";

    public static final String VIDEO_TITLE = "title";

    /**
     * 是否打印log
     */
    public static final boolean SHOW_LOGS = true;

}
