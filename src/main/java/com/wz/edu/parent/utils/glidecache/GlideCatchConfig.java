/*
 * Holds the directory name and size value for the Glide image cache.
 */
package com.wz.edu.parent.utils.glidecache;

public class GlideCatchConfig {

    //缓存目录
    public final static String GLIDE_CARCH_DIR = "image_catch";
    //缓存大小

    public final static int GLIDE_CATCH_SIZE = 150000000;


}
