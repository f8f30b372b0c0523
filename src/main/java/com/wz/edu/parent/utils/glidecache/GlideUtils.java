/*
 * Loads network images into an ImageView through Glide as a plain, rounded-corner or circular
 * image. For URLs that contain "?e=", the part before it (from getCacheUrl) becomes a SharedUtil
 * key, and its value is the first full URL seen for that key. Later loads request that stored URL,
 * so Glide's disk cache, which is keyed by the request string, can still serve the image after the
 * suffix changes. If loading the stored URL fails, the current URL is requested instead. URLs
 * without "?e=" load directly.
 */
package com.wz.edu.parent.utils.glidecache;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wz.edu.parent.utils.SharedUtil;

public class GlideUtils {

    /**
     * A null url does nothing. Any other url takes one of three paths, set by whether it contains
     * "?e=" and whether a URL is already stored under its key.
     */
    public static void loadImage(final Context context, final String url, final ImageView i,
                                 final int errorResId, final int PlaceholderResId) {


       //有内容
        if(null!=url)
        {
            //先判断存不存在
            String[] sourceStrArray = url.split("\\?e=");

            if(sourceStrArray.length>1)
            {

                // A null from SharedUtil.getString means no URL has been recorded for this key
                // yet.
                if(null==SharedUtil.getString(context,getCacheUrl(url))){
                    // The URL is stored before the request runs, so it stays stored even if this
                    // load fails.
                    SharedUtil.putString(context,getCacheUrl(url),url);
                    // The first load for this key fetches the current URL, center-cropped, and
                    // DiskCacheStrategy.ALL caches both the source and the transformed result.
                    Glide.with(context).load(url).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().placeholder(PlaceholderResId).into(i);
                }else{


                    // Requests the stored URL rather than the current one. When the suffix has
                    // changed, the two strings differ, and the listener below handles a failed
                    // load.
                    Glide.with(context).load(String.valueOf(SharedUtil.getString(context,getCacheUrl(url)))).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            // Retries with the caller's current URL and leaves the stored URL
                            // unchanged.
                            Glide.with(context).load(url).error(errorResId).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
                            // Returning false lets Glide carry on with its normal failure
                            // handling, such as showing the error resource.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            // everything worked out, yay!
                            if(null==SharedUtil.getString(context,getCacheUrl(url))){
                                // Writes the current URL only if the key still has no value.
                                SharedUtil.putString(context,getCacheUrl(url),url);
                            }
                            // Returning false lets Glide put the drawable on the target itself.
                            return false;
                        }

                    }).error(errorResId).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
                }

            }else{
                // URLs without "?e=" skip SharedUtil entirely and load straight from the given
                // string.
                Glide.with(context).load(url).error(errorResId).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
            }
        }

    }
    /**
     * Follows the same three paths as loadImage, and every request applies GlideRoundTransform
     * with the value 5.
     */
    public static void loadRoundImage(final Context context, final String url, final ImageView i,
                                 final int errorResId, final int PlaceholderResId) {


        //有内容
        if(null!=url)
        {
            //先判断存不存在
            String[] sourceStrArray = url.split("\\?e=");

            if(sourceStrArray.length>1)
            {

                if(null==SharedUtil.getString(context,getCacheUrl(url))){
                    SharedUtil.putString(context,getCacheUrl(url),url);
                    // As in loadImage, the URL is stored before the first request for this key
                    // runs.
                    Glide.with(context).load(url).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().transform(new GlideRoundTransform(context,5)).placeholder(PlaceholderResId).into(i);
                }else{


                    Glide.with(context).load(String.valueOf(SharedUtil.getString(context,getCacheUrl(url)))).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            // Retries with the current URL and keeps the rounded transform, so the
                            // fallback image has the same shape.
                            Glide.with(context).load(url).error(errorResId).transform(new GlideRoundTransform(context,5)).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            // everything worked out, yay!
                            if(null==SharedUtil.getString(context,getCacheUrl(url))){
                                SharedUtil.putString(context,getCacheUrl(url),url);
                            }
                            return false;
                        }

                    }).error(errorResId).transform(new GlideRoundTransform(context,5)).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
                }

            }else{
                // URLs without "?e=" are loaded directly with the rounded transform.
                Glide.with(context).load(url).error(errorResId).transform(new GlideRoundTransform(context,5)).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
            }
        }

    }


    public static String getCacheUrl(String url){
        // A null url yields an empty array, so the method returns the initial path value instead
        // of throwing.
        String[] sourceStrArray = (null!=url?url.split("\\?e="):new String[0]);
        String path="";
        if(sourceStrArray.length>0){
            path=sourceStrArray[0];
        }
        return path;
    }


    /**
     * Follows the same three paths as loadImage, and every request applies GlideCircleTransform.
     */
    public static void loadCircleImage(final Context context, final String url, final ImageView i,
                                      final int errorResId, final int PlaceholderResId) {


        //有内容
        if(null!=url)
        {
            //先判断存不存在
            String[] sourceStrArray = url.split("\\?e=");

            if(sourceStrArray.length>1)
            {

                if(null==SharedUtil.getString(context,getCacheUrl(url))){
                    SharedUtil.putString(context,getCacheUrl(url),url);
                    // As in loadImage, the URL is stored before the first request for this key
                    // runs.
                    Glide.with(context).load(url).transform(new GlideCircleTransform(context)).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().placeholder(PlaceholderResId).into(i);
                }else{


                    // Here the circle transform is set before the listener, and it still applies
                    // to this request for the stored URL.
                    Glide.with(context).load(String.valueOf(SharedUtil.getString(context,getCacheUrl(url)))).transform(new GlideCircleTransform(context)).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            // Retries with the current URL and keeps the circle transform, so the
                            // fallback image is still round.
                            Glide.with(context).load(url).transform(new GlideCircleTransform(context)).error(errorResId).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            // everything worked out, yay!
                            if(null==SharedUtil.getString(context,getCacheUrl(url))){
                                SharedUtil.putString(context,getCacheUrl(url),url);
                            }
                            return false;
                        }

                    }).error(errorResId).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
                }

            }else{
                // URLs without "?e=" are loaded directly with the circle transform.
                Glide.with(context).load(url).transform(new GlideCircleTransform(context)).error(errorResId).placeholder(PlaceholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(i);
            }
        }

    }

}
