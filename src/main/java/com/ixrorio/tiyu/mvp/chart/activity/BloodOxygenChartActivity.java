/*
 * Shows a blood-oxygen screen with two line charts: one day's readings by time of day, and one
 * average per day across recent days. initData reads the low and normal thresholds from the
 * device-data singleton and then calls loadData. loadData fetches every stored day from
 * BloodOxygenDao and adds zero-filled days for any recent date with no record. It then sorts by
 * date, keeps the newest seven, and only after that configures and fills both charts. dayRecords
 * and currentDayIndex are shared state: the day chart, its axis formatter, its selection listener
 * and the previous/next buttons all read the day at currentDayIndex.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView2;
import com.ixrorio.tiyu.weight.XYMarkerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Acts as the gesture listener for both charts, but only the end-of-gesture callback does more
 * than log.
 */
public class BloodOxygenChartActivity extends BaseCommonActivity implements OnChartGestureListener {

    protected final String logTag = BloodOxygenChartActivity.class.getSimpleName();
    /**
     * Both thresholds stay 0 until initData runs; each is passed with every displayed reading to
     * the indicator bar, so the indicator needs initData to have run first.
     */
    private int lowThreshold = 0;
    private int normalThreshold = 0;

    /**
     * Index into dayRecords of the day shown in the daily chart; showDailyData sets it to the
     * newest day on first display, and the arrow buttons move it by one.
     */
    private int currentDayIndex = 0;
    @BindView(R.id.chart_blood_oxygen_daily)
    LineChart mChartBloodOxygenDaily;
    @BindView(R.id.chart_blood_oxygen_history)
    LineChart mChartBloodOxygenHistory;
    @BindView(R.id.recycler_change_time_data)
    RecyclerView mRvChangeTimeData;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;

    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;

    @BindView(R.id.indicator_view)
    IndicatorProgressBarView2 mIndicatorView;
    @BindView(R.id.tv_time_data)
    TextView mTvTimeData;
    @BindView(R.id.tv_total_daily_value)
    TextView mTvTotalDailyValue;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_daily_ave_value)
    TextView tvDailyAveValue;
    @BindView(R.id.tv_daily_max_value)
    TextView tvDailyMaxValue;
    @BindView(R.id.tv_daily_min_value)
    TextView tvDailyMinValue;
    @BindView(R.id.tv_history_max_value)
    TextView tvHistoryMaxValue;
    @BindView(R.id.tv_history_min_value)
    TextView tvHistoryMinValue;

    private BloodOxygenDao dayRecordDbHelper;
    /**
     * After loadData this holds days in ascending date order, at most seven, with zero-filled
     * placeholders for dates missing from the database.
     */
    List<BloodOxygenDayBean> dayRecords = new ArrayList<>();
    private ChangeTimeDataAdapter changeTimeAdapter;
    /**
     * Scratch flag written by addDateIfMissing's scan and read right after it in the same call.
     */
    private boolean hasDate = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_oxygen_chart;
    }

    /**
     * Moves between days: the next button steps toward newer days and the previous button toward
     * older ones. Each step redraws the daily chart only; the history chart does not change.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.iv_change_next_day, R.id.iv_change_previous_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_next_day://后一天按钮
                if (dayRecords != null && dayRecords.size() > 0) {
                    // The index is incremented before the bound check. With seven days and the
                    // index at 5, one press gives 6 and shows the newest day. showDailyData then
                    // hides the next arrow, because 6 equals size - 1.
                    if (++currentDayIndex < dayRecords.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        showDailyData(true);
                    } else {
                        // Reached only when the index has passed the last day; the index is not
                        // moved back here.
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }
                break;
            case R.id.iv_change_previous_day://前一天按钮
                if (dayRecords != null && dayRecords.size() > 0) {
                    // Mirrors the next branch: from index 1 a press shows day 0, and showDailyData
                    // then hides the previous arrow because the index is 0.
                    if (--currentDayIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        showDailyData(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }
                break;
        }
    }


    /**
     * Colours the status bar to match the chart background and uses dark status-bar icons.
     */
    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.colorChartBg);
        mImmersionBar.statusBarDarkFont(true);
        // Hands ImmersionBar the placeholder view at the top of the layout so the content sits
        // below the status bar.
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {

        // These thresholds are read once per screen; a threshold change made while the screen is
        // open is not picked up.
        lowThreshold = DeviceDataManagerBean.getInstance().getBlood_oxygen_low();
        normalThreshold = DeviceDataManagerBean.getInstance().getBlood_oxygen_normal();
        DeviceDataManagerBean.getInstance().getBlood_oxygen_alert();

        // The tab list is set up before loadData so the adapter exists before any data or charts
        // are drawn.
        initTimeList();
        setTitle("血氧饱和度");
        initBackButton();
        loadData();
    }


    /**
     * Builds a horizontal tab strip with a single fixed label for the one-week range.
     */
    private void initTimeList() {
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        List<String> timeData = new ArrayList<>();
        timeData.add("近1周");
        changeTimeAdapter = new ChangeTimeDataAdapter(R.layout.item_home_tag, timeData, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(changeTimeAdapter);
        // A tap only changes which tab looks selected; nothing is reloaded or redrawn.
        changeTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> changeTimeAdapter.setSelectedPosition(position));
    }

    /**
     * Must run after dayRecords is filled, because the choice of X-axis label formatter depends on
     * how many days are loaded.
     */
    private void initDailyChart() {
        mChartBloodOxygenDaily.setOnChartGestureListener(this);
        mChartBloodOxygenDaily.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {

                // The Y value is cast to int, so 96.7 is shown as 96%.
                mTvTotalDailyValue.setText((int) highlight.getY() + "%");
                // X is the index of an entry in the day's detail list, because showDailyData
                // builds entries with x = i. That makes it usable directly to look up the
                // reading's time.
                mTvTimeData.setText(dayRecords.get(currentDayIndex).getDetails().get((int) highlight.getX()).getTime());
                mIndicatorView.setValues(lowThreshold, normalThreshold, highlight.getY());

            }

            @Override
            public void onNothingSelected() {

            }
        });
        mChartBloodOxygenDaily.setDrawGridBackground(false);
        mChartBloodOxygenDaily.getDescription().setEnabled(false);
        mChartBloodOxygenDaily.setTouchEnabled(true);
        mChartBloodOxygenDaily.setDragEnabled(true);
        mChartBloodOxygenDaily.setScaleEnabled(false);
        mChartBloodOxygenDaily.setNoDataText("暂无数据");
        mChartBloodOxygenDaily.setNoDataTextColor(Color.GRAY);

        mChartBloodOxygenDaily.setDrawHighlightPoint(true);
        mChartBloodOxygenDaily.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        mChartBloodOxygenDaily.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));
        mChartBloodOxygenDaily.setHighLightPointColor("#4D1EBF97");

        XAxis xAxis = mChartBloodOxygenDaily.getXAxis();
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.colorChartText));
        xAxis.setTextSize(10.0f);
        // Forcing five labels spreads them evenly across the X range instead of letting the chart
        // choose positions.
        xAxis.setLabelCount(5, true);

        // With at most one loaded day the fixed daily labels from ChartConstants are used.
        // Otherwise each label is the time of the reading at that index in the day being shown.
        if (dayRecords.size() <= 1) {
            xAxis.setValueFormatter(new IndexAxisValueFormatter(ChartConstants.dailyAxisLabels));
        } else {
            // currentDayIndex is read each time a label is drawn, so after day navigation the
            // labels follow the new day without the formatter being set again.
            xAxis.setValueFormatter((value, axis) -> dayRecords.get(currentDayIndex).getDetails().get((int) value).getTime());
        }

        YAxis leftAxis = mChartBloodOxygenDaily.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawZeroLine(true);
        // The axis is fixed at 0 to 100, so readings from different days share one scale.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(getResources().getColor(R.color.colorChartText));
        leftAxis.setTextSize(12.0f);
        // Three forced labels on a 0 to 100 axis fall at 0, 50 and 100.
        leftAxis.setLabelCount(3, true);
        DecimalFormat format = new DecimalFormat("0");
        // The pattern "0" rounds each axis value to a whole number before the percent sign is
        // added.
        leftAxis.setValueFormatter((value, axis) -> format.format(value) + "%");

        mChartBloodOxygenDaily.setExtraRightOffset(30);
        YAxis rightAxis = mChartBloodOxygenDaily.getAxisRight();
        rightAxis.setEnabled(false);

        mChartBloodOxygenDaily.getAxisLeft().setDrawAxisLine(false);
        mChartBloodOxygenDaily.getAxisLeft().setDrawGridLines(true);
        mChartBloodOxygenDaily.getXAxis().setDrawGridLines(false);
        mChartBloodOxygenDaily.getAxisLeft().setGridColor(getResources().getColor(R.color.colorChartLineLeft));
        mChartBloodOxygenDaily.getAxisLeft().setGridLineWidth(1.5f);

        // The daily chart shows no marker; the text fields above it are updated from the selection
        // listener instead.
        mChartBloodOxygenDaily.setDrawMarkers(false);
        mChartBloodOxygenDaily.getLegend().setForm(Legend.LegendForm.NONE);
    }

    /**
     * Like initDailyChart, this reads dayRecords.size(), so it must run after loadData has settled
     * the list.
     */
    private void initHistoryChart() {

        mChartBloodOxygenHistory.setOnChartGestureListener(this);
        mChartBloodOxygenHistory.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        mChartBloodOxygenHistory.setDrawGridBackground(false);
        mChartBloodOxygenHistory.getDescription().setEnabled(false);
        mChartBloodOxygenHistory.setTouchEnabled(true);
        mChartBloodOxygenHistory.setDragEnabled(true);
        mChartBloodOxygenHistory.setScaleEnabled(false);
        mChartBloodOxygenHistory.setDrawHighlightPoint(true);
        mChartBloodOxygenHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        mChartBloodOxygenHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));
        mChartBloodOxygenHistory.setHighLightPointColor("#4DFE4900");

        mChartBloodOxygenHistory.setNoDataText("");
        mChartBloodOxygenHistory.setNoDataTextColor(Color.WHITE);

        XAxis xAxis = mChartBloodOxygenHistory.getXAxis();
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.colorChartText));
        xAxis.setTextSize(10.0f);

        // With no days the empty-chart message is switched from blank to grey text.
        int size = dayRecords.size();
        if (size == 0) {
            mChartBloodOxygenHistory.setNoDataText("暂无数据");
            mChartBloodOxygenHistory.setNoDataTextColor(Color.GRAY);
        }
        // Capping the axis at size - 1 puts the newest day on the right edge. With one day the cap
        // is not set.
        if (size > 1) {
            xAxis.setAxisMaximum(size - 1);
        }
        // Labels are at most three, forced evenly. With seven days and a maximum of 6 they fall at
        // 0, 3 and 6, which are the oldest, middle and newest dates.
        xAxis.setLabelCount(size > 3 ? 3 : size, true);

        // The label is the date of the day at the truncated X index; an index past the end yields
        // an empty label.
        xAxis.setValueFormatter((value, axis) -> {
            // Special case for a single loaded day, when the axis can reach -1: the label at -1 is
            // that one day's date.
            if (dayRecords.size() == 1 && (dayRecords.size() > (int) value) && ((int) value == -1)) {
                return dayRecords.get(0).getDate();
            }
            return dayRecords.size() > (int) value ? dayRecords.get((int) value).getDate() : "";
        });
        YAxis leftAxis = mChartBloodOxygenHistory.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(getResources().getColor(R.color.colorChartText));
        leftAxis.setTextSize(12.0f);
        leftAxis.setLabelCount(3, true);
        DecimalFormat format = new DecimalFormat("0");
        leftAxis.setValueFormatter((value, axis) -> format.format(value) + "%");

        mChartBloodOxygenHistory.setExtraRightOffset(30);
        mChartBloodOxygenHistory.setExtraLeftOffset(10);
        YAxis rightAxis = mChartBloodOxygenHistory.getAxisRight();
        rightAxis.setEnabled(false);

        mChartBloodOxygenHistory.getAxisLeft().setDrawAxisLine(false);
        mChartBloodOxygenHistory.getAxisLeft().setDrawGridLines(true);
        mChartBloodOxygenHistory.getXAxis().setDrawGridLines(false);
        mChartBloodOxygenHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.colorChartLineLeft));
        mChartBloodOxygenHistory.getAxisLeft().setGridLineWidth(1.5f);

        // The marker is given the same X formatter, so the date it shows matches the axis label
        // for the touched point.
        MarkerView mv = new XYMarkerView(this, R.layout.layout_marker_view, xAxis.getValueFormatter(), "血氧");
        mv.setChartView(mChartBloodOxygenHistory); // For bounds control
        mChartBloodOxygenHistory.setMarker(mv); // Set the marker to the chart

        mChartBloodOxygenHistory.getLegend().setForm(Legend.LegendForm.NONE);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // When a drag or fling ends, any history-chart highlight is cleared so its marker
        // disappears. A single tap leaves the highlight, and so its marker, in place.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            mChartBloodOxygenHistory.highlightValues(null);
        }
    }

    /**
     * This and the remaining gesture callbacks only write to the log.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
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

    /**
     * Builds dayRecords, then configures both charts and fills them; the chart setup must come
     * after the list is final.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void loadData() {
        List<String> tagDate = new ArrayList<>();

        // Refreshes the shared list of recent dates before it is read on the next step.
        ChartConstants.updateRecentDates();

        tagDate.clear();

        // tagDate now refers to the shared ChartConstants list itself, so the clear above had no
        // effect on it.
        tagDate = ChartConstants.recentDates;
        //获取数据库中的数据，如果有列表没有的了，添加

        dayRecordDbHelper = new BloodOxygenDao(this);
        if (dayRecordDbHelper != null) {
            // Replaces the initial empty list with every stored day from the database.
            dayRecords = dayRecordDbHelper.queryAll();

            // Each recent date not already present gets a zero-filled day, and the list is
            // re-sorted after each one, so it ends in ascending date order.
            for (int i = 0; i < tagDate.size(); i++) {
                addDateIfMissing(tagDate.get(i));
            }

            int size = dayRecords.size();

            // j is the start index of the newest seven days; it is used only when there are more
            // than seven.
            int j = dayRecords.size() - 7;
            // After sorting, the last record is the newest date, so when it is today there is no
            // later day to step to.
            if (DateUtil.isToday(dayRecords.get(size - 1).getDate())) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            } else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }

            // With ten days, j is 3 and the subList keeps indices 3 to 9. The result is a view
            // over the query result, not a copy.
            if (size > 7) {
                dayRecords = dayRecords.subList(j, size);
            }


            LogUtils.logDebug(logTag, "\n 查询【血氧历史数据表】共：" + dayRecordDbHelper.queryAll().size() + "条");

            for (int i = 0; i < dayRecords.size(); i++) {
                LogUtils.logDebug(logTag, "\n 查询【血氧历史数据表】 / 时间 = " + dayRecords.get(i).getDate() + " / 平均值 = " + dayRecords.get(i).getAverage() + " / 最大值 = " + dayRecords.get(i).getMax() + " / 最小值 = " + dayRecords.get(i).getMin() + " / getDetails = " + dayRecords.get(i).getDetails().size());
            }
        } else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        // Both chart setups read the trimmed dayRecords, so they are called only after the
        // trimming above.
        initDailyChart();
        initHistoryChart();

        // false marks the first display, which jumps to the newest day; the button handler passes
        // true to keep the chosen index.
        showDailyData(false);
        showHistoryChart();
    }

    /**
     * Fills the date label, the latest-reading texts, the indicator, the daily statistics and the
     * daily chart for the day at currentDayIndex.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showDailyData(boolean isClick) {
        stopLoading();
        // Only on first display is the index moved to the last (newest) day and are the charts
        // made visible.
        if (!isClick && (dayRecords.size() > 0)) {
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mChartBloodOxygenDaily.setVisibility(View.VISIBLE);
            mChartBloodOxygenHistory.setVisibility(View.VISIBLE);
            currentDayIndex = dayRecords.size() - 1;
        }
        // Hides whichever arrow points past an end of the list; with one day both arrows are
        // hidden.
        if (currentDayIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }
        if (currentDayIndex == dayRecords.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }


        float val = 0;
        int sum = 0;
        List<Entry> yVals2 = new ArrayList<>();
        mTvCurrentDate.setText(dayRecords.get(currentDayIndex).getDate());
        // Builds one entry per detail reading, with x = detail index and y = value, which the
        // selection listener and X formatter rely on.
        for (int i = 0; i < dayRecords.get(currentDayIndex).getDetails().size(); i++) {
            val = dayRecords.get(currentDayIndex).getDetails().get(i).getValue();
            // sum is an int, so the compound assignment truncates each float value before adding;
            // it only serves to test whether the day has any reading.
            sum += val;
            // A "24:00" point repeats the previous reading's value and has no point drawable, so
            // the line is continued to the end of the day.
            if ("24:00".equals(dayRecords.get(currentDayIndex).getDetails().get(i).getTime())) {
                val = dayRecords.get(currentDayIndex).getDetails().get(i - 1).getValue();
                yVals2.add(new Entry(i, val));
            } else {
                // The drawable resource id is attached as the entry's data object.
                yVals2.add(new Entry(i, val, Integer.valueOf(R.drawable.shape_line_point_blue)));
            }

        }
        // Scans from the last reading backwards for the most recent positive value, shows its time
        // and value, and stops.
        for (int i = dayRecords.get(currentDayIndex).getDetails().size() - 1; i >= 0; i--) {
            if (dayRecords.get(currentDayIndex).getDetails().get(i).getValue() > 0) {
                mTvTimeData.setText(dayRecords.get(currentDayIndex).getDetails().get(i).getTime());
                mTvTotalDailyValue.setText(dayRecords.get(currentDayIndex).getDetails().get(i).getValue() + "%");

                mIndicatorView.setValues(lowThreshold, normalThreshold, dayRecords.get(currentDayIndex).getDetails().get(i).getValue());
                break;
            }
            // Runs for each zero reading passed on the way back. If no reading is positive, the
            // texts end at 00:00 and 0% and the indicator at 0.
            mTvTimeData.setText(String.format("%02d:%02d", 0, 0));
            mTvTotalDailyValue.setText("0%");
            mIndicatorView.setValues(lowThreshold, normalThreshold, 0);
        }

        tvDailyAveValue.setText(dayRecords.get(currentDayIndex).getAverage() + "");
        tvDailyMaxValue.setText(dayRecords.get(currentDayIndex).getMax() + "");
        tvDailyMinValue.setText(dayRecords.get(currentDayIndex).getMin() + "");
        // A day with no readings shows the current time instead of 00:00.
        if (sum <= 0) {
            mTvTimeData.setText(DateUtil.formatNow(DateUtil.hourMinuteFormat));
        }

        // If the chart already has a dataset (a later day switch), only its values are replaced
        // and the chart is told to recompute. The styled dataset is therefore built only once.
        if (mChartBloodOxygenDaily.getData() != null && mChartBloodOxygenDaily.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChartBloodOxygenDaily.getData().getDataSetByIndex(0)).setValues(yVals2);
            mChartBloodOxygenDaily.getData().notifyDataChanged();
            mChartBloodOxygenDaily.notifyDataSetChanged();
            mChartBloodOxygenDaily.invalidate();
        } else {
            // First display: creates the styled dataset. Circles, values and highlighting are
            // turned off, and a curved line with a filled area is used.
            LineDataSet set1 = new LineDataSet(yVals2, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(false);

            set1.setLineWidth(2.0f);
            set1.setValueTextSize(9.0f);

            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.enableDashedLine(10f, 0f, 0f);

            set1.setColor(getResources().getColor(R.color.colorLineMain));
            set1.setHighlightLineWidth(1.5f);

            set1.setDrawVerticalHighlightIndicator(true);

            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10f, 10f, 0f);

            // Gradient drawables as fills need API 18 or later; older versions get a plain black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_line_point_blue);
                set1.setFillDrawable(drawable);

            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChartBloodOxygenDaily.setData(data);
            mChartBloodOxygenDaily.invalidate();
        }

    }

    /**
     * Adds a zero-filled in-memory day for a date that has no record, then re-sorts the whole list
     * by date. Nothing is written through the DAO here.
     */
    private void addDateIfMissing(String date) {

        LogUtils.logInfo(logTag, "getDBDate ==>> " + date);
        Integer zero = 0;
        // hasDate is true only if the scan hits a match before the break. On an empty list the
        // loop does not run and the flag keeps its previous value, which is false on the first
        // call.
        for (int j = 0; j < dayRecords.size(); j++) {
            if (date.equals(dayRecords.get(j).getDate())) {
                hasDate = true;
                LogUtils.logInfo(logTag, date + " === 相等 === " + dayRecords.get(j).getDate());
                break;
            }
            LogUtils.logInfo(logTag, date + " === 不相等 === " + dayRecords.get(j).getDate());
            hasDate = false;

        }

        if (hasDate) {
            LogUtils.logInfo(logTag, date + " isHasDate = true  数据库中存在该日期 ");
        } else {
            // The placeholder has average, max and min all 0. updateHistoryMaxMin ignores zero
            // averages, so these days do not affect the weekly range.
            BloodOxygenDayBean beforeData = new BloodOxygenDayBean();
            beforeData.setDate(date);
            beforeData.setAverage(zero);
            beforeData.setMax(zero);
            beforeData.setMin(zero);

            List<BloodOxygenInfoBean> details = new ArrayList<>();
            // The placeholder has one zero reading per time in ChartConstants.detailTimes, so it
            // has the same shape as a stored day.
            for (int i = 0; i < ChartConstants.detailTimes.length; i++) {
                BloodOxygenInfoBean stepInfo = new BloodOxygenInfoBean();
                stepInfo.setTime(ChartConstants.detailTimes[i]);
                stepInfo.setValue(zero);
                details.add(stepInfo);
            }
            beforeData.setDetails(details);
            dayRecords.add(beforeData);

            LogUtils.logInfo(logTag, date + " isHasDate = false  数据库中不存在该日期 ");
        }

        // Sorts oldest first by parsing each date with DateUtil.dateFormat; dates that are null or
        // fail to parse sort before all valid ones.
        Collections.sort(dayRecords, new Comparator<BloodOxygenDayBean>() {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.dateFormat);

            private Date parseDate(BloodOxygenDayBean dayRecord) {
                if (dayRecord == null || dayRecord.getDate() == null) {
                    return null;
                }
                try {
                    return dateFormat.parse(dayRecord.getDate());
                } catch (ParseException e) {
                    return null;
                }
            }

            @Override
            public int compare(BloodOxygenDayBean o1, BloodOxygenDayBean o2) {

                Date date1 = parseDate(o1);
                Date date2 = parseDate(o2);
                // Two unparseable dates compare equal, which keeps their relative order since
                // Collections.sort is stable.
                if (date1 == null && date2 == null) {
                    return 0;
                } else if (date1 == null) {
                    return -1;
                } else if (date2 == null) {
                    return 1;
                } else {
                    return date1.compareTo(date2);
                }
            }
        });
    }

    /**
     * Shows the highest and lowest daily average among loaded days, counting only positive
     * averages.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateHistoryMaxMin() {

        List<Integer> results = new ArrayList<>();
        if (dayRecords.size() > 0) {

            for (int i = dayRecords.size() - 1; i >= 0; i--) {
                // Averages of 0, 97, 95, 0 and 98 give a maximum of 98% and a minimum of 95%; the
                // zero days are excluded.
                if (dayRecords.get(i).getAverage() > 0) {
                    results.add(dayRecords.get(i).getAverage());
                }
            }


            // If no day has a positive average, both fields show 0%.
            if (results.size() > 0) {
                Integer max = Collections.max(results);
                Integer min = Collections.min(results);

                tvHistoryMaxValue.setText(max + "%");
                tvHistoryMinValue.setText(min + "%");
            } else {
                tvHistoryMaxValue.setText("0%");
                tvHistoryMinValue.setText("0%");
            }
        } else {
            tvHistoryMaxValue.setText("0%");
            tvHistoryMinValue.setText("0%");
        }


    }

    /**
     * Plots one point per loaded day at x = list index with y = that day's average. The X
     * formatter relies on that index to look up the date.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showHistoryChart() {
        List<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < dayRecords.size(); i++) {
            float val = dayRecords.get(i).getAverage();
            // A placeholder day plots at 0, so missing days show as drops to the bottom of the
            // chart.
            yVals3.add(new Entry(i, val, Integer.valueOf(R.drawable.shape_line_point_light_red)));
        }
        //更新近一周最大最小血氧
        updateHistoryMaxMin();

        LineDataSet set1 = new LineDataSet(yVals3, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);

        set1.setLineWidth(2.0f);
        set1.setValueTextSize(9.0f);

        set1.setDrawFilled(true);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.enableDashedLine(10f, 0f, 0f);

        set1.setColor(getResources().getColor(R.color.colorLinePurple));
        set1.setHighlightLineWidth(1.5f);

        set1.setDrawVerticalHighlightIndicator(true);

        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.rgb(153, 153, 153));
        set1.enableDashedHighlightLine(10f, 10f, 0f);

        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_line_point_light_red);
            set1.setFillDrawable(drawable);

        } else {
            set1.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        mChartBloodOxygenHistory.setData(data);
        // Unlike the daily chart, a new dataset is built and set on every call; loadData is the
        // only caller.
        mChartBloodOxygenHistory.invalidate();
    }

}
