/*
 * Clips an ImageView's drawing to a rounded rectangle with an 8dp corner radius, converted to
 * pixels once in the constructor. The clip path is rebuilt on every draw from the current size, so
 * it follows resizes.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：图片按 8dp 的圆角裁剪后绘制
 */
public class CustomRoundImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no size there is nothing to clip, so drawing falls through to the default.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        bounds.set(0, 0, width, height);
        // The radius is capped at half the shorter side: a 20px-tall view at density 3, with a
        // 24px radius, gets 10px corners and a pill shape.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
