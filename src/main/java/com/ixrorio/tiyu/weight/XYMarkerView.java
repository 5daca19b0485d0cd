/*
 * A chart popup for MPAndroidChart that shows the highlighted entry's Y value with a label and
 * unit, and its X value through the given axis formatter. The constructor picks a DecimalFormat
 * and a label string once, based on valueType. refreshContent runs for each highlight: it formats
 * the entry with those, then lets MarkerView measure the new text. getOffset places the popup
 * above the point.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 */
public class XYMarkerView extends MarkerView {

    private final TextView valueText;
    private final TextView xValueText;
    private String valueType = "", unit = "";
    private final IAxisValueFormatter formatter;
    private DecimalFormat decimalFormat;

    public XYMarkerView(Context context, int layoutResource, IAxisValueFormatter formatter, String valueType) {
        super(context, layoutResource);
        this.valueType = valueType;
        this.formatter = formatter;
        valueText = findViewById(R.id.tvContent);
        xValueText = findViewById(R.id.tvXContent);
        if ("步数".equals(valueType)) {
            decimalFormat = new DecimalFormat("0");
            unit = "步";

        } else if ("距离".equals(valueType)) {
            decimalFormat = new DecimalFormat("0.00");
            unit = "公里";
        } else if ("热量".equals(valueType)) {
            decimalFormat = new DecimalFormat("0.00");
            unit = "千卡";
        } else if ("心率".equals(valueType)) {
            decimalFormat = new DecimalFormat("0");
            unit = "平均";
        } else if ("血氧".equals(valueType)) {
            decimalFormat = new DecimalFormat("0");
            unit = "平均";
        } else if ("血压".equals(valueType)) {
            decimalFormat = new DecimalFormat("0");
            unit = "血压";
        } else if ("温度".equals(valueType)) {
            decimalFormat = new DecimalFormat("0.0");
            unit = "平均";
        } else if ("睡眠".equals(valueType)) {
            decimalFormat = new DecimalFormat("0.##");
            unit = "睡眠";
        } else if ("血糖".equals(valueType)) {
            decimalFormat = new DecimalFormat("0.0");
            unit = "血糖";

        } else if ("压力".equals(valueType)) {
            decimalFormat = new DecimalFormat("0");
            unit = "压力";

        } else {
            // Any unrecognised valueType gets the same whole-number format and suffix as 步数.
            decimalFormat = new DecimalFormat("0");
            unit = "步";

        }

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // For most types unit acts as a leading label, so the text reads unit, a full-width colon,
        // the value, then a suffix. Only the final branch puts valueType first and unit last; for
        // example, 距离 with y 3.456 gives 距离：3.46公里.
        if ("心率".equals(valueType)) {
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + " 次/分钟");
        } else if ("血氧".equals(valueType)) {
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + "%");
        } else if ("血压".equals(valueType)) {
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + "mmHg");
        } else if ("温度".equals(valueType)) {
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + "°C");
        } else if ("睡眠".equals(valueType)) {
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + "小时");
        } else if ("血糖".equals(valueType)) {
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + "mmol/L");
        } else if ("压力".equals(valueType)) {
            String str = "";
            // With, say, a low threshold of 30 and a normal threshold of 60, y 45 gives 压力：45 正常.
            // A negative y matches no bucket and leaves an empty word after the value.
            if (e.getY() >= 0 && e.getY() < DeviceDataManagerBean.getInstance().getPressure_low()) {
                str = "放松";
            } else if (e.getY() >= DeviceDataManagerBean.getInstance().getPressure_low() && e.getY() < DeviceDataManagerBean.getInstance().getPressure_normal()) {
                str = "正常";
            } else if (e.getY() >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
                str = "偏高";
            }
            valueText.setText(unit + "：" + decimalFormat.format(e.getY()) + " "+str);
        } else {
            valueText.setText(valueType + "：" + decimalFormat.format(e.getY()) + unit);
        }
        // The axis argument is passed as null, so the formatter must not depend on it.
        xValueText.setText("" + formatter.getFormattedValue(e.getX(), null));
        // This is called after the text is set so that the measured size fits the new text, and
        // getOffset reads that size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For a 120 by 60 popup the offset is (-60, -60), which centres it horizontally and puts
        // its bottom edge on the point; an odd width is halved with integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
