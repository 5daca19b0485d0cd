// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/** A wheel (the platform NumberPicker) with a centre decoration, text colours and text size. */
public class PickerView extends NumberPicker {
    private ICenterDecoration centerDecoration;
    private int centerColor = 0xFF333333;
    private int outColor = 0xFF999999;
    private boolean scrolling;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOnScrollListener((view, scrollState) -> scrolling = scrollState != OnScrollListener.SCROLL_STATE_IDLE);
    }

    public void setCenterDecoration(ICenterDecoration centerDecoration) {
        this.centerDecoration = centerDecoration;
        if (centerDecoration != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    /** Colours of the selected item and of the others. */
    public void setColor(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(centerColor);
        }
    }

    /** Text size range in sp (the platform wheel uses one size: the larger). */
    public void setTextSize(int minTextSize, int maxTextSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Math.max(minTextSize, maxTextSize),
                    getResources().getDisplayMetrics()));
        }
    }

    public int getCenterColor() {
        return centerColor;
    }

    public int getOutColor() {
        return outColor;
    }

    /** True while the wheel is being flung or dragged. */
    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerDecoration != null) {
            int itemHeight = getHeight() / 3;
            centerDecoration.drawIndicator(this, canvas, 0, itemHeight, getWidth(), itemHeight * 2);
        }
        super.onDraw(canvas);
    }
}
