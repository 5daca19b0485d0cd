/*
 * Static helpers that read resources, colors, drawables and dimensions, plus dp-to-pixel
 * conversion and two derived sizes. The methods without a Context parameter go through
 * AppApplication.instance, so they fail if called before that field is set. The others use the
 * context passed in.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixrorio.tiyu.AppApplication;

/**
 * 资源获取工具
 * Resources are read through the application context, so these work from any class once
 * AppApplication has started.
 */
public class ResUtils {

    public static Context getContext() {
        return AppApplication.instance;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * 尺寸资源的像素值
     */
    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, int dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's own dimen by name; getIdentifier returns 0 when no such resource
        // exists, hence the 0 fallback.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 头像圆角半径(px)：头像按屏幕宽度减去两侧 30dp 的方框裁剪（ClipViewLayout），再由
     * BitmapUtils.convert 限定边长，半径取边长的一半
     */
    public static int getAvatarRadius(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080px-wide screen at density 3 gives 1080 - 2 * 90 = 900, and the radius is
        // min(900, MAX_SIZE) / 2.
        int side = screenWidth - 2 * dp2px(context, 30f);
        return Math.min(side, BitmapUtils.MAX_SIZE) / 2;
    }
}
