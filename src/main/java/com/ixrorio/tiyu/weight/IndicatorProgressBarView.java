/*
 * Draws a horizontal bar split into three equal coloured segments, writes the threshold numbers
 * and a label under them, and places a circular marker icon along the bar at the position of the
 * current reading. Callers pass the thresholds and reading through setValues or setValuesWithType.
 * Both store them in fields and call invalidate, and onDraw then recomputes every coordinate from
 * the view's current width on each pass. The optional type string only picks how numbers are
 * formatted. The marker's segment is chosen by testing the reading against the low, standard and
 * high thresholds in turn, and its offset inside that segment is linear.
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
public class IndicatorProgressBarView extends View {

    private Paint lowSegmentPaint;
    private Paint normalSegmentPaint;
    private Paint highSegmentPaint;
    private Paint borderPaint;
    private Paint whitePaint;
    private Paint normalLabelPaint;
    private Paint labelPaint;
    private Paint unitPaint;
    private Paint lowValuePaint;
    private Paint standardValuePaint;
    private Paint highValuePaint;
    private Paint lowLabelPaint;
    private Paint highLabelPaint;
    private Context context;

    /**
     * Boundaries of the three segments; onDraw maps readings linearly only when lowValue <
     * standardValue < highValue, and a reading that matches no range leaves the marker at the
     * right end of the bar.
     */
    private float lowValue;
    private float standardValue;
    private float highValue;
    /**
     * Reading the marker tracks; onDraw writes 0 back into this field when it is negative, so the
     * clamp lasts until a setter stores a new value.
     */
    private float currentValue;
    /**
     * Compared by onDraw with two literal strings to choose one-decimal or whole-number
     * formatting; the empty default selects whole numbers.
     */
    private String indicatorType = "";

    public IndicatorProgressBarView(Context context) {
        super(context);
        initPaints(context);
    }

    public IndicatorProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Rebuilt on every onDraw from indicatorType, so changing the type needs nothing beyond the
     * redraw the setter already requests.
     */
    private DecimalFormat decimalFormat;

    /**
     * Builds every Paint once per view, so onDraw only allocates rects and formatters. Text sizes
     * and stroke widths go through ResUtils.dp2px so they scale with screen density. It is called
     * from both constructors and also keeps the Context for the dp conversions onDraw makes later.
     */
    private void initPaints(final Context context) {
        this.context = context;
        lowSegmentPaint = new Paint();
        lowSegmentPaint.setColor(-346037);
        lowSegmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowSegmentPaint.setAntiAlias(true);

        normalSegmentPaint = new Paint();
        normalSegmentPaint.setColor(-13118544);
        normalSegmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        normalSegmentPaint.setAntiAlias(true);

        highSegmentPaint = new Paint();
        highSegmentPaint.setColor(-365513);
        highSegmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highSegmentPaint.setAntiAlias(true);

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

        highLabelPaint = new Paint();
        highLabelPaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        highLabelPaint.setColor(0xFF666666);
        highLabelPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        labelPaint.setColor(0xFF666666);
        labelPaint.setAntiAlias(true);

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

        highValuePaint = new Paint();
        highValuePaint.setTextSize(ResUtils.dp2px(context, 12.0F));
        highValuePaint.setColor(0xFFDFDFDF);
        highValuePaint.setAntiAlias(true);
    }

    /**
     * Leaves indicatorType as it was, so a type set earlier through setValuesWithType keeps its
     * number format.
     */
    public void setValues(float lowValue, float standardValue, float highValue, float currentValue) {
        this.lowValue = lowValue;
        this.standardValue = standardValue;
        this.highValue = highValue;
        this.currentValue = currentValue;
        invalidate();
    }

    public void setValuesWithType(float lowValue, float standardValue, float highValue, float currentValue, String type) {
        this.lowValue = lowValue;
        this.standardValue = standardValue;
        this.highValue = highValue;
        this.currentValue = currentValue;
        this.indicatorType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The icon is imgWidth wide, and offsetX (half of it, in int division) is both the bar's
        // left edge and the amount that centres the icon. The bar ends at mWith, which is the view
        // width minus one icon width, and is cut into thirds. If the view is 313 px and the icon
        // comes out at 13 px, then offsetX = 6, mWith = 300 and viewWidth = 100, so the segments
        // run 6–100, 100–200 and 200–300.
        int imgWidth = ResUtils.dp2px(context, 13.0F);
        // Only the top and bottom of this rect are kept: left and right are recomputed from the
        // marker position before drawing, so the icon always spans the 6dp to 22dp band.
        Rect imgRect = new Rect(imgWidth / 2, ResUtils.dp2px(context, 6.0F), imgWidth, ResUtils.dp2px(context, 22.0F));
        float offsetX = imgRect.right / 2;
        int mWith = getWidth() - imgRect.right;
        int viewWidth = mWith / 3;
        float viewTopHeight = ResUtils.dp2px(context, 30.0F);
        float viewBottomHeight = ResUtils.dp2px(context, 26.0F);
        Log.e("--->", "with = " + mWith + "  viewWidth = " + viewWidth);
        // The bar fills the band between the 26dp and 30dp lines. The outer two segments get 2 px
        // rounded corners, and the middle one is a plain rect.
        canvas.drawRoundRect(new RectF(offsetX, viewTopHeight, viewWidth, viewBottomHeight), 2, 2, lowSegmentPaint);
        canvas.drawRect(viewWidth, viewTopHeight, viewWidth * 2, viewBottomHeight, normalSegmentPaint);
        canvas.drawRoundRect(new RectF(viewWidth * 2, viewTopHeight, mWith, viewBottomHeight), 2, 2, highSegmentPaint);

        // Numbers and segment labels share this one baseline, 15dp below the 30dp line.
        int unitDisTop = (int) (viewTopHeight + ResUtils.dp2px(context, 15.0F));
        if ("温度".equals(indicatorType)) {
            decimalFormat = new DecimalFormat("0.0");
        } else if ("血糖".equals(indicatorType)) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0");
        }
        // With "0.0" this zero prints as "0.0". With "0" values round half-even, so 2.5 shows "2"
        // and 3.5 shows "4".
        canvas.drawText(decimalFormat.format(0), offsetX, unitDisTop, unitPaint);

        // The low and standard numbers are centred on the first and second segment boundaries, and
        // the high number ends flush at mWith. Every width is measured with lowValuePaint, which
        // has the same 12dp text size as the paints that draw. For example, if "24" measures 14
        // px, it starts at 200 - 7 = 193.
        canvas.drawText(decimalFormat.format(lowValue), viewWidth - lowValuePaint.measureText(decimalFormat.format(lowValue)) / 2, unitDisTop, lowValuePaint);
        canvas.drawText(decimalFormat.format(standardValue), viewWidth * 2 - lowValuePaint.measureText(decimalFormat.format(standardValue)) / 2, unitDisTop, standardValuePaint);
        canvas.drawText(decimalFormat.format(highValue), mWith - lowValuePaint.measureText(decimalFormat.format(highValue)), unitDisTop, highValuePaint);

        // The first label is centred in the first segment (viewWidth / 2 uses int division). The
        // other two reuse its offset, shifted by one and by two segment widths, so they are
        // centred only as far as their widths match the measured string.
        float lowDisLeft = viewWidth / 2 - lowValuePaint.measureText("偏低") / 2;
        canvas.drawText("偏低", lowDisLeft, unitDisTop, lowLabelPaint);
        canvas.drawText("正常", lowDisLeft + viewWidth, unitDisTop, normalLabelPaint);
        canvas.drawText("偏高", lowDisLeft + viewWidth * 2, unitDisTop, highLabelPaint);

        if (currentValue < 0) {
            currentValue = 0;
        }
        // 超出范围时指示器停在最右侧
        float result = mWith;
        Drawable imgDraw;
        // The branches are tested in order, and each lower bound equals the previous upper bound,
        // so a reading equal to a threshold falls in the higher segment. Each division runs only
        // inside its own range test: with lowValue 0 the first range is empty, and the other two
        // run only when their denominator is positive. For example, with thresholds 18.5, 24 and
        // 28 and viewWidth 100, a reading of 21 takes the second branch: 100 + 2.5 / 5.5 * 100 ≈
        // 145.5.
        if (currentValue >= 0 && currentValue < lowValue) {
            //偏低
            result = viewWidth * (currentValue / lowValue);
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_lan_wuhe_n);
            Log.e("--->", "onDraw 偏低 = currentValue = " + currentValue + " / lowValue = " + lowValue + " / standardValue = " + standardValue + " / heightValue = " + highValue);
        } else if (currentValue >= lowValue && currentValue < standardValue) {
            //正常
            result = viewWidth + (currentValue - lowValue) / (standardValue - lowValue) * viewWidth;
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_lv_wuhe_n);
            Log.e("--->", "onDraw 标准 = currentValue = " + currentValue + " / lowValue = " + lowValue + " / standardValue = " + standardValue + " / heightValue = " + highValue);
        } else if (currentValue >= standardValue && currentValue < highValue) {
            //偏高
            result = viewWidth * 2 + (currentValue - standardValue) / (highValue - standardValue) * viewWidth;
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_kufen_wuhe_n);
            Log.e("--->", "onDraw 偏高 = currentValue = " + currentValue + " / lowValue = " + lowValue + " / standardValue = " + standardValue + " / heightValue = " + highValue);
        } else {
            // Readings that match none of the ranges, such as any at or above highValue, keep
            // result = mWith and reuse the high-segment icon.
            imgDraw = ContextCompat.getDrawable(getContext(), R.drawable.yuanxing_kufen_wuhe_n);
        }
        // Centres the icon on result. Continuing the example, left = (int) 139.5 = 139 and right =
        // 152. At the right end, left = 300 - 6 = 294, so the icon ends at 307, inside the 313 px
        // view.
        imgRect.left = (int) (result - offsetX);
        // Any negative left snaps to 0, so the icon never starts left of the view.
        if (imgRect.left < 0) {
            imgRect.left = 0;
        }
        imgRect.right = imgRect.left + imgWidth;
        imgDraw.setBounds(imgRect);
        imgDraw.draw(canvas);
    }

    /**
     * Keeps View's default measuring with no size rules of its own, so the layout decides the
     * width that onDraw divides up.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
