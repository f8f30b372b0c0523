package com.wz.edu.parent.utils;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts about a video file.
 */
public class VideoUtil {

    /**
     * Duration of the video at path in milliseconds, 0 when the file cannot be read.
     */
    public static Integer getVideoLength(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration.trim());
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
