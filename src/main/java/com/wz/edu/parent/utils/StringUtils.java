package com.wz.edu.parent.utils;

import java.text.DecimalFormat;

/**
 * Display formats for file sizes, download progress, server dates and share titles.
 */
public class StringUtils {

    /**
     * Bytes as B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String convertFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat df = new DecimalFormat("0.##");
        double kb = size / 1024.0;
        if (kb < 1024) {
            return df.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return df.format(mb) + "MB";
        }
        return df.format(mb / 1024.0) + "GB";
    }

    /**
     * Whole percent of finished over total, 0 when total is not positive, at most 100.
     */
    public static int getPercent(long finished, long total) {
        if (total <= 0) {
            return 0;
        }
        int percent = (int) (finished * 100 / total);
        return Math.max(0, Math.min(100, percent));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or any date with a time) as "yyyy-MM-dd HH:mm"; text that is not
     * a date comes back unchanged, null as "".
     */
    public static String formatDateNoSecond(String date) {
        return DataUtil.format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Only the date part, "yyyy-MM-dd".
     */
    public static String formatDateNoHMS(String date) {
        return DataUtil.format(date, "yyyy-MM-dd");
    }

    /**
     * Share title prefix for a resource mediaType: 0 album, 1 live, 2 audio, 3 video; other
     * values give null (no prefix).
     */
    public static String setTitleType(int mediaType) {
        switch (mediaType) {
            case 0:
                return "专辑";
            case 1:
                return "直播";
            case 2:
                return "音频";
            case 3:
                return "视频";
            default:
                return null;
        }
    }
}
