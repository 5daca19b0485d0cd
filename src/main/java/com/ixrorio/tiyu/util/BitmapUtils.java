/*
 * Shrinks avatar bitmaps so that neither side exceeds 720 px while keeping the aspect ratio.
 */
package com.ixrorio.tiyu.util;

import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 上传头像的最大边长(px)
     */
    static final int MAX_SIZE = 720;

    /**
     * 按比例缩小到最长边不超过 MAX_SIZE，已经够小的图原样返回；null 返回 null
     */
    public static Bitmap convert(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= MAX_SIZE) {
            return bitmap;
        }
        // The float cast keeps the division from rounding to 0. A 1440×1080 image gives scale 0.5
        // and becomes 720×540. For 4000×2, the short side is 2×0.18=0.36, which rounds to 0, so
        // Math.max raises it to 1.
        float scale = (float) MAX_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
