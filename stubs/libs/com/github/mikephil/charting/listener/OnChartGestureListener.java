// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Told about the gestures on a chart. The fork names the tap callbacks both ways (onChartLongPressed and
 * onChartLongPress, ...) and the app implements one name or the other, so those six have empty defaults and the
 * chart calls both.
 */
public interface OnChartGestureListener {

    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    default void onChartLongPressed(MotionEvent me) {
    }

    default void onChartDoubleTapped(MotionEvent me) {
    }

    default void onChartSingleTapped(MotionEvent me) {
    }

    default void onChartLongPress(MotionEvent me) {
    }

    default void onChartDoubleTap(MotionEvent me) {
    }

    default void onChartSingleTap(MotionEvent me) {
    }

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
