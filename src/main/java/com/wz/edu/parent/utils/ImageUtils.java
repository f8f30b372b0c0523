package com.wz.edu.parent.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Plain Glide loads into an ImageView, from a URL, a file path or a drawable resource.
 */
public class ImageUtils {

    /**
     * path may be a URL or a local file path; the view's own context drives the request.
     */
    public static void load(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    public static void load(ImageView imageView, @DrawableRes int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context).load(resId).into(imageView);
    }
}
