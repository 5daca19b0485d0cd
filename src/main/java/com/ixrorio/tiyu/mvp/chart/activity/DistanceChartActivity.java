/*
 * Shows stored distance values as two charts: a line chart with one point per day over the recent
 * range, and a bar chart with one bar per time slot for a single selected day. initData builds the
 * one-entry range selector and then calls loadRecords. loadRecords reads all stored day records,
 * pads any missing recent dates with zero records, keeps at most the last seven, then configures
 * and draws both charts. Every chart method and both axis formatters read the shared records list.
 * currentIndex picks the day that the bar chart, date label and total show, and the arrow buttons
 * move it by one day.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.calorie.ItemInfo;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.XYMarkerView;

import com.github.mikephil.charting.renderer.BarChartRenderer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as gesture and value-selection listener for the charts; those callbacks only
 * log, except that ending a gesture other than a single tap clears the line chart highlight.
 */
public class DistanceChartActivity extends BaseCommonActivity implements
        OnChartGestureListener, OnChartValueSelectedListener {
    protected final String TAG = DistanceChartActivity.class.getSimpleName();
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.l_chart)
    LineChart mLineChartHistory;

    @BindView(R.id.rv_change_time_data)
    RecyclerView mRvChangeTimeData;
    private ChangeTimeDataAdapter adapter;
    private SportsInfoManager dbHelper;
    @BindView(R.id.tv_total_distance)
    TextView mTvTotalDistance;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    /**
     * Formats the daily total after it is scaled by 0.001, to two decimals; e.g. a stored distance
     * of 1234 gives 1.234 and shows as 1.23.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Index into records of the day the bar chart shows. updateBarChart(false) resets it to the
     * last, newest record, and the arrow buttons step it by one. The bar chart's x-axis formatter
     * reads it at draw time, so labels follow the selected day.
     */
    private int currentIndex = 0;
    /**
     * Day records, kept in date order (oldest first) by ensureDateRecord; loadRecords replaces it
     * with a view of its last seven entries when there are more than seven.
     */
    List<SportsInfoBean> records = new ArrayList<>();
    /**
     * Scratch flag written by ensureDateRecord's scan and read right after it; as a field, its
     * value carries over from one call to the next.
     */
    private boolean hasDate = false;
    /**
     * Written by the bar chart's x-axis formatter for each label, then read in the same call to
     * choose the label text.
     */
    boolean isMidnightLabel = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_distance_chart;
    }
    /**
     * Makes sure records holds an entry for the given date string and keeps the list ordered by
     * date. A date matches only on exact string equality with a stored record's date. A missing
     * date gets a record with zero calorie, steps and distance, plus one zero ItemInfo per time
     * slot label, so the bar chart still has one bar per slot for that day. loadRecords calls it
     * once per recent date.
     */
    private void ensureDateRecord(String getDBDate){
        LogUtils.logInfo(TAG, "getDBDate ==>> " + getDBDate);
        for (int i = 0; i < records.size(); i++) {
            if (getDBDate.equals(records.get(i).getDate())) {
                LogUtils.logInfo(TAG,getDBDate + " === 相等 === "+ records.get(i).getDate());
                hasDate = true;
                break;
            } else {
                LogUtils.logInfo(TAG,getDBDate + " === 不相等 === "+ records.get(i).getDate());
                hasDate= false;
            }
        }
        if (hasDate) {
            LogUtils.logInfo(TAG, getDBDate + " isHasDate = true  数据库中存在该日期 ");
        }else {
            SportsInfoBean dayRecord = new SportsInfoBean();
            dayRecord.setDate(getDBDate);
            dayRecord.setCalorie(0d);
            dayRecord.setSteps(0);
            dayRecord.setDistance(0d);
            // 为每个时刻补一条空数据
            List<ItemInfo> hours = new ArrayList<>();
            for (int h = 0; h < ChartConstants.timeSlotLabels.length; h++) {
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setTime(ChartConstants.timeSlotLabels[h]);
                itemInfo.setCalorie(0d);
                itemInfo.setDistance(0d);
                itemInfo.setSteps(0);
                hours.add(itemInfo);
            }
            dayRecord.setItemInfos(hours);
            records.add(dayRecord);
            LogUtils.logInfo(TAG, getDBDate + " isHasDate = false  数据库中不存在该日期 ");
        }
        // The padded record was appended at the end, so the list is re-sorted after each call. The
        // newest date must end up last, because loadRecords and updateBarChart treat the last
        // element as the most recent day.
        Collections.sort(records, new Comparator<SportsInfoBean>() {

            // One formatter per sort call; SimpleDateFormat keeps internal parsing state, and this
            // instance is used only by this comparator.
            private SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.dateFormat);

            // Returns null, instead of throwing, for a null record, a null date, or a date that
            // does not parse with DateUtil.dateFormat.
            private Date toDate(SportsInfoBean o) {
                if (o == null || o.getDate() == null) return null;
                try {
                    return sdf.parse(o.getDate());
                } catch (ParseException e) {
                    return null;
                }
            }

            @Override
            public int compare(SportsInfoBean o1, SportsInfoBean o2) {
                Date d1 = toDate(o1);
                Date d2 = toDate(o2);
                // Records without a usable date sort before all dated ones, and two such records
                // compare equal.
                if (d1 == null && d2 == null) return 0;
                if (d1 == null) return -1;
                if (d2 == null) return 1;
                return d1.compareTo(d2);
            }
        });
    }
    /**
     * Configures the single-day bar chart once. Touch and drag are on and pinch scaling is off,
     * with no right axis. The left Y axis starts at 0, and its maximum is left for updateBarChart
     * to choose. The marker reuses the x-axis formatter with the title 距离.
     */
    private void setupBarChart() {
        mBarChart.setOnChartValueSelectedListener(this);
        // 柱子后面的背景阴影
        mBarChart.setDrawBarShadow(false);
        // 柱子顶部显示数值
        mBarChart.setDrawValueAboveBar(true);
        //描述文字
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);
        // 设置是否可以触摸
        mBarChart.setTouchEnabled(true);
        //是否开启拖拽
        mBarChart.setDragEnabled(true);
        // 是否开启捏合缩放
        mBarChart.setScaleEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(Color.GRAY);
        // X轴标签
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Forces exactly five evenly spaced labels, so the formatter can receive fractional x
        // positions, not only bar indices.
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(getResources().getColor(R.color.c_666666));
        // With at most one record, labels come straight from ChartConstants.xAxisLabels by index.
        // Otherwise the lambda looks up the time of the slot under each label in the selected day.
        if (records.size() <=1) {
            xAxis.setValueFormatter(new IndexAxisValueFormatter(ChartConstants.xAxisLabels));
        }else  {
            // The cast (int) value truncates a fractional label position to a slot index. A slot
            // whose time is 00:00 shows the xAxisLabels entry at that index, wrapped with %. A
            // position of exactly 5.75 is first moved to 6.25, so it shows slot 6's time instead
            // of slot 5's. Any other position shows its own slot's time string.
            xAxis.setValueFormatter((value, axis) -> {
                if ("00:00".equals(records.get(currentIndex).getItemInfos().get((int) value).getTime())) {
                    isMidnightLabel = true;
                } else if (value == 5.75) {
                    value+=0.5;
                    isMidnightLabel = false;
                } else {
                    isMidnightLabel = false;
                }
                return isMidnightLabel
                        ? ChartConstants.xAxisLabels[(int) value % ChartConstants.xAxisLabels.length]
                        : records.get(currentIndex).getItemInfos().get((int) value).getTime();
            });
        }
        // Y轴标签
        YAxis yAxis = mBarChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        //不画左侧 Y 轴
        yAxis.setDrawAxisLine(false);
        //画左侧 Y 网格线
        yAxis.setDrawGridLines(true);
        //不画底部网格线
        mBarChart.getXAxis().setDrawGridLines(false);
        //左侧网格线颜色
        yAxis.setGridColor(getResources().getColor(R.color.c_little_gray_bg));
        yAxis.setTextColor(getResources().getColor(R.color.c_666666));
        yAxis.setTextSize(12f);
        //左侧网格线宽度
        yAxis.setGridLineWidth(1.5f);
        yAxis.setGranularityEnabled(true);
        yAxis.setGranularity(2f);
        yAxis.resetAxisMaximum();
        // resetAxisMaximum above clears any fixed top, and the minimum is pinned at 0, so bars
        // always grow from the baseline.
        yAxis.setAxisMinimum(0);
        /*右边的留白*/
        mBarChart.setExtraRightOffset(30f);
        // Legend form NONE hides the color key next to the single, unlabelled data set.
        Legend legend = mBarChart.getLegend();
        // 获取右下角的图列
        legend.setForm(Legend.LegendForm.NONE);
        //去掉legend
        // 设置 MarkView
        MarkerView mv = new XYMarkerView(this, R.layout.item_custom_marker_view,
                xAxis.getValueFormatter(), "距离");
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
    }

    /**
     * Shows a horizontal selector with a single entry, 近1周. Tapping an item only changes the
     * adapter's selected position; the charts are not reloaded.
     */
    private void setupRecyclerView() {
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.HORIZONTAL, false));
        List<String> strings = new ArrayList<>();
        strings.add("近1周");
        adapter = new ChangeTimeDataAdapter(R.layout.item_change_time_rv,
                strings, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> adapter.setSelectedPosition(i));
    }

    /**
     * Loads every stored day, adds an empty record for each date in
     * ChartConstants.recentRangeLabels that is missing, and trims the list to its last seven
     * entries. ChartConstants.init() must run before that label list is read. The next-day arrow
     * is hidden when the newest record is today. Charts are configured only after records is
     * final, because both formatters read it.
     */
    private void loadRecords() {
        List<String> strings = new ArrayList<>();
        ChartConstants.init();
        List<String> recentRangeLabels = ChartConstants.recentRangeLabels;
        strings.clear();
        dbHelper = new SportsInfoManager(this);
        if (dbHelper != null) {
            records = dbHelper.loadAllSortedByTime();
            for (int z = 0; z < recentRangeLabels.size(); z++) {
                String dbDate = recentRangeLabels.get(z);
                ensureDateRecord(dbDate);
            }

            /***************************************************************
                    如果当前只有7条数据，它就从索引0开始，
                    到第 7个数据结束（到数组的数量）。
                    如果有8条数据，最后一次的结果就是从索引1开始，
                    到第8个数据结束（到数组的数量）
                    ***************************************************************/
            int size = records.size();
            // Start of the last-seven window; e.g. 9 records give fromIndex 2 and keep indexes 2
            // to 8. With seven or fewer records it is not used.
            int fromIndex = records.size() - 7;
            if (DateUtil.isToday(records.get(size -1).getDate())) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            }else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }
            if (size > 7){
                // subList keeps a view over the loaded list instead of a copy.
                records = records.subList(fromIndex, size);
            }
        }else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        setupBarChart();
        setupLineChart();
        // setupLineChart already calls updateLineChart once, so this second call takes the branch
        // that swaps the existing data set's values.
        updateLineChart();
        // false marks the first draw, which selects the newest day and makes the charts visible.
        updateBarChart(false);
    }

    /**
     * Configures the line chart for the recent range. The x axis has one position per record, from
     * 0 to size - 1, with at most three forced labels that show record dates. The Y range is fixed
     * at 0 to 20 in steps of 5, and highlight points are sized in dp. It uses the same marker type
     * as the bar chart, then ends by calling updateLineChart to attach the data.
     */
    private void setupLineChart(){
        // 设置一个监听器，在触摸手势期间广播回调
        mLineChartHistory.setOnChartGestureListener(this);

        // 设置一个选择监听器，在选择数据时广播回调。
        mLineChartHistory.setOnChartValueSelectedListener(this);

        mLineChartHistory.setDrawGridBackground(false);
        mLineChartHistory.getDescription().setEnabled(false);

        // 启用与图表数据的所有触控互动 - 双指缩放/拖动/ 未启用触控的图表不响应任何手势
        mLineChartHistory.setTouchEnabled(true);
        // 启用拖动 -- 启用后可使用手指拖动图表
        mLineChartHistory.setDragEnabled(true);
        // 禁用缩放
        mLineChartHistory.setScaleEnabled(false);
        // 启用绘制Highlighter点 -- 点击数据点时，会在数据点显示一个圆形
        mLineChartHistory.setDrawHighlightPoint(true);
        // 设置高亮点的内圆半径 -- 被点击的数据点的内圆半径被设置为3dp
        mLineChartHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3));
        // 设置高亮点的外圆半径 -- 被点击的数据点的外圆半径被设置为8dp
        mLineChartHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8));
        // 设置高亮点颜色
        mLineChartHistory.setHighLightPointColor("#4D4CD2D9");
        // 设置X轴
        XAxis xAxis = mLineChartHistory.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // 设置X轴的位置
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        // 设置X轴上文字的颜色
        xAxis.setTextColor(this.getResources().getColor(R.color.c_666666));
        // 设置X轴文字大小
        xAxis.setTextSize(10f);
        // The no-data text is only styled when there are no records; the chart shows it while it
        // holds no data.
        int size = records.size();
        if (size == 0) {
            mLineChartHistory.setNoDataText("暂无数据");
            mLineChartHistory.setNoDataTextColor(Color.GRAY);
        }

        if (size > 1 ) {
            xAxis.setAxisMaximum(size - 1);
        }
        // Label count is the record count capped at 3, with even spacing forced; e.g. seven days
        // spanning x 0 to 6 get labels at 0, 3 and 6.
        xAxis.setLabelCount(size > 3 ? 3 : size , true);

        // Maps an x position to that record's date by truncating it to an int index; positions
        // past the end give an empty label. With exactly one record, index -1 is also labelled
        // with that record's date.
        xAxis.setValueFormatter((value, axis) -> {
            int index = (int) value;
            if (records.size() == 1 && records.size() > index && index == -1){
                return records.get(0).getDate();
            }
            if (records.size() > index) {//仅当数据库有值时才设置日期， index默认从0自增
                return records.get(index).getDate();
            } else {
                return "";
            }
        });

        YAxis yAxis = mLineChartHistory.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawZeroLine(true);
        yAxis.setDrawLimitLinesBehindData(false);
        //设置Y轴上文字的颜色
        yAxis.setTextColor(getResources().getColor(R.color.c_666666));
        //设置Y轴上文字的大小
        yAxis.setTextSize(12f);
        //设置Y轴上标签数
        yAxis.setLabelCount(5, false);
        yAxis.setGranularityEnabled(true);
        yAxis.setGranularity(5f);
        // updateLineChart sets the same maximum of 20 and step of 5 again on every draw.
        yAxis.setAxisMaximum(20);
        yAxis.setAxisMinimum(0);
        mLineChartHistory.getAxisRight().setXOffset(5f);
        mLineChartHistory.setExtraRightOffset(30f);
        mLineChartHistory.setExtraLeftOffset(10f);
        //不画右侧Y轴
        mLineChartHistory.getAxisRight().setEnabled(false);
        //不画左侧Y轴
        mLineChartHistory.getAxisLeft().setDrawAxisLine(false);
        //画左侧网格线
        mLineChartHistory.getAxisLeft().setDrawGridLines(true);
        //不画底部网格线
        mLineChartHistory.getXAxis().setDrawGridLines(false);
        //左侧网格线颜色
        mLineChartHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.c_little_gray_bg));
        //左侧网格线宽度
        mLineChartHistory.getAxisLeft().setGridLineWidth(1.5f);
        MarkerView mv = new XYMarkerView(this, R.layout.item_custom_marker_view,
                xAxis.getValueFormatter(), "距离");
        mv.setChartView(mLineChartHistory); // For bounds control
        mLineChartHistory.setMarker(mv); // Set the mLineChartHistory's marker
        // 获取主刻度左下角的图列
        Legend l = mLineChartHistory.getLegend();
        //去掉legend
        l.setForm(Legend.LegendForm.NONE);
        //更新图表
        updateLineChart();
    }

    /**
     * Draws the bar chart for the day at currentIndex and updates the date and total text. With
     * isChanging false it stops the loading indicator, shows the charts and selects the newest
     * record. With true it keeps the index that the arrow click set. The arrow at either end of
     * the list is hidden. Existing bar data is updated in place; otherwise a data set with a
     * gradient fill and a new renderer is created once.
     */
    private void updateBarChart(boolean isChanging) {
        if (!isChanging && records.size() > 0) {
            stopLoading();
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mBarChart.setVisibility(View.VISIBLE);
            mLineChartHistory.setVisibility(View.VISIBLE);
            currentIndex = records.size() - 1;
        }
        if (currentIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }
        if (currentIndex == records.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        ArrayList<BarEntry> yVals = new ArrayList<>();
        mTvCurrentDate.setText(records.get(currentIndex).getDate());
        // The shown total is the record's own distance scaled by 0.001, not the sum of its slots.
        mTvTotalDistance.setText(decimalFormat.format(records.get(currentIndex).getDistance() * 0.001));
        int allTotal = 0;
        // One bar per ItemInfo, at x = slot index and height = slot distance * 0.001. The float
        // loop counter doubles as the x value and is cast to int for the list lookup.
        for (float i = 0; i < records.get(currentIndex).getItemInfos().size(); i++) {
            float curHourSteps = records.get(currentIndex).getItemInfos().get((int) i).getDistance().floatValue();
            // The running total is truncated to int after each addition, dropping fractional
            // parts; it is only used to pick the Y scale.
            allTotal = (int) (allTotal + curHourSteps);
            yVals.add(new BarEntry(i, (float) (curHourSteps * 0.001)));
        }
        float dayStepPerCount = (float) (allTotal *0.001);
        // Any nonzero day uses a 0 to 8 axis in steps of 2, and an all-zero day uses 0 to 2 in
        // steps of 1. E.g. slots of 800 and 700 give allTotal 1500, and 1.5 > 0 selects the 0 to 8
        // axis.
        if (dayStepPerCount > 0) {
            mBarChart.getAxisLeft().setAxisMaximum(8);
            mBarChart.getAxisLeft().setGranularity(2f);
        } else {
            mBarChart.getAxisLeft().setAxisMaximum(2);
            mBarChart.getAxisLeft().setGranularity(1f);
        }
        // Once data exists, only the values are swapped. Both the data and the chart are notified
        // so bounds are recalculated before the redraw.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals, "");
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            // 自定义柱形图渲染器
            mBarChart.setRenderer(new BarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));
            // 点击时高亮一整个柱形区域
            mBarChart.setHighlightFullBarEnabled(true);
            set1.setHighLightColor(Color.parseColor("#F1F4F8"));
            set1.setHighLightAlpha(180);
            // A single Fill with a start and end color gives every bar the same gradient.
            List<Fill> fills = new ArrayList<>();
            // 设置渐变效果的起始色和结束色
            int colorStart = ResUtils.getColor(R.color.c_CD55B8);
            int colorEnd = ResUtils.getColor(R.color.c_55CDB2);
            fills.add(new Fill(colorStart,colorEnd));
            set1.setFills(fills);
            IBarDataSet[] dataSets = new IBarDataSet[1];
            dataSets[0] = set1;
            BarData data = new BarData(dataSets);
            // Each bar takes 0.6 of its unit x slot, leaving gaps between neighbouring bars.
            data.setBarWidth(0.6f);
            mBarChart.setData(data);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
        }
    }

    /**
     * Builds one line point per day in records, at x = day index and y = day distance * 0.001,
     * with a drawable resource id as the entry's data. Both branches of the total check set the
     * same 0 to 20 range with step 5. Existing line data is updated in place; otherwise a smooth,
     * filled data set with a dashed vertical highlight line is created.
     */
    private void updateLineChart() {
        ArrayList<Entry> yVals = new ArrayList<>();
        int allTotal = 0;
        for (int i = 0; i < records.size(); i++) {
            float oneDayStepPerCount = records.get(i).getDistance().floatValue();
            allTotal = (int) (allTotal + oneDayStepPerCount);
            yVals.add(new Entry(i, (float) (oneDayStepPerCount * 0.001), R.drawable.shape_trans_green));
        }
        if (allTotal > 0) {
            mLineChartHistory.getAxisLeft().setAxisMaximum(20f);
            mLineChartHistory.getAxisLeft().setGranularity(5f);
        } else {
            mLineChartHistory.getAxisLeft().setAxisMaximum(20f);
            mLineChartHistory.getAxisLeft().setGranularity(5f);
        }
        if (mLineChartHistory.getData() != null && mLineChartHistory.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) mLineChartHistory.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            mLineChartHistory.getData().notifyDataChanged();
            mLineChartHistory.notifyDataSetChanged();
        } else {
            LineDataSet set;
            set = new LineDataSet(yVals, "");
            set.setDrawValues(false);
            set.setDrawCircles(false);
            //高亮点的十字线是否开启
            set.setHighlightEnabled(false);
            set.setLineWidth(2f);
            set.setValueTextSize(9f);
            //是否填充颜色
            set.setDrawFilled(true);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.enableDashedLine(10f, 0f, 0f);

            set.setColor(getResources().getColor(R.color.c_55CDB2));
            set.setHighlightLineWidth(1.5f);

            set.setDrawVerticalHighlightIndicator(true);
            //选中点y轴上交互线
            set.setDrawHorizontalHighlightIndicator(false);
            set.setHighLightColor(Color.rgb(153, 153, 153));
            set.enableDashedHighlightLine(10f, 10f, 0f);
            // The charting library supports drawable fills only from API 18; older versions fall
            // back to a solid black fill color.
            if (Utils.getSDKInt() >= 18) {
                set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_trans_green));
            } else {
                set.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            //create a data object with the data sets
            LineData data = new LineData(dataSets);
            //set data
            mLineChartHistory.setData(data);
            mLineChartHistory.invalidate();
        }
    }
    /**
     * Gesture and selection callbacks only write to the log, except onChartGestureEnd.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    /**
     * Clears the line chart highlight after drags, flings and other gestures, but keeps it after a
     * single tap so the tapped point stays marked.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // 单击等手势不自动取消高亮
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mLineChartHistory.highlightValue(null);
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
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("Highlight selected", h.toString());
    }
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Sets up the range selector, the title and the back button, then loads and draws the data.
     */
    @Override
    public void initData() {
        setupRecyclerView();
        setTitle("距离");
        initBackButton();
        loadRecords();
    }

    /**
     * Sets a white status bar with dark icons and lets the layout fit the system windows.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  // 设置浅色状态栏，字体变深
                .fitsSystemWindows(true)
                .statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white)
                .init();
    }

    /**
     * Steps currentIndex by one day in either direction and redraws only the bar chart and its
     * labels. A step that stays in range shows and enables both arrows, and updateBarChart(true)
     * then hides whichever arrow sits at an end. A step past either end only hides and disables
     * the pressed arrow.
     */
    @OnClick({R.id.iv_change_next_day, R.id.iv_change_previous_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_next_day:
                if (records != null && records.size() > 0) {
                    // 切换到后一天
                    currentIndex++;
                    if (currentIndex < records.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        updateBarChart(true);
                    } else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }
                break;
            case R.id.iv_change_previous_day:
                // 切换到前一天
                if (records != null && records.size() > 0) {
                    currentIndex--;
                    if (currentIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        updateBarChart(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }
                break;
        }
    }
}
