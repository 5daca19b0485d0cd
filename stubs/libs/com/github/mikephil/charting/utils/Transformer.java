// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values to pixels inside the content rectangle and back. */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXChartMin = 0f, mDeltaX = 1f, mDeltaY = 1f, mYChartMin = 0f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
        mYChartMin = yChartMin;
    }

    /**
     * In this stub the mapping is only a linear scale into the content rectangle, with none of the
     * zoom and pan matrix that MPAndroidChart's Transformer applies.
     */
    public void pointValuesToPixel(float[] pts) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - mXChartMin) / mDeltaX * r.width();
            pts[i + 1] = r.bottom - (pts[i + 1] - mYChartMin) / mDeltaY * r.height();
        }
    }

    public void pixelsToValue(float[] pixels) {
        RectF r = mViewPortHandler.getContentRect();
        float w = r.width() == 0f ? 1f : r.width();
        float h = r.height() == 0f ? 1f : r.height();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXChartMin + (pixels[i] - r.left) / w * mDeltaX;
            pixels[i + 1] = mYChartMin + (r.bottom - pixels[i + 1]) / h * mDeltaY;
        }
    }

    public void rectValueToPixel(RectF r) {
        float[] pts = {r.left, r.top, r.right, r.bottom};
        pointValuesToPixel(pts);
        r.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
    }
}
