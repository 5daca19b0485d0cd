/*
 * Chart marker for a LineChart that, on each highlight, shows the y values of the first two data
 * sets at the highlighted position and an x label from the axis formatter. The constructor appends
 * three white text views to the inflated layout. refreshContent fills them and then lets
 * MarkerView re-measure, and getOffset places the marker centred above the point.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Marker for a chart with two lines at the same x, e.g. blood pressure: it shows the value of the
 * first data set (systolic) and of the second (diastolic) at the highlighted x, and the x label.
 */
public class DoubleXYMarkerView extends MarkerView {

    private final IAxisValueFormatter formatter;
    private final LineChart chart;
    private final String valueType;
    private final TextView firstValueText;
    private final TextView secondValueText;
    private final TextView xValueText;
    /**
     * Pattern "0" prints whole numbers only, so 118.7 shows as 119.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0");

    public DoubleXYMarkerView(Context context, int layoutResource, IAxisValueFormatter formatter, LineChart chart, String valueType) {
        super(context, layoutResource);
        this.formatter = formatter;
        this.chart = chart;
        this.valueType = valueType;
        // The texts are added to the inflated layout, which holds no views of its own.
        ViewGroup container = this;
        // When the layout's root is a ViewGroup, the texts go inside it and follow its orientation
        // and padding; otherwise they are added to the marker itself.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            container = (ViewGroup) getChildAt(0);
        }
        // Added in this order, so in a vertical container the first value comes first and the x
        // label last.
        firstValueText = addText(context, container);
        secondValueText = addText(context, container);
        xValueText = addText(context, container);
    }

    private static TextView addText(Context context, ViewGroup container) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String first = "--";
        String second = "--";
        if (chart != null && chart.getLineData() != null) {
            List<ILineDataSet> dataSets = chart.getLineData().getDataSets();
            // The highlighted x, cut to an int, is used as a position in each value list rather
            // than looked up by x: x 3.0 reads values.get(3) of both sets. A position outside a
            // list leaves that value as --.
            int index = (int) e.getX();
            // Only the first two data sets are read, and each must be a LineDataSet for the cast.
            // A chart with one set leaves the second value as --.
            for (int j = 0; j < dataSets.size() && j < 2; j++) {
                List<Entry> values = ((LineDataSet) dataSets.get(j)).getValues();
                if (index >= 0 && index < values.size()) {
                    String value = decimalFormat.format(values.get(index).getY());
                    if (j == 0) {
                        first = value;
                    } else {
                        second = value;
                    }
                }
            }
        }
        if ("血压".equals(valueType)) {
            firstValueText.setText("收缩压：" + first + " mmHg");
            secondValueText.setText("舒张压：" + second + " mmHg");
        } else {
            firstValueText.setText(valueType + "：" + first);
            secondValueText.setText(valueType + "：" + second);
        }
        // Without a formatter the x label is empty; the axis argument is passed as null.
        xValueText.setText(formatter == null ? "" : "" + formatter.getFormattedValue(e.getX(), null));
        // Runs after the texts change, so MarkerView measures and lays out the view with the new
        // text before it is drawn.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker over the point and lifts it by its full height: a 200 by 90 marker
        // gets offset (-100, -90).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
