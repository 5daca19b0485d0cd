// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Centre band: a fill (drawable) with a line above and below it. */
public class DefaultCenterDecoration implements ICenterDecoration {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private float lineWidth;

    public DefaultCenterDecoration(Context context) {
        linePaint.setColor(0xFFCCCCCC);
        lineWidth = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(lineWidth);
    }

    /** Fills the band with this colour. */
    public DefaultCenterDecoration setDrawable(int color) {
        this.drawable = new ColorDrawable(color);
        return this;
    }

    public DefaultCenterDecoration setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
        return this;
    }

    /** Width of the lines in px; 0 draws none. */
    public DefaultCenterDecoration setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        linePaint.setStrokeWidth(lineWidth);
        return this;
    }

    @Override
    public void drawIndicator(PickerView pickerView, Canvas canvas, int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        if (lineWidth > 0) {
            canvas.drawLine(left, top, right, top, linePaint);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
    }
}
