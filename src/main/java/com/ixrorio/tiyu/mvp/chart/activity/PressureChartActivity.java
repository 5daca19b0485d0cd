/*
 * Shows stored stress readings as two line charts: the readings of one selected day by time slot,
 * and one average per day across recent days. initData caches three thresholds from
 * DeviceDataManagerBean, then laodData loads all stored days from PressureInfoDaoUtils. For every
 * recent date with no stored day, getDBDate adds a zero-valued day. laodData then keeps only the
 * last seven days and builds both charts. historyList and currentIndex are shared state: the daily
 * chart, its x formatter, its selection listener and the previous/next arrows all read the day at
 * currentIndex, so currentIndex must be a valid index before refreshDailyView runs. Each value
 * shown gets one of three labels by comparing it with pressure_low and pressure_normal.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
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
import com.ixrorio.tiyu.db.pressure.PressureInfoBean;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureItemInfo;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView3;
import com.ixrorio.tiyu.weight.XYMarkerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Activity that hosts both charts and is registered as the gesture listener of each. Most gesture
 * callbacks only log; the gesture-end callback also clears the history chart's highlight.
 */
public class PressureChartActivity extends BaseCommonActivity implements
        OnChartGestureListener {
    protected final String TAG = PressureChartActivity.class.getSimpleName();
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.tv_time_data)
    TextView mTvTimeData;
    @BindView(R.id.tv_total_value)
    TextView mTvTotalValue;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.indicatorProgressBar)
    IndicatorProgressBarView3 mIndicatorView;

    //折线图
    @BindView(R.id.chart_blood_sugar_daily)
    LineChart mChartBloodSugarDaily;
    @BindView(R.id.tv_yj_dailyAveValue)
    TextView tvDailyAveValue;
    @BindView(R.id.tv_yj_dailyMaxValue)
    TextView tvDailyMaxValue;
    @BindView(R.id.tv_yj_dailyMinValue)
    TextView tvDailyMinValue;
    @BindView(R.id.tv_yj_dailyAveUnit)
    TextView tvDailyAveUnit;
    @BindView(R.id.tv_yj_dailyMaxUnit)
    TextView tvDailyMaxUnit;
    @BindView(R.id.tv_yj_dailyMinUnit)
    TextView tvDailyMinUnit;

    @BindView(R.id.rv_change_time_data)
    RecyclerView mRvChangeTimeData;

    /**
     * Adapter of the horizontal range selector. It is built once in initChangeTimeList and is not
     * otherwise read by the chart code.
     */
    private ChangeTimeDataAdapter changeTimeAdapter;
    @BindView(R.id.chart_blood_sugar_history)
    LineChart mChartBloodSugarHistory;
    @BindView(R.id.tv_yj_historyMaxValue)
    TextView tvHistoryMaxValue;
    @BindView(R.id.tv_yj_historyMinValue)
    TextView tvHistoryMinValue;
    @BindView(R.id.tv_yj_historyMaxUnit)
    TextView tvHistoryMaxUnit;
    @BindView(R.id.tv_yj_historyMinUnit)
    TextView tvHistoryMinUnit;
    /*数据及变量*/
    private PressureInfoDaoUtils dbHelper;
    /**
     * Copies of the thresholds taken once in initData and passed to the indicator bar. The band
     * labels instead compare against values re-read from DeviceDataManagerBean at each check.
     */
    private int pressureLow = 0;//压力的
    private int pressureNormal = 0;
    private int pressureHigh = 0;

    /**
     * Index into historyList of the day drawn in the daily chart. The first refresh sets it to the
     * last entry, and each arrow click moves it by one.
     */
    private int currentIndex = 0;//代表当前查看的是数组中的第几条数据
    /**
     * Days in ascending date order. laodData replaces it with the database result, pads it through
     * getDBDate, and then may replace it with a sublist of the last seven days.
     */
    List<PressureInfoBean> historyList = new ArrayList<>();

    /**
     * Written by the lookup loop in getDBDate and read right after that loop.
     */
    private boolean dateFound = false;

    /**
     * Makes sure historyList holds a day titled date. If no title matches, it appends a day with
     * average, max and min all 0 and one zero item per ChartConstants.timeTitles entry. It then
     * re-sorts the whole list by parsed date. laodData calls it once for each recent date, so
     * afterwards every recent date has an entry even if nothing was stored for it.
     */
    private void getDBDate(String date) {
        LogUtils.logInfo(TAG, "getDBDate ==>> " + date);
        //判断数据库中有没有该条日期，没有就创建
        for (int i = 0; i < historyList.size(); i++) {
            // Matching is exact string equality, so the date strings must use the same text format
            // as the stored titles.
            if (date.equals(historyList.get(i).getTitle())) {
                LogUtils.logInfo(TAG, date + " === 相等 === " + historyList.get(i).getTitle());
                // Stopping at the first match keeps a later non-matching title from setting
                // dateFound back to false.
                dateFound = true;
                break;
            } else {
                LogUtils.logInfo(TAG, date + " === 不相等 === " + historyList.get(i).getTitle());
                dateFound = false;
            }
        }
        if (dateFound) {
            LogUtils.logInfo(TAG, date + " isHasDate = true  数据库中存在该日期 ");
        } else {
            // This placeholder plots at 0 in the history chart. initHistoryAnalysis skips it
            // because its average is not positive.
            PressureInfoBean bean = new PressureInfoBean();
            bean.setTitle(date);
            bean.setPulse(0);//平均值
            bean.setSystolic(0);//最大值
            bean.setDiastolic(0);//最小值
            List<PressureItemInfo> list = new ArrayList<>();
            // One item per time slot title gives the daily chart a full x range even for a day
            // with no readings.
            for (int j = 0; j < ChartConstants.timeTitles.length; j++) {
                PressureItemInfo pressureItemInfo = new PressureItemInfo();
                pressureItemInfo.setTitle(ChartConstants.timeTitles[j]);
                pressureItemInfo.setValue(0);
                list.add(pressureItemInfo);
            }
            bean.setItems(list);

            // The day is added at the end of the list; the sort below moves it into date order.
            historyList.add(bean);
            LogUtils.logInfo(TAG, date + " isHasDate = false  数据库中不存在该日期 ");
        }
        // Collections.sort is stable, so beans whose dates compare equal keep their relative
        // order. The comparator builds its own SimpleDateFormat on every call of getDBDate.
        Collections.sort(historyList, new Comparator<PressureInfoBean>() {
            SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtil.dateFormat);

            // Returns null if the bean or its title is null, or if the title does not parse with
            // DateUtil.dateFormat. The ParseException is swallowed.
            private Date formatDate(PressureInfoBean data) {
                Date date = null;
                if (data != null && data.getTitle() != null) {
                    try {
                        date = timeFormat.parse(data.getTitle());
                    } catch (ParseException e) {
                    }
                }
                return date;
            }

            @Override
            public int compare(PressureInfoBean o1, PressureInfoBean o2) {
                Date date1 = formatDate(o1);
                Date date2 = formatDate(o2);
                // Null or unparsable dates sort before every valid date, and two of them compare
                // as equal. Example: titles [bad, later, earlier] sort to [bad, earlier, later].
                if (date1 == null && date2 == null) {
                    return 0;
                }
                if (date1 == null) {
                    return -1;
                }
                if (date2 == null) {
                    return 1;
                }
                return date1.compareTo(date2);
            }
        });
    }

    /**
     * Fills the history max and min labels from the daily averages (getPulse) in historyList,
     * skipping days whose average is 0 or below. Zeroed placeholder days therefore never become
     * the minimum. Example: averages 0, 40, 65 give max 65 and min 40. If no day has a positive
     * average, both values read 0 and the band labels keep their previous text.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initHistoryAnalysis() {
        //历史数据中取平均、最大、最小值
        List<Integer> historyAverageList = new ArrayList<>();

        if (historyList.size() > 0) {
            //反向循环，取历史数据中大于0的平均值
            for (int i = historyList.size() - 1; i >= 0; i--) {
                // The list is walked backwards, which only changes the order of the values logged
                // below, not the max or min.
                if (historyList.get(i).getPulse() > 0) {
                    historyAverageList.add(historyList.get(i).getPulse());
                }
            }
            if (historyAverageList.size() > 0) {
                for (int i = 0; i < historyAverageList.size(); i++) {
                    LogUtils.logInfo(TAG, "historyAverageValue = " + historyAverageList.get(i));
                }
                // Both values are strictly positive here because of the filter above, so the first
                // band check's >= 0 test always holds.
                int historyMaxValue = Collections.max(historyAverageList);
                int historyMinValue = Collections.min(historyAverageList);
                tvHistoryMaxValue.setText(historyMaxValue + "");
                tvHistoryMinValue.setText(historyMinValue + "");
                // The bands are [0, pressure_low) for the first label, [pressure_low,
                // pressure_normal) for the second, and >= pressure_normal for the third. Example:
                // with low 30 and normal 60, a max of 65 gets the third label.
                if (historyMaxValue >= 0 && historyMaxValue < DeviceDataManagerBean.getInstance().getPressure_low()) {
                    tvHistoryMaxUnit.setText(" 放松");
                } else if (historyMaxValue >= DeviceDataManagerBean.getInstance().getPressure_low() && historyMaxValue < DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvHistoryMaxUnit.setText(" 正常");
                } else if (historyMaxValue >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvHistoryMaxUnit.setText(" 偏高");
                }

                if (historyMinValue >= 0 && historyMinValue < DeviceDataManagerBean.getInstance().getPressure_low()) {
                    tvHistoryMinUnit.setText(" 放松");
                } else if (historyMinValue >= DeviceDataManagerBean.getInstance().getPressure_low() && historyMinValue < DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvHistoryMinUnit.setText(" 正常");
                } else if (historyMinValue >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvHistoryMinUnit.setText(" 偏高");
                }
            } else {
                tvHistoryMaxValue.setText("0");
                tvHistoryMinValue.setText("0");
            }
        } else {
            tvHistoryMaxValue.setText("0");
            tvHistoryMinValue.setText("0");
        }
    }


    /**
     * Sets up a horizontal selector with the single option 近1周. Its child-click listener only
     * moves the adapter's selected position; it does not call either chart refresh here.
     */
    private void initChangeTimeList() {
        //分时数据
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        List<String> stringList = new ArrayList<>();
        stringList.add("近1周");
        // ChangeTimeDataAdapter.stepsType is passed as the adapter's type argument, reused here
        // unchanged.
        changeTimeAdapter = new ChangeTimeDataAdapter(R.layout.item_change_time_data, stringList, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(changeTimeAdapter);
        changeTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> changeTimeAdapter.setSelectedPosition(position));
    }

    /**
     * Configures the single-day chart: drag but no scaling, a highlight point on touch, a left
     * axis starting at 0 with dashed grid lines, no right axis, no markers and no legend form. It
     * must run after historyList is filled, because the x label formatter is chosen from the list
     * size.
     */
    private void initDailyChart() {
        this.mChartBloodSugarDaily.setOnChartGestureListener(this);
        // Selecting a point updates the big value, the time, the band label and the indicator bar
        // to that point.
        this.mChartBloodSugarDaily.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtils.logDebug("onValueSelected Entry selected", e.toString());
                LogUtils.logDebug("onValueSelected Highlight selected", h.toString());
                //选中某个点
                mTvTotalValue.setText(((int) h.getY() + ""));
                // The value text shows the y value cut to an int, but the band checks below
                // compare the raw float. Example: 29.6 displays as 29 and is tested as 29.6.
                LogUtils.logInfo("onValueSelected (int)h.getY() = ", (int) h.getY() + " / getPressure_normal = " + DeviceDataManagerBean.getInstance().getPressure_normal());
                if (h.getY() >= 0 && h.getY() < DeviceDataManagerBean.getInstance().getPressure_low()) {
                    tvUnit.setText("放松");
                } else if (h.getY() >= DeviceDataManagerBean.getInstance().getPressure_low() && h.getY() < DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvUnit.setText("正常");
                } else if (h.getY() >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvUnit.setText("偏高");
                }

                // A daily entry's x is the item index, so casting it back gives the matching item
                // of the day at currentIndex.
                mTvTimeData.setText(historyList.get(currentIndex).getItems().get((int) h.getX()).getTitle());

                // The indicator gets the thresholds cached in initData and the raw float y.
                mIndicatorView.setValuesWithType(pressureLow, pressureNormal, pressureHigh, h.getY(), "");
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // no description text
        this.mChartBloodSugarDaily.setDrawGridBackground(false);
        this.mChartBloodSugarDaily.getDescription().setEnabled(false);

        // enable touch gestures
        this.mChartBloodSugarDaily.setTouchEnabled(true);
        // enable scaling and dragging
        this.mChartBloodSugarDaily.setDragEnabled(true);
        this.mChartBloodSugarDaily.setScaleEnabled(false);

        //no data text
        this.mChartBloodSugarDaily.setNoDataText("暂无数据");
        //文字的颜色
        this.mChartBloodSugarDaily.setNoDataTextColor(Color.GRAY);

        //绘制高亮点
        this.mChartBloodSugarDaily.setDrawHighlightPoint(true);
        // Inner and stroke radii are given in dp and converted to pixels for the current display.
        this.mChartBloodSugarDaily.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        //点击后背景圆的半径
        this.mChartBloodSugarDaily.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));
        //点击后的背景颜色，使用透明色
        String colorStr = "#4DFE4900";
        this.mChartBloodSugarDaily.setHighLightPointColor(colorStr);

        XAxis xAxis = this.mChartBloodSugarDaily.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//轴位置在图表的哪边 bottom or top
        xAxis.setTextColor(getResources().getColor(R.color.textSecondary));
        xAxis.setTextSize(10f); //设置字体大小
        //x轴的数字个数
        xAxis.setLabelCount(5, true);
        // With at most one day, labels come from ChartConstants.dailyXLabels. Otherwise the lambda
        // reads currentIndex each time it draws, so labels follow the day chosen with the arrows.
        // Each x value is turned into that index's item title.
        if (historyList.size() <= 1) {
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(ChartConstants.dailyXLabels));
        } else {
            xAxis.setValueFormatter((value, axis) -> historyList.get(currentIndex).getItems().get((int) value).getTitle());
        }

        //排版
        YAxis leftAxis = this.mChartBloodSugarDaily.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(true);
        // The y axis is pinned to 0 at the bottom. Granularity 5 keeps the gap between y labels at
        // 5 or more, spread over 5 forced labels.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(5f);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawLimitLinesBehindData(false);//隐藏网格
        leftAxis.setTextColor(getResources().getColor(R.color.textSecondary));
        leftAxis.setTextSize(12f);

        YAxis rightAxis = this.mChartBloodSugarDaily.getAxisRight();
        rightAxis.setXOffset(5f);
        this.mChartBloodSugarDaily.setExtraRightOffset(30f);
        rightAxis.setEnabled(false);

        this.mChartBloodSugarDaily.getAxisLeft().setDrawAxisLine(false);
        this.mChartBloodSugarDaily.getAxisLeft().setDrawGridLines(true);
        this.mChartBloodSugarDaily.getXAxis().setDrawGridLines(false);
        this.mChartBloodSugarDaily.getAxisLeft().setGridColor(getResources().getColor(R.color.colorYellow));
        this.mChartBloodSugarDaily.getAxisLeft().setGridLineWidth(1.5f);

        // Markers are off on the daily chart; selection feedback goes through the text views and
        // the indicator instead.
        this.mChartBloodSugarDaily.setDrawMarkers(false);

        // get the legend
        Legend l = this.mChartBloodSugarDaily.getLegend();
        //设置底部的图表说明
        l.setForm(Legend.LegendForm.NONE);
    }

    /**
     * Configures the multi-day chart of daily averages, with the x value being the index into
     * historyList. Its selection listener does nothing, and a marker view is attached for selected
     * points. It reads the list size, so it must run after laodData has trimmed the list.
     */
    private void initHistoryChart() {
        this.mChartBloodSugarHistory.setOnChartGestureListener(this);
        this.mChartBloodSugarHistory.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // no description text
        this.mChartBloodSugarHistory.setDrawGridBackground(false);
        this.mChartBloodSugarHistory.getDescription().setEnabled(false);

        // enable touch gestures
        this.mChartBloodSugarHistory.setTouchEnabled(true);
        // enable scaling and dragging
        this.mChartBloodSugarHistory.setDragEnabled(true);
        this.mChartBloodSugarHistory.setScaleEnabled(false);

        //绘制高亮点
        this.mChartBloodSugarHistory.setDrawHighlightPoint(true);
        this.mChartBloodSugarHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        //点击后背景圆的半径
        this.mChartBloodSugarHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));
        //点击后的背景颜色，使用透明色
        String colorStr = "#4DFE4900";
        this.mChartBloodSugarHistory.setHighLightPointColor(colorStr);

        //no data text placeholder
        this.mChartBloodSugarHistory.setNoDataText("");
        //文字的颜色
        this.mChartBloodSugarHistory.setNoDataTextColor(Color.WHITE);

        XAxis xAxis = this.mChartBloodSugarHistory.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//轴位置在图表的哪边 bottom or top
        xAxis.setTextColor(getResources().getColor(R.color.textSecondary));
        xAxis.setTextSize(10f); //设置字体大小
        //x轴的数字个数
        int daysCount = historyList.size();
        // With an empty list the no-data text changes from the empty default to a gray
        // placeholder.
        if (daysCount == 0) {
            this.mChartBloodSugarHistory.setNoDataText("暂无数据");
            this.mChartBloodSugarHistory.setNoDataTextColor(Color.GRAY);
        }
        // With two or more days the x axis ends at the last index; for example, 7 days give a
        // range of 0 to 6.
        if (daysCount > 1) {
            xAxis.setAxisMaximum(historyList.size() - 1);
        }
        // At most 3 labels, forced and spread evenly over the axis. Example: 7 days give labels at
        // 0, 3 and 6; 2 days give 2 labels.
        if (daysCount > 3) {
            daysCount = 3;
        }
        //x轴最多显示3个值
        xAxis.setLabelCount(daysCount, true);

        // Turns an x value into that day's title, and values at or past the list size give an
        // empty label.
        xAxis.setValueFormatter((value, axis) -> {
            // This branch covers a one-day list whose formatter is asked for -1, returning the
            // only title instead of indexing with -1.
            if (historyList.size() == 1 && historyList.size() > (int) value && (int) value == -1) {
                return historyList.get(0).getTitle();
            } else if (historyList.size() > (int) value) {
                return historyList.get((int) value).getTitle();
            } else {
                return "";
            }
        });

        //y轴
        YAxis leftAxis = this.mChartBloodSugarHistory.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setGranularity(5f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(false);//隐藏网格
        leftAxis.setTextColor(getResources().getColor(R.color.textSecondary));
        leftAxis.setTextSize(12f);
        leftAxis.setLabelCount(5, true);//显示5个y轴值

        YAxis rightAxis = this.mChartBloodSugarHistory.getAxisRight();
        rightAxis.setXOffset(5f);
        this.mChartBloodSugarHistory.setExtraRightOffset(30f);
        this.mChartBloodSugarHistory.setExtraLeftOffset(10f);
        rightAxis.setEnabled(false);

        this.mChartBloodSugarHistory.getAxisLeft().setDrawAxisLine(false);
        this.mChartBloodSugarHistory.getAxisLeft().setDrawGridLines(true);
        this.mChartBloodSugarHistory.getXAxis().setDrawGridLines(false);
        this.mChartBloodSugarHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.colorYellow));
        this.mChartBloodSugarHistory.getAxisLeft().setGridLineWidth(1.5f);

        // The marker gets the same x formatter and the label text 压力, so it can name the day of
        // the selected point.
        XYMarkerView mv = new XYMarkerView(this, R.layout.custom_marker_view, xAxis.getValueFormatter(), "压力");
        mv.setChartView(this.mChartBloodSugarHistory); // For bounds control
        this.mChartBloodSugarHistory.setMarker(mv); // Set the marker to the chart

        // get the legend
        Legend l = this.mChartBloodSugarHistory.getLegend();
        //设置底部的图表说明
        l.setForm(Legend.LegendForm.NONE);
    }

    /**
     * Builds historyList and then draws both charts. The order matters: the list must be padded
     * and trimmed before initDailyChart and initHistoryChart read its size. Both charts must also
     * be configured before refreshDailyView and refreshHistoryChart set their data.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void laodData() {
        List<Integer> pulse = new ArrayList<>();
        ChartConstants.initRecentDates();
        //生成日期列表
        List<String> dateList = ChartConstants.recentDates;
        pulse.clear();
        //查询数据库中的所有数据
        dbHelper = new PressureInfoDaoUtils(PressureChartActivity.this);
        if (dbHelper != null) {
            // Loads the stored days; the loop below pads this list with one zeroed day for every
            // recent date not already present.
            historyList = dbHelper.loadAllSortedByDate();
            for (int i = 0; i < dateList.size(); i++) {
                getDBDate(dateList.get(i));
            }

            //截取一周数据显示
            int dateCount = historyList.size();
            int dateCount1 = historyList.size() - 7;
            // After padding the list is non-empty as long as recentDates has an entry, which this
            // read of the last element relies on. Being last in date order, this element is the
            // newest day.
            PressureInfoBean bean = historyList.get(dateCount - 1);
            // If the newest day is today there is no later day, so the next arrow is hidden.
            if (DateUtil.isToday(bean.getTitle())) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            } else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }

            // Keeps only the newest seven days. Example: 10 days give dateCount1 = 3 and
            // subList(3, 10), the old indexes 3 to 9. subList returns a view backed by the loaded
            // list.
            if (dateCount > 7) {
                historyList = historyList.subList(dateCount1, dateCount);
            }
            //打印数据库中压力历史数据
            LogUtils.logDebug(TAG, "\n 查询【压力历史数据表】共：" + dbHelper.loadAllSortedByDate().size() + "条");
            // Debug logging of every stored day and, for days with more than one item, each item.
            // It reads the database again rather than historyList, so it lists stored rows only,
            // without placeholders.
            for (int i = 0; i < dbHelper.loadAllSortedByDate().size(); i++) {
                LogUtils.logDebug(TAG, "\n 查询【压力历史数据详情表】 / 时间 = " + dbHelper.loadAllSortedByDate().get(i).getTitle() + " / 平均值 = " + dbHelper.loadAllSortedByDate().get(i).getPulse() +
                        " / 最大值 = " + dbHelper.loadAllSortedByDate().get(i).getSystolic() + " / getMin = " + dbHelper.loadAllSortedByDate().get(i).getDiastolic() + " / getDetails = " + dbHelper.loadAllSortedByDate().get(i).getItems().size());
                if (dbHelper.loadAllSortedByDate().get(i).getItems() != null && dbHelper.loadAllSortedByDate().get(i).getItems().size() > 1) {
                    for (int j = 0; j < dbHelper.loadAllSortedByDate().get(i).getItems().size(); j++) {
                        LogUtils.logDebug(TAG, "\n 查询【压力历史数据详情表】 / 时间 = " + dbHelper.loadAllSortedByDate().get(i).getItems().get(j).getTitle() + " / 压力值 = " + dbHelper.loadAllSortedByDate().get(i).getItems().get(j).getValue());
                    }
                }

            }

        } else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        // Configures both charts before filling them. Each refresh creates its chart's data set on
        // the first call and reuses it afterwards.
        initDailyChart();
        initHistoryChart();
        refreshDailyView(false);
        refreshHistoryChart();
    }

    /**
     * Redraws the daily chart and its text for the day at currentIndex. With isClick false and a
     * non-empty list, it shows the arrow and both charts and jumps to the newest day. With isClick
     * true, it keeps the index set by onViewClicked.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void refreshDailyView(boolean isClick) {
        stopLoading();

        // Only this first-load path makes the previous arrow visible; the other arrow changes come
        // from the end checks below and from onViewClicked.
        if (!isClick && historyList.size() > 0) {
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mChartBloodSugarDaily.setVisibility(View.VISIBLE);
            mChartBloodSugarHistory.setVisibility(View.VISIBLE);
            currentIndex = historyList.size() - 1;
        }

        // An arrow is hidden when the index is at either end of the list. Example: with 7 days,
        // index 0 hides previous and index 6 hides next.
        if (currentIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }
        if (currentIndex == historyList.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        ArrayList<Entry> values = new ArrayList<>();
        mTvCurrentDate.setText(historyList.get(currentIndex).getTitle());
        // Each entry has the item index as x and the item value as y.
        for (float i = 0; i < historyList.get(currentIndex).getItems().size(); i++) {
            float val;
            val = historyList.get(currentIndex).getItems().get((int) i).getValue();
            // 不显示当前点和下一个点的差异值，都显示为前一个点的值
            if ("24:00".equals(historyList.get(currentIndex).getItems().get((int) i).getTitle())) {
                // This relies on a 24:00 item never being at index 0. That entry gets no data
                // object, while every other entry carries the drawable id as its data.
                val = historyList.get(currentIndex).getItems().get((int) i - 1).getValue();
                values.add(new Entry(i, val));
            } else {
                values.add(new Entry(i, val, Integer.valueOf(R.drawable.dot_gradient_white)));
            }

        }

        //最后一个值
        for (int i = historyList.get(currentIndex).getItems().size() - 1; i >= 0; i--) {
            // Scans backwards for the latest item with a positive value, shows its time, value,
            // band and indicator, then stops. Each zero item passed on the way resets the display
            // to 00:00, 0 and the first label. Example: values [0, 30, 0] reset at index 2, then
            // show 30 from index 1; an all-zero day ends showing the reset values.
            if (historyList.get(currentIndex).getItems().get(i).getValue() > 0) {
                mTvTimeData.setText(historyList.get(currentIndex).getItems().get(i).getTitle());
                mTvTotalValue.setText("" + historyList.get(currentIndex).getItems().get(i).getValue());
                if (historyList.get(currentIndex).getItems().get(i).getValue() >= 0 && historyList.get(currentIndex).getItems().get(i).getValue() < DeviceDataManagerBean.getInstance().getPressure_low()) {
                    tvUnit.setText("放松");
                } else if (historyList.get(currentIndex).getItems().get(i).getValue() >= DeviceDataManagerBean.getInstance().getPressure_low() && historyList.get(currentIndex).getItems().get(i).getValue() < DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvUnit.setText("正常");
                } else if (historyList.get(currentIndex).getItems().get(i).getValue() >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    tvUnit.setText("偏高");
                }
                mIndicatorView.setValuesWithType(pressureLow, pressureNormal, pressureHigh, historyList.get(currentIndex).getItems().get(i).getValue(), "");
                break;
            } else {
                mTvTimeData.setText(String.format("%02d:%02d", 0, 0));
                mTvTotalValue.setText("0");
                tvUnit.setText("放松");
                mIndicatorView.setValuesWithType(pressureLow, pressureNormal, pressureHigh, 0, "");
            }
        }

        // The summary row shows the bean's pulse, systolic and diastolic fields as the day's
        // average, max and min.
        tvDailyAveValue.setText("" + historyList.get(currentIndex).getPulse());
        tvDailyMaxValue.setText("" + historyList.get(currentIndex).getSystolic());
        tvDailyMinValue.setText("" + historyList.get(currentIndex).getDiastolic());

        // Each of the three figures gets a band label from the same thresholds. A negative value
        // matches no branch and leaves the previous label in place.
        int historyAveValue = historyList.get(currentIndex).getPulse();
        if (historyAveValue >= 0 && historyAveValue < DeviceDataManagerBean.getInstance().getPressure_low()) {
            tvDailyAveUnit.setText(" 放松");
        } else if (historyAveValue >= DeviceDataManagerBean.getInstance().getPressure_low() && historyAveValue < DeviceDataManagerBean.getInstance().getPressure_normal()) {
            tvDailyAveUnit.setText(" 正常");
        } else if (historyAveValue >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
            tvDailyAveUnit.setText(" 偏高");
        }
        int historyHighValue = historyList.get(currentIndex).getSystolic();
        if (historyHighValue >= 0 && historyHighValue < DeviceDataManagerBean.getInstance().getPressure_low()) {
            tvDailyMaxUnit.setText(" 放松");
        } else if (historyHighValue >= DeviceDataManagerBean.getInstance().getPressure_low() && historyHighValue < DeviceDataManagerBean.getInstance().getPressure_normal()) {
            tvDailyMaxUnit.setText(" 正常");
        } else if (historyHighValue >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
            tvDailyMaxUnit.setText(" 偏高");
        }
        int historyLowValue = historyList.get(currentIndex).getDiastolic();
        if (historyLowValue >= 0 && historyLowValue < DeviceDataManagerBean.getInstance().getPressure_low()) {
            tvDailyMinUnit.setText(" 放松");
        } else if (historyLowValue >= DeviceDataManagerBean.getInstance().getPressure_low() && historyLowValue < DeviceDataManagerBean.getInstance().getPressure_normal()) {
            tvDailyMinUnit.setText(" 正常");
        } else if (historyLowValue >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
            tvDailyMinUnit.setText(" 偏高");
        }
        // After the first refresh the chart already has one data set. Only its values are swapped,
        // then the data and the chart are told to recalculate before redrawing.
        if (mChartBloodSugarDaily.getData() != null &&
                ((LineData) mChartBloodSugarDaily.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) mChartBloodSugarDaily.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((LineData) mChartBloodSugarDaily.getData()).notifyDataChanged();
            mChartBloodSugarDaily.notifyDataSetChanged();
            mChartBloodSugarDaily.invalidate();
        } else {
            // The first call builds the style: a smooth cubic line, no circles or value text, a
            // filled area, and highlighting turned off on the set itself.
            LineDataSet set1;
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(false);
            set1.setLineWidth(2f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // A dash length of 10 with a gap of 0 draws the line as one continuous stroke.
            set1.enableDashedLine(10.0f, 0.0f, 0.0f);
            set1.setColor(getResources().getColor(R.color.textSecondary77));
            set1.setHighlightLineWidth(1.5f);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10f, 10f, 0f);

            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.dot_gradient_white);
                set1.setFillDrawable(drawable);
            } else {
                // everything else
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mChartBloodSugarDaily.setData(data);
            mChartBloodSugarDaily.invalidate();
        }
    }

    /**
     * Plots one point per day in historyList, with x as the list index and y as that day's average
     * (getPulse). It then refreshes the history max and min labels. Placeholder days plot at 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void refreshHistoryChart() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            float aveVal = (float) historyList.get(i).getPulse();
            values.add(new Entry((float) i, aveVal, Integer.valueOf(R.drawable.dot_gradient_white)));
        }
        // The max/min analysis reads historyList only, so it can run before the chart's data is
        // replaced.
        initHistoryAnalysis();

        // Same reuse rule as the daily chart: swap values in the existing data set if there is
        // one; otherwise build and style a new set.
        if (mChartBloodSugarHistory.getData() != null &&
                ((LineData) mChartBloodSugarHistory.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) mChartBloodSugarHistory.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((LineData) mChartBloodSugarHistory.getData()).notifyDataChanged();
            mChartBloodSugarHistory.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(false);
            set1.setLineWidth(2f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set1.enableDashedLine(10.0f, 0.0f, 0.0f);
            set1.setColor(getResources().getColor(R.color.textSecondary77));
            set1.setHighlightLineWidth(1.5f);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10f, 10f, 0f);

            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.dot_gradient_white);
                set1.setFillDrawable(drawable);
            } else {
                // everything else
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mChartBloodSugarHistory.setData(data);
            mChartBloodSugarHistory.invalidate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pressure_chart;
    }

    /**
     * Tints the status bar through ImmersionBar with dark icons, using viewStatusBar as the view
     * that occupies the status bar area.
     */
    @Override
    public void initView() {
        //设置状态栏
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.gray_bg);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    /**
     * Caches the thresholds, builds the range selector, title and back button, and then calls
     * laodData. The database load in laodData runs on the thread that calls initData.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {
        //压力范围
        pressureLow = DeviceDataManagerBean.getInstance().getPressure_low();
        pressureNormal = DeviceDataManagerBean.getInstance().getPressure_normal();
        pressureHigh = DeviceDataManagerBean.getInstance().getPressure_high();

        initChangeTimeList();

        setTitle("压力");
        initBackButton();

        this.laodData();
    }

    /**
     * Moves the shown day by one. If the new index is inside historyList, both arrows are made
     * visible and clickable and the day is redrawn; refreshDailyView then hides whichever arrow
     * now sits at an end.
     */
    @OnClick({R.id.iv_change_next_day, R.id.iv_change_previous_day})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_next_day:
                if (this.historyList != null && this.historyList.size() > 0) {
                    // Example with 7 days at index 6: next raises the index to 7, hides next and
                    // returns. A later previous click brings it back to 6, the last valid day.
                    currentIndex += 1;
                    if (currentIndex < historyList.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        refreshDailyView(true);
                    } else {
                        // The out-of-range index is kept, and nothing is redrawn on this path.
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                        return;
                    }
                }
                break;
            case R.id.iv_change_previous_day:
                if (this.historyList != null && this.historyList.size() > 0) {
                    // Example at index 0: previous lowers the index to -1 and hides previous. A
                    // later next click brings it back to 0.
                    currentIndex -= 1;
                    if (currentIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        refreshDailyView(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * The gesture callbacks of both charts only write to the log, except gesture end.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            // Any gesture other than a single tap clears the highlight of the history chart only;
            // the daily chart keeps its selection.
            this.mChartBloodSugarHistory.highlightValues(null);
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

}
