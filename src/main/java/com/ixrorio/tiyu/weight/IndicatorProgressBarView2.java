/*
 * Draws a horizontal bar with a low segment and a normal segment, writes the low and standard
 * thresholds under it, and places a circular marker icon at the position of the current reading.
 * setValues stores the three values and calls invalidate, and onDraw then derives every coordinate
 * from the view's current width on each pass. Numbers always use one fixed pattern. A reading at
 * or above standardValue puts the marker at the right end of the bar.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.util.ResUtils;

import java.text.DecimalFormat;

/*
*  自定义进度View
* */
public class IndicatorProgressBarView2 extends View {

    private Paint lowSegmentPaint;
    private Paint normalSegmentPaint;
    private Paint borderPaint;
    private Paint whitePaint;
    private Paint normalLabelPaint;
    private Paint unitPaint;
    private Paint lowValuePaint;
    private Paint standardValuePaint;
    private Paint lowLabelPaint;
    private Context context;

    /**
     * Boundaries of the two segments; readings map linearly only when lowValue < standardValue.
     */
    private float lowValue;
    private float standardValue;
    /**
     * Reading the marker tracks; onDraw writes 0 back here when it is negative, so the clamp lasts
     * until the next setValues call.
     */
    private float currentValue;

    public IndicatorProgressBarView2(Context context) {
        super(context);
        initPaints(context);
    }

    public IndicatorProgressBarView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private DecimalFormat decimalFormat;

    /**
     * Builds every Paint once per view and keeps the Context for the dp conversions in onDraw.
     * Text sizes and stroke widths pass through ResUtils.dp2px so they scale with screen density.
     */
    private void initPaints(final Context context) {
        this.context = context;
        // The pattern prints at most two decimals and drops trailing zeros, so 18.5 shows "18.5"
        // and 24.0 shows "24".
        decimalFormat = new DecimalFormat("##.##");
        lowSegmentPaint = new Paint();
        lowSegmentPaint.setColor(-346037);
        lowSegmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowSegmentPaint.setAntiAlias(true);

        normalSegmentPaint = new Paint();
        normalSegmentPaint.setColor(-13118544);
        normalSegmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        normalSegmentPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ResUtils.dp2px(context, 2.0F));
        borderPaint.setAntiAlias(true);

        whitePaint = new Paint();
        whitePaint.setColor(getResources().getColor(R.color.white));
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);

        normalLabelPaint = new Paint();
        normalLabelPaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        normalLabelPaint.setColor(0xFF666666);
        normalLabelPaint.setAntiAlias(true);

        lowLabelPaint = new Paint();
        lowLabelPaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        lowLabelPaint.setColor(0xFF666666);
        lowLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowLabelPaint.setAntiAlias(true);

        unitPaint = new Paint();
        unitPaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        unitPaint.setColor(0xFFDFDFDF);
        unitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        unitPaint.setAntiAlias(true);

        standardValuePaint = new Paint();
        standardValuePaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        standardValuePaint.setColor(0xFFDFDFDF);
        standardValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        standardValuePaint.setAntiAlias(true);

        lowValuePaint = new Paint();
        lowValuePaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        lowValuePaint.setColor(0xFFDFDFDF);
        lowValuePaint.setAntiAlias(true);
    }

    /**
     * There is no type parameter; the number pattern set in initPaints applies to every call.
     */
    public void setValues(float lowValue, float standardValue, float currentValue) {
        Log.e("--->", "setIndicatorProgressValue = currentValue = " + currentValue + " / lowValue = " + lowValue + " / standardValue = " + standardValue);
        this.lowValue = lowValue;
        this.standardValue = standardValue;
        this.currentValue = currentValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The icon is imgWidth wide, and offsetX (half of it, in int division) is both the bar's
        // left edge and the amount that centres the icon. The bar ends at mWith, the view width
        // minus one icon width, and is halved. If the view is 313 px and the icon comes out at 13
        // px, then offsetX = 6, mWith = 300 and viewWidth = 150, giving segments 6–150 and
        // 150–300.
        int imgWidth = ResUtils.dp2px(context, 13.0F);
        // Only the top and bottom of this rect are kept; left and right are recomputed from the
        // marker position, so the icon always spans the 6dp to 22dp band.
        Rect imgRect = new Rect(imgWidth / 2, ResUtils.dp2px(context, 6.0F), imgWidth, ResUtils.dp2px(context, 22.0F));
        float offsetX = imgRect.right / 2;
        int mWith = getWidth() - imgRect.right;
        int viewWidth = mWith / 2;
        float viewTopHeight = ResUtils.dp2px(context, 30.0F);
        float viewBottomHeight = ResUtils.dp2px(context, 26.0F);
        Log.e("--->", "with = " + mWith + "  viewWidth = " + viewWidth);
        // The bar fills the band between the 26dp and 30dp lines, and the outer segments get 2 px
        // rounded corners.
        canvas.drawRoundRect(new RectF(offsetX, viewTopHeight, viewWidth, viewBottomHeight), 2, 2, lowSegmentPaint);
        canvas.drawRect(viewWidth, viewTopHeight, viewWidth * 2, viewBottomHeight, normalSegmentPaint);
        // viewWidth * 2 equals mWith when mWith is even, which gives this rect zero width. An odd
        // mWith leaves a 1 px strip drawn in the same colour as the segment before it.
        canvas.drawRoundRect(new RectF(viewWidth * 2, viewTopHeight, mWith, viewBottomHeight), 2, 2, normalSegmentPaint);

        // Numbers and labels share this single baseline, 15dp below the 30dp line.
        int unitDisTop = (int) (viewTopHeight + ResUtils.dp2px(context, 15.0F));
        canvas.drawText(decimalFormat.format(0), offsetX, unitDisTop, unitPaint);

        // Each number is centred on its segment's right boundary; in the example, the low number
        // is centred at 150 and the standard number at 300. Widths are measured with
        // lowValuePaint, whose text size matches the drawing paints.
        canvas.drawText(decimalFormat.format(lowValue), viewWidth - lowValuePaint.measureText(decimalFormat.format(lowValue)) / 2, unitDisTop, lowValuePaint);
        canvas.drawText(decimalFormat.format(standardValue), viewWidth * 2 - lowValuePaint.measureText(decimalFormat.format(standardValue)) / 2, unitDisTop, standardValuePaint);

        // The first label is centred in the low segment (viewWidth / 2 is int division), and the
        // second reuses that offset one segment width further on. It is centred only as far as its
        // width matches the measured string.
        float lowDisLeft = viewWidth / 2 - lowValuePaint.measureText("偏低") / 2;
        canvas.drawText("偏低", lowDisLeft, unitDisTop, lowLabelPaint);
        canvas.drawText("正常", lowDisLeft + viewWidth, unitDisTop, normalLabelPaint);

        if (currentValue < 0) {
            currentValue = 0;
        }
        // 超出范围时指示器停在最右侧
        float result = mWith;
        Drawable imgDraw;
        // The branches are tested in order, and a reading equal to lowValue falls in the normal
        // segment. Each division runs only inside its range test, so lowValue 0 empties the first
        // range and the second runs only when standardValue exceeds lowValue. For example, with
        // thresholds 18.5 and 24 and viewWidth 150, a reading of 21 gives 150 + 150 * (2.5 / 5.5)
        // ≈ 218.2.
        if (currentValue >= 0 && currentValue < lowValue) {
            //偏低
            result = viewWidth * (currentValue / lowValue);
            Log.e("--->", "onDraw 值比重 = " + (currentValue / lowValue));
            Log.e("--->", "onDraw viewWidth = " + viewWidth);
            Log.e("--->", "onDraw v1 = " + result);
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_lan_wuhe_n);
            Log.e("--->", "onDraw 偏低 = currentValue = " + currentValue + " / lowValue = " + lowValue + " / standardValue = " + standardValue);
        } else if (currentValue >= lowValue && currentValue < standardValue) {
            //正常
            result = viewWidth + viewWidth * ((currentValue - lowValue) / (standardValue - lowValue));
            Log.e("--->", "onDraw 值比重 = " + ((currentValue - lowValue) / (standardValue - lowValue)));
            Log.e("--->", "onDraw viewWidth = " + viewWidth);
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_lv_wuhe_n);
            Log.e("--->", "onDraw 标准 = currentValue = " + currentValue + " / lowValue = " + lowValue + " / standardValue = " + standardValue);
        } else {
            // Readings at or above standardValue, or any others that match neither range, keep
            // result = mWith and get the third icon.
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_kufen_wuhe_n);
        }
        // Centres the icon on result. For 218.2, left = (int) 212.2 = 212 and right = 225. At the
        // right end, left = 294 and right = 307, inside the 313 px view.
        imgRect.left = (int) (result - offsetX);
        // Any left below 0 snaps to 0, so the icon stays inside the view.
        if (imgRect.left < 0) {
            imgRect.left = 0;
        }
        imgRect.right = imgRect.left + imgWidth;
        imgDraw.setBounds(imgRect);
        imgDraw.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
