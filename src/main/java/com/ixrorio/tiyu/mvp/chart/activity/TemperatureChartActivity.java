/*
 * Shows stored temperature records as two line charts: a daily chart of one day's readings and a
 * history chart with one point per record, covering at most the last seven records. initData
 * configures both charts and then calls loadData, which reads the records into dayList.
 * drawDailyChart and drawHistoryChart turn those records into entries scaled by 0.01 and rounded
 * to one decimal, and the axis label formatters read dayList each time they draw. currentDayIndex
 * picks the day shown in the daily chart: it starts at the last record, and the previous/next
 * arrows move it and redraw. Each chart also fills max and min text views (and, for the daily
 * chart, an average) from the positive values in its data.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoBean;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoManager;
import com.ixrorio.tiyu.exercise.bean.ExerciseRecordBean;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView;
import com.ixrorio.tiyu.weight.XYMarkerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the gesture listener for both charts and as the value-selection listener for the
 * history chart only; the daily chart gets its own selection listener in setupDailyChart.
 */
public class TemperatureChartActivity extends BaseCommonActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    /**
     * Log tag used for the record dumps in loadData.
     */
    protected final String tag = TemperatureChartActivity.class.getSimpleName();
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    @BindView(R.id.tv_total_daily_value)
    TextView mTvTotalDailyValue;
    @BindView(R.id.tv_time_data)
    TextView mTvTimeData;

    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.rv_change_time_data)
    RecyclerView mRvChangeTimeData;

    private ChangeTimeDataAdapter changeTimeDataAdapter;

    @BindView(R.id.indicator_progress_bar_view)
    IndicatorProgressBarView mIndicatorView;


    // 单日图表数据
    @BindView(R.id.chart_temperature_daily)
    LineChart mChartTemperatureDaily;
    @BindView(R.id.tv_daily_max_value)
    TextView tvDailyMaxValue;
    @BindView(R.id.tv_daily_ave_value)
    TextView tvDailyAveValue;
    @BindView(R.id.tv_daily_min_value)
    TextView tvDailyMinValue;

    // 历史图表数据
    @BindView(R.id.chart_temperature_history)
    LineChart mChartTemperatureHistory;
    @BindView(R.id.tv_history_max_value)
    TextView tvHistoryMaxValue;
    @BindView(R.id.tv_history_min_value)
    TextView tvHistoryMinValue;



    /**
     * Created in loadData and read only there, through loadAllSortedByTime.
     */
    private TemperatureInfoManager chartDataHelper;
    /**
     * Index into dayList of the day the daily chart shows. drawDailyChart(false) resets it to the
     * last record, and the arrow handlers in onViewClicked move it by one before calling
     * drawDailyChart(true).
     */
    private int currentDayIndex = 0;
    /**
     * Starts empty and is replaced by loadData with at most seven records from the tail of
     * loadAllSortedByTime. When more than seven exist, it is a subList view of that result. The
     * axis formatters read this field at draw time, not when they are installed.
     */
    List<TemperatureInfoBean> dayList = new ArrayList<>();
    //数据格式：保留小数点后几位
    private DecimalFormat valueFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * Fills the daily max, average and min views from positive distances only. Non-positive
     * entries are removed from the passed list in place, walking from the end so that a removal
     * doesn't shift indices not yet visited. Example: 36.5, 0, 37.1 leaves two entries with sum
     * 73.6, so the average is 36.8. A positive sum implies a nonempty list, so the division never
     * sees zero; a zero sum shows "0" in all three views.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateDailyStats(ArrayList<ExerciseRecordBean> dayList){
        if(dayList.size() > 0){
            float count = 0;
            for (int n = dayList.size() - 1; n >= 0; n--) {
                if (dayList.get(n).getDistance() > 0) {
                    count = count + dayList.get(n).getDistance();
                } else {
                    dayList.remove(n);
                }
            }

            if(count > 0){
                // This formatter uses the default locale, unlike valueFormat, so the separator
                // follows the device language. That is fine here because the text is only
                // displayed and never parsed back.
                tvDailyAveValue.setText(new DecimalFormat("0.0").format(count / dayList.size()));
            }else{
                tvDailyAveValue.setText("0");
            }


            // The list can be empty here only when every entry was removed above.
            if (dayList.size() > 0) {
                // The Optional is always present because the list is nonempty here. These stream
                // calls are why the methods up to initData carry RequiresApi N.
                ExerciseRecordBean bean = dayList.stream().max(Comparator.comparing(ExerciseRecordBean::getDistance)).get();
                ExerciseRecordBean bean2 = dayList.stream().min(Comparator.comparing(ExerciseRecordBean::getDistance)).get();
                // Shows the float through string concatenation, so a value such as 37.0 appears as
                // "37.0"; the only rounding is the one-decimal step in drawDailyChart.
                tvDailyMaxValue.setText("" + bean.getDistance());
                tvDailyMinValue.setText("" + bean2.getDistance());
            } else {
                tvDailyMaxValue.setText("0");
                tvDailyMinValue.setText("0");
            }
        }else{
            tvDailyAveValue.setText("0");
            tvDailyMaxValue.setText("0");
            tvDailyMinValue.setText("0");
        }
    }

    /**
     * Fills the history max and min views from the records whose stored pressure is positive. Each
     * value is scaled by 0.01 and rounded to one decimal, the same way drawHistoryChart plots it.
     * The local list shadows the field of the same name and holds only the converted values. With
     * no positive value left, both views show "0".
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateHistoryStats(){
        List<Float> dayList = new ArrayList<>();
        if(this.dayList.size() > 0){
            for (int n = this.dayList.size() - 1; n >= 0; n--) {
                if (this.dayList.get(n).getPressure() > 0) {
                    // valueFormat uses Locale.ROOT so the string always has a dot separator that
                    // Float.parseFloat accepts. Example: 3654 gives 36.54, formats as "36.5" and
                    // parses back as 36.5f.
                    dayList.add(Float.parseFloat(valueFormat.format(this.dayList.get(n).getPressure() * 0.01)));
                }
            }

            if(dayList.size() > 0) {
                // The reverse iteration order doesn't affect max and min. The list is nonempty
                // here, so Collections.max and Collections.min find a value.
                Float maxValue = Collections.max(dayList);
                Float minValue = Collections.min(dayList);
                tvHistoryMaxValue.setText(new DecimalFormat("0.0").format(maxValue));
                tvHistoryMinValue.setText(new DecimalFormat("0.0").format(minValue));
            }else{
                tvHistoryMaxValue.setText("0");
                tvHistoryMinValue.setText("0");
            }
        }else{
            tvHistoryMaxValue.setText("0");
            tvHistoryMinValue.setText("0");
        }
    }

    /**
     * Offers a single range option, matching the seven-record window that loadData keeps. Tapping
     * an item only moves the adapter's selected position; no chart data is reloaded.
     */
    private void setupTimeDataList() {
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.HORIZONTAL, false));
        List<String> timeDataList = new ArrayList<>();
        timeDataList.add("近1周");
        changeTimeDataAdapter = new ChangeTimeDataAdapter(R.layout.item_change_time_data, timeDataList, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(changeTimeDataAdapter);
        changeTimeDataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            changeTimeDataAdapter.setSelectedPosition(position);
        });
    }

    /**
     * Configures the history chart's look, axes and marker. initData runs this before loadData, so
     * dayList is still the empty initial list here. As a result, the no-data text becomes the gray
     * placeholder, the x-axis maximum stays unset and the label count is computed from zero. The
     * x-axis formatter, by contrast, reads dayList when labels are drawn and so sees the loaded
     * records.
     */
    private void setupHistoryChart() {
        mChartTemperatureHistory.setOnChartGestureListener(this);
        mChartTemperatureHistory.setOnChartValueSelectedListener(this);
        mChartTemperatureHistory.setDrawGridBackground(false);
        mChartTemperatureHistory.getDescription().setEnabled(false);
        mChartTemperatureHistory.setTouchEnabled(true);
        mChartTemperatureHistory.setDragEnabled(true);
        // Dragging stays on while scaling is turned off.
        mChartTemperatureHistory.setScaleEnabled(false);

        // Starts with empty no-data text; it is replaced below with a gray placeholder when
        // dayList is empty.
        mChartTemperatureHistory.setNoDataText("");
        mChartTemperatureHistory.setNoDataTextColor(Color.WHITE);

        mChartTemperatureHistory.setDrawHighlightPoint(true);
        mChartTemperatureHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        mChartTemperatureHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));

        XAxis xAxis = mChartTemperatureHistory.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_color));
        xAxis.setTextSize(10f);
        if (dayList.size() == 0) {
            mChartTemperatureHistory.setNoDataText("暂无数据");
            mChartTemperatureHistory.setNoDataTextColor(Color.GRAY);
        }
        if (dayList.size() > 1) {
            // With n records the points sit at x = 0 to n-1, so the axis ends at the last point;
            // for example, seven records give a maximum of 6.
            xAxis.setAxisMaximum(dayList.size() - 1);
        }
        // At most three labels, forced to even spacing; fewer records give that many labels.
        xAxis.setLabelCount(dayList.size() > 3 ? 3 : dayList.size(), true);
        // Maps an x position to the record name at that index, truncating the float, so 1.6 gives
        // index 1. Positions at or past the list size get an empty label.
        xAxis.setValueFormatter((value, axis) -> {
            // With exactly one record, a label at position -1 also shows that record's name.
            if (dayList.size() == 1 && dayList.size() > (int) value && ((int) value) == -1) {
                return dayList.get(0).getName();
            }
            return dayList.size() > (int) value ? dayList.get((int) value).getName() : "";
        });

        YAxis leftAxis = mChartTemperatureHistory.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(true);
        // Fixed range of 35 to 40 with one-unit steps, independent of the data.
        leftAxis.setAxisMinimum(35f);
        leftAxis.setAxisMaximum(40f);
        leftAxis.setGranularity(1);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color));
        leftAxis.setTextSize(12f);

        mChartTemperatureHistory.getAxisRight().setXOffset(5f);

        mChartTemperatureHistory.setExtraRightOffset(30f);
        mChartTemperatureHistory.setExtraLeftOffset(10f);

        mChartTemperatureHistory.getAxisRight().setEnabled(false);
        mChartTemperatureHistory.getAxisLeft().setDrawAxisLine(false);
        mChartTemperatureHistory.getAxisLeft().setDrawGridLines(true);
        mChartTemperatureHistory.getXAxis().setDrawGridLines(false);

        mChartTemperatureHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.high_light_color));
        mChartTemperatureHistory.getAxisLeft().setGridLineWidth(1.5f);


        // The marker receives the same formatter as the x-axis, so its x text uses the same record
        // names.
        MarkerView mv = new XYMarkerView(TemperatureChartActivity.this, R.layout.item_canvas_marker, xAxis.getValueFormatter(), "温度");
        mv.setChartView(mChartTemperatureHistory);
        mChartTemperatureHistory.setMarker(mv);
        // Legend form NONE removes the legend symbol; the data sets are also created with empty
        // labels.
        mChartTemperatureHistory.getLegend().setForm(Legend.LegendForm.NONE);

    }

    /**
     * Configures the daily chart. Unlike the history chart, it has its own selection listener and
     * draws no markers. Selecting a point copies its value into the total text, its item name into
     * the time text, and its value into the indicator.
     */
    private void setupDailyChart() {
        mChartTemperatureDaily.setOnChartGestureListener(this);
        mChartTemperatureDaily.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                mTvTotalDailyValue.setText("" + highlight.getY());
                // highlight.getX() serves as the item index because drawDailyChart places item i
                // at x = i.
                mTvTimeData.setText(dayList.get(currentDayIndex).getItems().get((int) highlight.getX()).getName());
                // The indicator always gets the same 36, 37 and 38 thresholds; drawDailyChart
                // makes the same call for the headline value.
                mIndicatorView.setValues(36F, 37F, 38F, highlight.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mChartTemperatureDaily.setDrawGridBackground(false);
        mChartTemperatureDaily.getDescription().setEnabled(false);
        mChartTemperatureDaily.setTouchEnabled(true);
        mChartTemperatureDaily.setDragEnabled(true);
        mChartTemperatureDaily.setScaleEnabled(false);

        // The gray placeholder is set unconditionally here, because this setup doesn't read
        // dayList.
        mChartTemperatureDaily.setNoDataText("暂无数据");
        mChartTemperatureDaily.setNoDataTextColor(Color.GRAY);

        mChartTemperatureDaily.setDrawHighlightPoint(true);
        mChartTemperatureDaily.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        mChartTemperatureDaily.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));

        XAxis xAxis = mChartTemperatureDaily.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_color));
        xAxis.setTextSize(10f);
        // Five labels, forced to even spacing between the axis minimum and maximum.
        xAxis.setLabelCount(5, true);
        // Each label shows the name of the shown day's item at that x position. Positions outside
        // the day's items get an empty label.
        xAxis.setValueFormatter((value, axis) -> {
            int index = (int) value;
            // Evaluated at draw time, so switching days with the arrows also switches the labels
            // without installing a new formatter.
            if (index >= 0 && index < dayList.get(currentDayIndex).getItems().size()) {
                return dayList.get(currentDayIndex).getItems().get(index).getName();
            }
            return "";
        });



        YAxis leftAxis = mChartTemperatureDaily.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(true);
        // Uses the same fixed 35 to 40 range as the history chart, so both charts plot on one
        // scale.
        leftAxis.setAxisMinimum(35f);
        leftAxis.setGranularity(1);
        leftAxis.setAxisMaximum(40f);

        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color));
        leftAxis.setTextSize(12f);

        mChartTemperatureDaily.getAxisRight().setXOffset(5f);

        mChartTemperatureDaily.setExtraRightOffset(30f);

        mChartTemperatureDaily.getAxisRight().setEnabled(false);
        mChartTemperatureDaily.getAxisLeft().setDrawAxisLine(false);
        mChartTemperatureDaily.getAxisLeft().setDrawGridLines(true);
        mChartTemperatureDaily.getXAxis().setDrawGridLines(false);

        mChartTemperatureDaily.getAxisLeft().setGridColor(getResources().getColor(R.color.high_light_color));
        mChartTemperatureDaily.getAxisLeft().setGridLineWidth(1.5f);

        // With markers off, selections surface only through the listener above.
        mChartTemperatureDaily.setDrawMarkers(false);
        mChartTemperatureDaily.getLegend().setForm(Legend.LegendForm.NONE);
    }

    /**
     * Reads the stored records, keeps the last seven by position, logs them, then draws both
     * charts. With no records it returns before any arrow or chart update, so the charts keep
     * their no-data text and the stats views are not filled.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void loadData() {
        chartDataHelper = new TemperatureInfoManager(this);
        if (chartDataHelper != null) {
            int size = chartDataHelper.loadAllSortedByTime().size();
            // from = size - 7 is the start of the last seven records; with 10 records, subList(3,
            // 10) keeps indices 3 to 9. It is used only when size exceeds 7, so it is never
            // negative when passed.
            int from = chartDataHelper.loadAllSortedByTime().size() - 7;
            if (size > 7) {
                dayList = chartDataHelper.loadAllSortedByTime().subList(from, size);
            } else {
                dayList = chartDataHelper.loadAllSortedByTime();
            }
            if (dayList == null || dayList.size() == 0) {
                return;
            }
            // Debug dump of each record and its items; it does not affect the charts.
            LogUtils.logDebug(tag, "\n 查询【温度历史数据表】共：" + dayList.size() + "条");
            for (int i = 0; i < dayList.size(); i++) {
                LogUtils.logDebug(tag, "\n 查询【温度历史数据表】 / 时间 = " + dayList.get(i).getName() + " / 平均值 = " + dayList.get(i).getPressure() +
                                " / 最大值 = " + dayList.get(i).getTemperature() +
                                " / 最小值 = " + dayList.get(i).getHumidity()
                );
                for (int j = 0; j < dayList.get(i).getItems().size(); j++) {
                    LogUtils.logDebug(tag, "\n 查询【温度历史数据表】 / 时间 = " + dayList.get(i).getItems().get(j).getName() +
                            " / 温度 = " + dayList.get(i).getItems().get(j).getCount()
                    );
                }
            }

        }

        // drawDailyChart(false) right after this selects the last record, and its index check
        // hides the next arrow in that case whatever this branch set.
        if (DateUtil.isToday(new Date())) {//当天时间
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        } else {
            ivChangeNextDay.setVisibility(View.VISIBLE);
        }
        // Passing false resets the daily chart to the latest record and makes the previous arrow
        // and both charts visible.
        drawDailyChart(false);
        drawHistoryChart();


    }

    /**
     * Plots one point per record at x = index, with y = stored pressure scaled by 0.01 and rounded
     * to one decimal. It then updates the max/min views and replaces the chart's data.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void drawHistoryChart() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            float val = Float.parseFloat(valueFormat.format(dayList.get(i).getPressure() * 0.01));
            // The drawable id is an int, so this resolves to the Entry(x, y, Object) constructor
            // and the id is stored as the entry's data, not as an icon.
            values.add(new Entry(i, val, R.drawable.icon_temperature_current));
        }
        // Reads the dayList field itself, so it covers the same records plotted here.
        updateHistoryStats();

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawValues(false);
        // No circles or value labels: only the line and the fill beneath it are drawn.
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);
        set1.setLineWidth(2f);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setMode(LineDataSet.Mode.LINEAR);
        // A zero-length gap makes the dashed style draw as a continuous line.
        set1.enableDashedLine(10f, 0f, 0f);
        set1.setColor(getResources().getColor(R.color.text_gray_color));
        set1.setHighlightLineWidth(1.5f);

        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.rgb(153, 153, 153));
        set1.enableDashedHighlightLine(10, 10, 0);

        // 填充图片仅在 API 18 及以上使用
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.icon_temperature_current));
        } else {
            set1.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        mChartTemperatureHistory.setData(data);
        // invalidate triggers a redraw with the new data.
        mChartTemperatureHistory.invalidate();


    }

    /**
     * Draws the day at currentDayIndex. With isClickChangeDay false it first resets the index to
     * the last record; with true it keeps the index the arrow handler already moved. It then hides
     * any arrow at an end, builds one entry per item, sets the headline from the last positive
     * item and fills the daily stats.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void drawDailyChart(boolean isClickChangeDay) {


        // Runs before the empty check, so the loading state ends even when there is no data.
        stopLoading();

        if (dayList.size() == 0) {
            return;
        }

        if (!isClickChangeDay && dayList.size() > 0) {
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mChartTemperatureDaily.setVisibility(View.VISIBLE);
            mChartTemperatureHistory.setVisibility(View.VISIBLE);
            currentDayIndex = dayList.size() - 1;
        }


        // These checks only hide arrows. Showing them is left to the callers: the false branch
        // above shows the previous arrow, and onViewClicked makes both visible before drawing.
        if (currentDayIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }
        if (currentDayIndex == dayList.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        mTvCurrentDate.setText(dayList.get(currentDayIndex).getName());


        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<ExerciseRecordBean> dayItemList = new ArrayList<>();

        // The float counter is both the entry's x value and, cast back, the item index. Each
        // item's count is scaled by 0.01 and rounded; for example, 3712 gives 37.1.
        for (float i = 0; i < dayList.get(currentDayIndex).getItems().size(); i++) {
            float val = Float.parseFloat(valueFormat.format(dayList.get(currentDayIndex).getItems().get((int) i).getCount() * 0.01));
            // A parallel bean per item carries the value as distance, the day name as name and the
            // item name as date, for use by the headline loop and updateDailyStats.
            ExerciseRecordBean dayItemBean = new ExerciseRecordBean();
            dayItemBean.setDistance(Float.parseFloat(valueFormat.format(dayList.get(currentDayIndex).getItems().get((int) i).getCount() * 0.01)));
            dayItemBean.setName(dayList.get(currentDayIndex).getName());
            dayItemBean.setDate(dayList.get(currentDayIndex).getItems().get((int) i).getName());
            dayItemList.add(dayItemBean);
            values.add(new Entry(i, val, R.drawable.icon_temperature_current));
        }

        // Walks the items from the end to find the last positive value. Example: values 36.2,
        // 36.8, 0 first set the 00:00 placeholder for the trailing 0, then show 36.8 with its
        // item's time and stop. If no value is positive, the placeholder stays; if the day has no
        // items, the views keep their previous text.
        for (int n = dayItemList.size() - 1; n >= 0 ; n--) {
            // Every bean's name was set above to this same day's name, so equals compares a string
            // with itself.
            if (dayItemList.get(n).getName().equals(dayList.get(currentDayIndex).getName())) {//比较当天数据，获取最后有记录的那一条作为 总值
                if (dayItemList.get(n).getDistance() > 0) {
                    LogUtils.logInfo("lastValueBean-", "" + dayItemList.get(n).getDistance() + ">" + 0);
                    mTvTimeData.setText(dayItemList.get(n).getDate());
                    mTvTotalDailyValue.setText("" + dayItemList.get(n).getDistance());
                    mIndicatorView.setValues(36F, 37F, 38F, dayItemList.get(n).getDistance());
                    break;
                } else {
                    // Placeholder for a non-positive value; an earlier positive item overwrites
                    // it.
                    mTvTimeData.setText(String.format("%02d:%02d", 0, 0));
                    mTvTotalDailyValue.setText("" + 0);
                    mIndicatorView.setValues(36F, 37F, 38F, 0F);
                }
            }
        }
        // Must come after the loop above, because updateDailyStats removes non-positive entries
        // from dayItemList in place.
        updateDailyStats(dayItemList);

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);
        set1.setLineWidth(2f);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.enableDashedLine(10f, 0f, 0f);
        set1.setColor(getResources().getColor(R.color.text_gray_color));
        set1.setHighlightLineWidth(1.5f);

        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.rgb(153, 153, 153));
        set1.enableDashedHighlightLine(10, 10, 0);

        // 填充图片仅在 API 18 及以上使用
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.icon_temperature_current));
        } else {
            set1.setFillColor(Color.BLACK);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        mChartTemperatureDaily.setData(data);
        // The x-axis formatter reads the current currentDayIndex during this redraw.
        mChartTemperatureDaily.invalidate();



    }


    /**
     * Only logs; a selection on the history chart has no other effect.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("Highlight selected", h.toString());
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            // Both charts send gestures here, but only the history chart's highlight is cleared,
            // after any gesture other than a single tap.
            mChartTemperatureHistory.highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temperature_chart_view;
    }

    /**
     * Colors the status bar with dark font and ties it to the viewStatusBar view; init() applies
     * the settings made by the calls before it.
     */
    @Override
    public void initView() {
        ImmersionBar mImmersionBar;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.base_color);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    /**
     * Both charts are configured before loadData because loadData draws into them.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {
        setupTimeDataList();
        setTitle("温度");
        initBackButton();
        setupDailyChart();
        setupHistoryChart();
        loadData();
    }

    /**
     * Moves currentDayIndex one day back or forward and redraws with drawDailyChart(true), which
     * keeps the new index and hides the arrow at an end.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.iv_change_previous_day, R.id.iv_change_next_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_previous_day:
                if (dayList != null && dayList.size() > 0) {
                    // The index changes before the bounds check. When it falls to -1, only the
                    // previous arrow is hidden and the chart is not redrawn.
                    currentDayIndex -= 1;
                    if (currentDayIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        drawDailyChart(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }
                break;
            case R.id.iv_change_next_day:
                if (dayList != null && dayList.size() > 0) {
                    currentDayIndex += 1;
                    // When the index reaches dayList.size(), only the next arrow is hidden and the
                    // chart is not redrawn.
                    if (currentDayIndex < dayList.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        drawDailyChart(true);
                    } else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }
                break;
        }
    }
}
