/*
 * Shows a screen of stored blood sugar readings as two line charts: one day's time-slot readings,
 * and one point per day for the recent days. loadRecords reads the stored records and adds a
 * zero-filled record for each date in ChartConstants.dateLabels that has none. It sorts them by
 * date, keeps at most the last seven, configures both charts, and then fills them. The previous
 * and next arrows move currentIndex and redraw only the daily chart. dayRecords and currentIndex
 * are shared by the update methods, the axis formatters and the selection listener, which read
 * them when the chart draws, not when the chart is set up.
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
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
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
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView;
import com.ixrorio.tiyu.weight.XYMarkerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

//数据围绕日期变化
public class BloodSugarChartActivity extends BaseCommonActivity implements OnChartGestureListener {

    /**
     * Tag passed to every LogUtils call in this activity.
     */
    protected final String logTag = BloodSugarChartActivity.class.getSimpleName();
    /**
     * The two arrow buttons page through dayRecords; updateDailyView and onViewClicked switch
     * their visibility.
     */
    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    /**
     * Header time label, value and indicator; updateDailyView fills them with the day's latest
     * non-zero reading, and the daily chart's selection listener fills them with the tapped point.
     */
    @BindView(R.id.tv_time_data)
    TextView mTvTimeData;
    @BindView(R.id.tv_total_rate_value)
    TextView mTvTotalRateValue;
    @BindView(R.id.indicator_view)
    IndicatorProgressBarView mIndicatorView;

    @BindView(R.id.rv_change_time_data)
    RecyclerView mRvChangeTimeData;
    @BindView(R.id.chart_blood_sugar_daily)//日数据折线图表
    LineChart mChartBloodSugarDaily;

    /**
     * Summary texts for the selected day, filled from the record's fasting, glucose and postMeal
     * values in that order.
     */
    @BindView(R.id.tv_daily_ave_value)
    TextView tvDailyAveValue;//日平均值
    @BindView(R.id.tv_daily_max_value)
    TextView tvDailyMaxValue;//日最大值
    @BindView(R.id.tv_daily_min_value)
    TextView tvDailyMinValue; //日最小值

    @BindView(R.id.chart_blood_sugar_history)//历史数据表
    LineChart mChartBloodSugarHistory;

    /**
     * History extremes, computed by updateHistoryStats from fasting values above zero only.
     */
    @BindView(R.id.tv_history_max_value)
    TextView tvHistoryMaxValue;//历史最大值
    @BindView(R.id.tv_history_min_value)
    TextView tvHistoryMinValue;//历史最小值


    /**
     * Thresholds read once in initData and passed as floats to the indicator view with each value
     * it shows; they stay 0 until then.
     */
    private double bloodSugarLow = 0;//血糖低值
    private double bloodSugarNormal = 0;//血糖正常值
    private double bloodSugarHigh = 0;//血糖高值
    /**
     * Index into dayRecords of the day drawn by the daily chart; a non-paging refresh resets it to
     * the last (latest) record.
     */
    private int currentIndex = 0;//当前选中的坐标索引 默认选中一周的最后一天即今天
    /**
     * Replaced in loadRecords by the stored list, then padded, sorted by date ascending, and
     * possibly cut down to a subList view of its last seven records.
     */
    List<BloodSugarRecord> dayRecords = new ArrayList<>();  //获取要显示的日期数据列表
    /**
     * Written by the loop in ensureDateRecord; when dayRecords is empty the loop does not run, so
     * the flag keeps its earlier value (false at first).
     */
    private boolean hasDate = false;//判断日期是否存在

    /**
     * Adapter of the horizontal time-range list; it holds the selected position.
     */
    private ChangeTimeDataAdapter changeTimeAdapter;

    /**
     * Created anew on every loadRecords call.
     */
    private BloodSugarManager dbHelper;

    /**
     * The order matters: thresholds must be read before loadRecords, because loadRecords ends in
     * updateDailyView, which hands them to the indicator view.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {

        // Low, normal and high limits come from the shared device-settings singleton, not from the
        // stored records.
        bloodSugarLow = DeviceDataManagerBean.getInstance().getBlood_sugar_low();
        bloodSugarNormal = DeviceDataManagerBean.getInstance().getBlood_sugar_normal();
        bloodSugarHigh = DeviceDataManagerBean.getInstance().getBlood_sugar_high();

        initChangeTimeList();
        setTitle("血糖");
        initBackButton();
        // Loads, pads and trims the records, then configures and fills both charts.
        loadRecords(); //初始化图表数据

    }

    @Override
    public void initView() {
        // Settings collect on the ImmersionBar builder and take effect only when init() is called,
        // with viewStatusBar acting as the status-bar view.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.default_activity_title_bg_main);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarView(viewStatusBar);
        immersionBar.init();
    }

    /* 判断日期是否存在血糖日数据 */
    private void ensureDateRecord(String time) {

        // Matches on exact string equality of the record note, so the stored note format must be
        // the same as the date label format or every date gets a placeholder.
        LogUtils.logInfo(logTag, "getDBDate ==>> " + time);

        for (int i = 0; i < dayRecords.size(); i++) {
            // The first match sets the flag and stops the scan; any miss before it only writes
            // false, which a later match overwrites.
            if (time.equals(dayRecords.get(i).getNote())) {
                LogUtils.logInfo(logTag, time + " === 相等 === " + dayRecords.get(i).getNote());
                hasDate = true;
                break;
            } else {
                LogUtils.logInfo(logTag, time + " === 不相等 === " + dayRecords.get(i).getNote());
                hasDate = false;
            }
        }

        if (hasDate) {
            LogUtils.logInfo(logTag, time + " isHasDate = true  数据库中存在该日期 ");
        } else {
            //没有该日期数据 自动补齐
            BloodSugarRecord temp = new BloodSugarRecord();
            // A placeholder has zero fasting, glucose and postMeal values, so updateHistoryStats
            // skips it and the summaries show 0.0 for it.
            temp.setNote(time);
            temp.setFasting(0.0);
            temp.setGlucose(0.0);
            temp.setPostMeal(0.0);
            List<BloodSugarItem> items = new ArrayList<>();
            // The placeholder gets one zero-valued item per ChartConstants.timeSlots entry, so the
            // daily chart and its label formatter can index its items by x position.
            for (int x = 0; x < ChartConstants.timeSlots.length; x++) {
                BloodSugarItem item = new BloodSugarItem();
                item.setLabel(ChartConstants.timeSlots[x]);
                item.setValue(0.0);
                items.add(item);
            }
            temp.setItems(items);
            // Appended at the end, so the sort below is needed to put it in date order, e.g.
            // stored [B] plus missing earlier date A gives [B, A], then [A, B].
            dayRecords.add(temp);
            LogUtils.logInfo(logTag, time + " isHasDate = false  数据库中不存在该日期 ");
        }

        // 排序
        Collections.sort(dayRecords, new Comparator<BloodSugarRecord>() {
            // Notes are parsed with DateUtil.dateFormat; one formatter is created per sort call
            // and shared by every comparison in it.
            private final SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.dateFormat);

            private Date parseDate(BloodSugarRecord record) {
                // Null records, null notes and notes that do not parse all yield null, which
                // compare treats as the smallest date.
                if (record == null || record.getNote() == null) {
                    return null;
                }
                try {
                    return sdf.parse(record.getNote());
                } catch (ParseException e) {
                    // 日期格式有误时视为无效
                    return null;
                }
            }

            // Gives the order: unparseable or null dates first, then valid dates ascending;
            // Collections.sort is stable, so several invalid records keep their relative order.
            @Override
            public int compare(BloodSugarRecord record1, BloodSugarRecord record2) {
                // 1. 解析日期，处理 null 情况
                Date date1 = parseDate(record1);
                Date date2 = parseDate(record2);

                // 2. 处理解析失败或为 null 的情况
                if (date1 == null && date2 == null) {
                    return 0; // 两者都为 null或解析失败，视为相等
                }
                if (date1 == null) {
                    // Example: a note that fails to parse against a valid date returns -1, so the
                    // bad record sorts before every dated one.
                    return -1; // date1 为 null 或解析失败，视为更小 (放在前面)
                }
                if (date2 == null) {
                    return 1; // date2 为 null 或解析失败，视为更大 (date1 放在后面)
                }

                // 3. 直接比较日期
                return date1.compareTo(date2);
            }
        });
    }

    /**
     * 更新历史数据显示
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateHistoryStats() {

        // Collects each record's fasting value that is above zero; iterating from the end does not
        // affect max or min.
        List<Double> historyAverageValue = new ArrayList<>();

        if (dayRecords.size() > 0) {
            //获取每天平均值
            for (int i = dayRecords.size() - 1; i >= 0; i--) {
                // Fasting is the same per-day value that updateHistoryChart plots, so the texts
                // match the history line's highest and lowest non-zero points.
                if (dayRecords.get(i).getFasting() > 0) {
                    historyAverageValue.add(dayRecords.get(i).getFasting());
                }
            }

            if (historyAverageValue.size() > 0) {
                for (int i = 0; i < historyAverageValue.size(); i++) {
                    LogUtils.logInfo(logTag, "historyAverageValue = " + historyAverageValue.get(i));
                }
                // The list has at least one value here, so max and min cannot throw; each prints
                // with Double's string form, e.g. 5.6 becomes "5.6".
                Double max = Collections.max(historyAverageValue);
                Double min = Collections.min(historyAverageValue);
                tvHistoryMaxValue.setText(max + "");
                tvHistoryMinValue.setText(min + "");
            } else {
                // A week made only of placeholders or zero readings falls here and shows 0.0 for
                // both.
                tvHistoryMaxValue.setText("0.0");
                tvHistoryMinValue.setText("0.0");
            }
        } else {
            tvHistoryMaxValue.setText("0.0");
            tvHistoryMinValue.setText("0.0");
        }
    }


    private void initChangeTimeList() {

        // Horizontal list of time-range choices.
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));

        List<String> steDatas = new ArrayList<>();
        // The only choice is one week, which matches the seven-record limit applied in
        // loadRecords.
        steDatas.add("近1周");

        String heartRate = ChangeTimeDataAdapter.stepsType;
        // ChangeTimeDataAdapter.stepsType is passed through as the adapter's type argument.
        changeTimeAdapter = new ChangeTimeDataAdapter(R.layout.item_change_time_data, steDatas, heartRate);
        mRvChangeTimeData.setAdapter(changeTimeAdapter);

        // A tap only moves the adapter's selected position; no records are reloaded and no chart
        // is redrawn.
        changeTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> changeTimeAdapter.setSelectedPosition(position));
    }

    /**
     * 初始化日折线图表
     */
    private void initDailyChart() {
        // Must run after dayRecords is final, because the choice of x-axis formatter below depends
        // on its size.
        mChartBloodSugarDaily.setOnChartGestureListener(this);
        mChartBloodSugarDaily.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

                LogUtils.logDebug("onValueSelected Entry selected", e.toString());
                LogUtils.logDebug("onValueSelected Highlight selected", h.toString());

                // h.getX() is used as an index into the current day's items, so it relies on
                // entries being placed at x = item index, as updateDailyView does.
                mTvTotalRateValue.setText(h.getY() + "");
                mTvTimeData.setText(dayRecords.get(currentIndex).getItems().get((int) h.getX()).getLabel());
                mIndicatorView.setValuesWithType((float) bloodSugarLow, (float) bloodSugarNormal, (float) bloodSugarHigh, h.getY(), "血糖");

            }

            @Override
            public void onNothingSelected() {
            }
        });

        mChartBloodSugarDaily.setDrawGridBackground(false);
        mChartBloodSugarDaily.getDescription().setEnabled(false);


        // Dragging is allowed but zooming is not, so the x range always shows the whole day.
        mChartBloodSugarDaily.setTouchEnabled(true);
        mChartBloodSugarDaily.setDragEnabled(true);
        mChartBloodSugarDaily.setScaleEnabled(false);


        //没有数据占位图
        mChartBloodSugarDaily.setNoDataText("暂无数据");
        mChartBloodSugarDaily.setNoDataTextColor(Color.GRAY);
        mChartBloodSugarDaily.setDrawHighlightPoint(true);
        // Highlight point sizes are given in dp and converted to pixels for this device.
        mChartBloodSugarDaily.setHighLightPointInnerRadius(ResUtils.dpToPx(getSelf(), 3));
        mChartBloodSugarDaily.setHighLightPointStrokeWidth(ResUtils.dpToPx(getSelf(), 8));
        mChartBloodSugarDaily.setHighLightPointColor("#4DFE4900");

        XAxis x = mChartBloodSugarDaily.getXAxis();
        x.enableGridDashedLine(10f, 10f, 0f);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);  // 设置轴线位置
        x.setTextColor(getResources().getColor(R.color.chart_axis_font));
        x.setTextSize(10f);
        // Forcing exactly five labels spreads them evenly over the range, so label values can fall
        // between items; the formatter truncates them to an int.
        x.setLabelCount(5, true); // x轴设置5个节点

        // With at most one record the fixed ChartConstants.axisLabels are used; otherwise each
        // label is the item label at the truncated x, e.g. 2.7 gives item 2 of the current day.
        if (dayRecords.size() <= 1) {
            //初始化X轴 时段
            x.setValueFormatter(new IndexAxisValueFormatter(ChartConstants.axisLabels));
        } else {
            x.setValueFormatter((value, axis) -> {
                int time = (int) value;
                // Reads currentIndex at draw time, so paging to another day changes the labels
                // without installing a new formatter.
                return dayRecords.get(currentIndex).getItems().get(time).getLabel();
            });
        }

        YAxis y = mChartBloodSugarDaily.getAxisLeft();
        y.removeAllLimitLines();
        y.enableGridDashedLine(10f, 10f, 0f);//坐标轴间隙
        y.setDrawZeroLine(true);
        // A fixed range of 0 to 20 with five forced labels gives ticks at 0, 5, 10, 15 and 20,
        // whatever the data.
        y.setAxisMinimum(0);
        y.setAxisMaximum(20f);
        y.setGranularity(5f);
        y.setLabelCount(5, true);
        y.setDrawLimitLinesBehindData(false);
        y.setTextColor(getResources().getColor(R.color.chart_axis_font));
        y.setTextSize(12);
        mChartBloodSugarDaily.getAxisRight().setXOffset(5);
        // The extra right offset keeps room at the right edge, because the right axis is turned
        // off.
        mChartBloodSugarDaily.setExtraRightOffset(30f);
        mChartBloodSugarDaily.getAxisRight().setEnabled(false);
        mChartBloodSugarDaily.getAxisLeft().setDrawAxisLine(false);
        mChartBloodSugarDaily.getAxisLeft().setDrawGridLines(true);
        //隐藏X轴网格竖线
        mChartBloodSugarDaily.getXAxis().setDrawGridLines(false);
        //Y轴的参考线
        mChartBloodSugarDaily.getAxisLeft().setGridColor(getResources().getColor(R.color.color_legend));
        //Y轴参考线的宽度
        mChartBloodSugarDaily.getAxisLeft().setGridLineWidth(1.5f);

        // No marker on the daily chart; its readings are shown in the header texts instead.
        mChartBloodSugarDaily.setDrawMarkers(false);
        Legend legend = mChartBloodSugarDaily.getLegend();
        // Form NONE hides the legend symbol; the dataset label is empty as well.
        legend.setForm(Legend.LegendForm.NONE);
    }

    /**
     * 初始化历史折线图表
     */
    private void initHistoryChart() {

        // Selections on this chart do nothing; onChartGestureEnd clears its highlight after any
        // gesture that is not a single tap.
        mChartBloodSugarHistory.setOnChartGestureListener(this);
        mChartBloodSugarHistory.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        mChartBloodSugarHistory.setDrawGridBackground(false);
        mChartBloodSugarHistory.getDescription().setEnabled(false);

        mChartBloodSugarHistory.setTouchEnabled(true);
        mChartBloodSugarHistory.setDragEnabled(true);
        mChartBloodSugarHistory.setScaleEnabled(false);

        mChartBloodSugarHistory.setDrawHighlightPoint(true);
        mChartBloodSugarHistory.setHighLightPointInnerRadius(ResUtils.dpToPx(getSelf(), 3));
        mChartBloodSugarHistory.setHighLightPointStrokeWidth(ResUtils.dpToPx(getSelf(), 8));
        mChartBloodSugarHistory.setHighLightPointColor("#4DFE4900");
        // No text by default; it becomes a gray "暂无数据" only when dayRecords is empty.
        mChartBloodSugarHistory.setNoDataText("");
        mChartBloodSugarHistory.setNoDataTextColor(Color.WHITE);

        XAxis x = mChartBloodSugarHistory.getXAxis();
        x.enableGridDashedLine(10f, 10f, 0f);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);  // 设置轴线位置
        x.setTextColor(getResources().getColor(R.color.chart_axis_font));
        x.setTextSize(10f);

        //历史图日期节点
        int dataSize = dayRecords.size();
        if (dataSize == 0) {
            mChartBloodSugarHistory.setNoDataText("暂无数据");
            mChartBloodSugarHistory.setNoDataTextColor(Color.GRAY);
        }
        if (dataSize > 1) {
            // Puts the last record's index at the right edge, e.g. 7 records span x 0 to 6.
            x.setAxisMaximum(dataSize - 1); //最大值指定为显示的节点个数
        }
        // At most three forced labels, e.g. 7 records give labels at x 0, 3 and 6, each showing
        // that record's date note; 2 records give labels at 0 and 1.
        x.setLabelCount(dataSize > 3 ? 3 : dataSize, true);//设置节点个数为多少个

        x.setValueFormatter((value, axis) -> {

            //当只显示一个节点时，默认会取坐标原点显示数据
            if (dayRecords.size() == 1 && dayRecords.size() > (int) value && (int) value == -1) {
                return dayRecords.get(0).getNote();
            }

            // Otherwise the truncated x is the record index, and x values past the last record get
            // an empty label.
            if (dayRecords.size() > (int) value) {
                return dayRecords.get((int) value).getNote();
            } else {
                return "";
            }
        });

        YAxis y = mChartBloodSugarHistory.getAxisLeft();
        y.removeAllLimitLines();
        y.enableGridDashedLine(10f, 10f, 0f);//坐标轴间隙
        y.setDrawZeroLine(true);
        y.setAxisMaximum(20f);
        y.setGranularity(5f);
        y.setAxisMinimum(0);
        y.setDrawLimitLinesBehindData(false);
        y.setTextColor(getResources().getColor(R.color.chart_axis_font));
        y.setTextSize(12);
        y.setLabelCount(5, true);

        mChartBloodSugarHistory.getAxisRight().setXOffset(5);
        mChartBloodSugarHistory.setExtraRightOffset(30f);
        mChartBloodSugarHistory.setExtraLeftOffset(10);
        mChartBloodSugarHistory.getAxisRight().setEnabled(false);
        mChartBloodSugarHistory.getAxisLeft().setDrawAxisLine(false);
        mChartBloodSugarHistory.getAxisLeft().setDrawGridLines(true);
        //隐藏X轴网格竖线
        mChartBloodSugarHistory.getXAxis().setDrawGridLines(false);
        //Y轴的参考线
        mChartBloodSugarHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.color_legend));
        //Y轴参考线的宽度
        mChartBloodSugarHistory.getAxisLeft().setGridLineWidth(1.5f);

        // The marker gets the x formatter, so it shows the record's date note beside the value.
        MarkerView mv = new XYMarkerView(this, R.layout.item_rate_chart_marker_view, x.getValueFormatter(), "血糖");
        mv.setChartView(mChartBloodSugarHistory); // For bounds control
        // 设置当前的Marker视图给MPChart
        mChartBloodSugarHistory.setMarker(mv);

        Legend legend = mChartBloodSugarHistory.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
    }


    /**
     * 装饰数据源 加载显示的数据集合 添加不足点
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void loadRecords() {

        List<Double> historyAverageValue = new ArrayList<>();

        //刷新
        ChartConstants.initDateLabels();
        List<String> dates = ChartConstants.dateLabels;

        historyAverageValue.clear();

        dbHelper = new BloodSugarManager(this);

        if (dbHelper != null) {


            // Every date in dates is checked, and each check re-sorts the whole list, so the list
            // is in date order when the loop ends.
            dayRecords = dbHelper.loadSortedByTime();

            for (int i = 0; i < dates.size(); i++) {

                ensureDateRecord(dates.get(i));
            }


            // index is only used when size > 7, e.g. 10 records give index 3, and subList(3, 10)
            // keeps the seven latest.
            int size = dayRecords.size();
            int index = dayRecords.size() - 7;
            // The next arrow is hidden when the latest record is today; the check runs before
            // trimming, but trimming keeps the same last element.
            if (DateUtil.isToday(dayRecords.get(size - 1).getNote())) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            } else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }
            if (size > 7) {
                // subList returns a view backed by the padded list, not a copy.
                dayRecords = dayRecords.subList(index, size);
            }


            // Logging only; nothing in this block changes state.
            LogUtils.logDebug(logTag, "\n 查询【血糖历史数据表】共：" + dbHelper.loadSortedByTime().size() + "条");


            for (int i = 0; i < dbHelper.loadSortedByTime().size(); i++) {

                LogUtils.logDebug(logTag, "\n 查询【血糖历史数据表】 / " +
                        "时间 = " + dbHelper.loadSortedByTime().get(i).getNote() + " / " +
                        "平均值 = " + dbHelper.loadSortedByTime().get(i).getFasting() + " / " +
                        "最大值 = " + dbHelper.loadSortedByTime().get(i).getGlucose() + " / " +
                        "getMin = " + dbHelper.loadSortedByTime().get(i).getPostMeal() + " / " +
                        "getDetails = " + dbHelper.loadSortedByTime().get(i).getItems().size());
            }

        } else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        // Configure first, because both chart setups read dayRecords.size(); then fill.
        // updateDailyView(false) also selects the last record.
        initDailyChart();
        initHistoryChart();
        updateDailyView(false);//刷新日折线图表控件
        updateHistoryChart();//刷新历史折线图表控件
    }

    /**
     * 刷新日图表数据
     *
     * @param isTurnPage 是否手动翻页
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateDailyView(boolean isTurnPage) {

        // Redraws the daily chart, header and day summaries for dayRecords.get(currentIndex);
        // onViewClicked passes true so that its index change is kept.
        LogUtils.logInfo(logTag, "blood_sugar_low = " + bloodSugarLow + " / blood_sugar_normal = " + bloodSugarNormal + " / blood_sugar_high = " + bloodSugarHigh);

        //停止加载动画
        stopLoading();

        // A non-paging refresh with data shows the arrows and charts and jumps to the latest
        // record.
        if (!isTurnPage && dayRecords.size() > 0) {
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mChartBloodSugarDaily.setVisibility(View.VISIBLE);
            mChartBloodSugarHistory.setVisibility(View.VISIBLE);
            currentIndex = dayRecords.size() - 1;

        }

        // The arrows are hidden at the ends, e.g. with 7 records, index 6 hides next and index 0
        // hides previous.
        if (currentIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }

        if (currentIndex == dayRecords.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        ArrayList<Entry> values = new ArrayList<>();//数据点集合

        mTvCurrentDate.setText(dayRecords.get(currentIndex).getNote());//刷新头部日期显示

        // One entry per item at x = item index, which the selection listener and the label
        // formatter depend on.
        for (int i = 0; i < dayRecords.get(currentIndex).getItems().size(); i++) {//初始化折线图表坐标点

            float val = dayRecords.get(currentIndex).getItems().get(i).getValue().floatValue();
            // An item labelled "24:00" is plotted with the previous item's value; the others carry
            // the drawable resource id as the entry's data object.
            if ("24:00".equals(dayRecords.get(currentIndex).getItems().get(i).getLabel())) {
                float newValue = dayRecords.get(currentIndex).getItems().get(i - 1).getValue().floatValue();
                values.add(new Entry(i, newValue));
            } else {
                values.add(new Entry(i, val, R.drawable.shape_chart_point));
            }
        }

        //无数据占位显示
        for (int i = dayRecords.get(currentIndex).getItems().size() - 1; i >= 0; i--) {

            if (dayRecords.get(currentIndex).getItems().get(i).getValue() > 0) {
                mTvTimeData.setText(dayRecords.get(currentIndex).getItems().get(i).getLabel());
                mTvTotalRateValue.setText(dayRecords.get(currentIndex).getItems().get(i).getValue() + "");
                mIndicatorView.setValuesWithType((float) bloodSugarLow, (float) bloodSugarNormal, (float) bloodSugarHigh, dayRecords.get(currentIndex).getItems().get(i).getValue().floatValue(), "血糖");
                break;
            } else {
                // Formats to "00:00".
                mTvTimeData.setText(String.format("%02d:%02d", 0, 0));
                mTvTotalRateValue.setText("0.0");
                mIndicatorView.setValuesWithType((float) bloodSugarLow, (float) bloodSugarNormal, (float) bloodSugarHigh, 0f, "血糖");
            }
        }


        tvDailyAveValue.setText(dayRecords.get(currentIndex).getFasting() + "");
        tvDailyMaxValue.setText(dayRecords.get(currentIndex).getGlucose() + "");
        tvDailyMinValue.setText(dayRecords.get(currentIndex).getPostMeal() + "");

        // When a dataset already exists, its values are replaced and both LineData and the chart
        // are notified, so the bounds are recomputed before the redraw; otherwise a new styled
        // dataset is built.
        if (mChartBloodSugarDaily.getData() != null && mChartBloodSugarDaily.getData().getDataSetCount() > 0) {//存在数据源
            ((LineDataSet) mChartBloodSugarDaily.getData().getDataSetByIndex(0)).setValues(values);
            ((LineData) mChartBloodSugarDaily.getData()).notifyDataChanged();
            mChartBloodSugarDaily.notifyDataSetChanged();
            mChartBloodSugarDaily.invalidate();
        } else {
            //新建数据集（创建新曲线）
            LineDataSet set = new LineDataSet(values, "");
            //隐藏数据集显示的坐标值
            set.setDrawValues(false);
            // Per-point circles are off, so points appear only through the line and its highlight.
            set.setDrawCircles(false);
            //隐藏数据集
            set.setHighlightEnabled(false);
            //数据曲线宽度
            set.setLineWidth(2f);
            //数据曲线节点大小 是点的话就是点的大小, 是方框就是方框的大小
            set.setValueTextSize(9f);
            //并设置折线模式
            set.setDrawFilled(true);
            // The line is smoothed between points; a dash of 10 with a gap of 0 draws it as a
            // continuous line.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);//CUBIC_BEZIER bezier
            //折线下方透明度区域颜色
            set.enableDashedLine(10.0f, 0.0f, 0.0f);
            //折线颜色
            set.setColor(getResources().getColor(R.color.chart_line_drawable));
            //数据曲线宽度
            set.setHighlightLineWidth(1.5f);
            //数据填充区域
            set.setDrawVerticalHighlightIndicator(true);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setHighLightColor(Color.rgb(153, 153, 153));
            //虚线
            set.enableDashedHighlightLine(10f, 10f, 0f);
            //节点图片
            if (Utils.getSDKInt() < 18) {
                //若Sdk版本低于18时,开发者需要设置该参数
                set.setFillColor(Color.BLACK);
            } else {
                //Sdk版本不低于18时设置填充图片
                set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_chart_point));
            }
            //数据源集合
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // One dataset only, which the reuse branch above reads back as index 0.
            dataSets.add(set); // add the data sets
            //创建一个数据集的数据对象
            LineData data = new LineData(dataSets);
            // set data
            mChartBloodSugarDaily.setData(data);
            mChartBloodSugarDaily.invalidate();
        }
    }

    /**
     * 刷新历史图表数据
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateHistoryChart() {

        // One point per record at x = record index and y = fasting value, so placeholder days plot
        // at 0 and line up with the x labels from initHistoryChart.
        ArrayList<Entry> values = new ArrayList<>();//数据点集合

        for (int i = 0; i < dayRecords.size(); i++) {//初始化折线图表坐标点

            Double temp = dayRecords.get(i).getFasting();
            float value = temp.floatValue();
            values.add(new Entry(i, value, R.drawable.shape_chart_point));
        }

        //更新历史统计值
        updateHistoryStats();


        // Same reuse-or-create pattern as the daily chart; on reuse, notifyDataSetChanged
        // recomputes the chart's bounds from the new values.
        if (mChartBloodSugarHistory.getData() != null && mChartBloodSugarHistory.getData().getDataSetCount() > 0) {//存在数据源
            ((LineDataSet) mChartBloodSugarHistory.getData().getDataSetByIndex(0)).setValues(values);
            ((LineData) mChartBloodSugarHistory.getData()).notifyDataChanged();
            mChartBloodSugarHistory.notifyDataSetChanged();
        } else {
            //新建数据集（创建新曲线）
            LineDataSet set = new LineDataSet(values, "");
            //隐藏数据集显示的坐标值
            set.setDrawValues(false);
            // The dataset styling matches the daily chart's line.
            set.setDrawCircles(false);
            //隐藏数据集
            set.setHighlightEnabled(false);
            //数据曲线宽度
            set.setLineWidth(2f);
            //数据曲线节点大小 是点的话就是点的大小, 是方框就是方框的大小
            set.setValueTextSize(9f);
            //并设置折线模式
            set.setDrawFilled(true);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);//CUBIC_BEZIER bezier
            //折线下方透明度区域颜色
            set.enableDashedLine(10.0f, 0.0f, 0.0f);
            //折线颜色
            set.setColor(getResources().getColor(R.color.chart_line_drawable));
            //数据曲线宽度
            set.setHighlightLineWidth(1.5f);
            //数据填充区域
            set.setDrawVerticalHighlightIndicator(true);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setHighLightColor(Color.rgb(153, 153, 153));
            //虚线
            set.enableDashedHighlightLine(10f, 10f, 0f);
            //节点图片
            if (Utils.getSDKInt() < 18) {
                //若Sdk版本低于18时,开发者需要设置该参数
                set.setFillColor(Color.BLACK);
            } else {
                //Sdk版本不低于18时设置填充图片
                set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_chart_point));
            }
            //数据源集合
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the data sets
            //创建一个数据集的数据对象
            LineData data = new LineData(dataSets);
            // set data
            mChartBloodSugarHistory.setData(data);
            mChartBloodSugarHistory.invalidate();
        }
    }

    /**
     * Moves currentIndex by one day within dayRecords and redraws only the daily chart; the
     * history chart stays the same.
     */
    @OnClick({R.id.iv_change_previous_day, R.id.iv_change_next_day})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_change_next_day:
                // With no records, a tap does nothing and currentIndex does not change.
                if (dayRecords != null && dayRecords.size() > 0) {
                    currentIndex++;
                    if (currentIndex < dayRecords.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        // Passing true keeps the new index; updateDailyView then hides whichever
                        // arrow now sits at an end, e.g. moving from 5 to 6 of 7 hides next.
                        updateDailyView(true);//刷新日折线图表控件
                    } else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }
                break;

            case R.id.iv_change_previous_day:
                if (dayRecords != null && dayRecords.size() > 0) {
                    currentIndex--;
                    if (currentIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        // Going back to index 0 hides the previous arrow inside updateDailyView.
                        updateDailyView(true);//刷新日折线图表控件
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Both charts register this listener, so each callback here runs for gestures on either
        // chart.
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // The highlight is cleared on the history chart only, even when the gesture came from the
        // daily chart.
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChartBloodSugarHistory.highlightValues(null);
    }

    @Override
    public void onChartLongPress(MotionEvent me) {
        // The long-press, tap, fling, scale and move callbacks below only log.
        Log.i("LongPress", "Chart longpressed.");


    }

    @Override
    public void onChartDoubleTap(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTap(MotionEvent me) {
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
    public int getLayoutId() {
        // Layout inflated for this screen; every @BindView id above must resolve in it.
        return R.layout.activity_blood_sugar_chart;
    }
}
