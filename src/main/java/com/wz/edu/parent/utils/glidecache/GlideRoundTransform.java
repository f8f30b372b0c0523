/*
 * Glide transformation that redraws the whole image at its own size into a pooled or new ARGB_8888
 * bitmap through a BitmapShader, clipped to a rounded rectangle, so the cut-off corners come out
 * transparent. The radius is converted from dp to pixels once, in the constructor.
 */
package com.wz.edu.parent.utils.glidecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the image's corners with a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;
    private final int radiusDp;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // Pixel radius from the screen density: 4 dp at density 3 gives 12 px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, w, h), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The dp value is part of the id, so transforms with different radii get different cache
        // keys in Glide.
        return getClass().getName() + radiusDp;
    }
}
