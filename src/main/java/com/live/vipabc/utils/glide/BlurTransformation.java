/*
 * Glide transformation that blurs by shrinking the source by SAMPLING and then averaging each
 * pixel with its neighbours within RADIUS, once along rows and once along columns. The returned
 * bitmap keeps the reduced size.
 */
package com.live.vipabc.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 模糊：先缩小，再横竖各做一次均值（box）模糊
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int SAMPLING = 8;
    private static final int RADIUS = 3;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // A 400x300 source gives a 50x37 grid; max(1, ...) keeps a source smaller than 8 pixels at
        // least 1 pixel wide.
        int w = Math.max(1, source.getWidth() / SAMPLING);
        int h = Math.max(1, source.getHeight() / SAMPLING);
        int[] px = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(px, 0, w, 0, 0, w, h);
        // For rows there are h lines of w pixels, line starts are w apart and neighbours are 1
        // apart; the column pass swaps these roles.
        px = boxPass(px, h, w, w, 1);   // 横向
        px = boxPass(px, w, h, 1, w);   // 纵向
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * lines 条线，每条 len 个像素；线的起点相隔 lineStep，线内像素相隔 step
     */
    private static int[] boxPass(int[] src, int lines, int len, int lineStep, int step) {
        int[] dst = new int[src.length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the edges: an inner pixel averages 7 values, the first
                // pixel only 4 (itself and 3 to its right).
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                    int c = src[l * lineStep + k * step];
                    // The unsigned shift keeps alpha in 0 to 255 even when the top bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                dst[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return dst;
    }

    @Override
    public String getId() {
        // The class name is the id, so every instance counts as the same transformation.
        return getClass().getName();
    }
}
