/*
 * Shows recent calorie history in two MPAndroidChart charts: a bar chart that splits the selected
 * day into time slots, and a line chart with one point per day. loadData reads the sorted records
 * from SportsInfoManager and adds a zero-filled record for each recent date that has none. It then
 * sorts them by date and keeps at most the seven latest in dayRecords. Both charts are configured
 * and filled; after that, the arrow buttons move currentIndex through dayRecords and redraw only
 * the bar chart. dayRecords and currentIndex are shared by the refresh methods and by the axis
 * formatter lambdas, which read them again every time labels are drawn.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.db.calorie.ItemInfo;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.XYMarkerView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * description: 活动热量
 */
public class CalorieHeatChartActivity extends BaseCommonActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    protected final String TAG = CalorieHeatChartActivity.class.getSimpleName();
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.mRv_change_time_data)
    RecyclerView mRvChangeTimeData;
    @BindView(R.id.mLineChart_history)
    LineChart mLineChartHistory;
    @BindView(R.id.iv_change_nextday)
    ImageView ivChangeNextDay;
    @BindView(R.id.iv_change_previousday)
    ImageView ivChangePreviousDay;
    @BindView(R.id.m_tv_totalkal)
    TextView mTvTotalKal;
    @BindView(R.id.m_tv_currentdate)
    TextView mTvCurrentDate;
    private DecimalFormat decimalFormat;
    private ChangeTimeDataAdapter changeTimeAdapter;
    /**
     * Index into dayRecords of the day shown in the bar chart. It is set to the last day on the
     * first fill and moved one step at a time by the arrows.
     */
    private int currentIndex = 0;
    /**
     * Day records in ascending date order, each with one ItemInfo per time slot; after loadData it
     * may be a subList view over the loaded list.
     */
    List<SportsInfoBean> dayRecords = new ArrayList<>();
    /**
     * Holds the result of the search in ensureDateInList; because it is a field, it keeps its
     * previous value whenever that search loop does not run.
     */
    private boolean hasDate = false;
    /**
     * Written by the bar chart's x-axis formatter on every label call; true when the label
     * position falls on a slot named "00:00".
     */
    boolean isMidnightLabel = false;
    private SportsInfoManager calorieDao;

    public CalorieHeatChartActivity() {
        NumberFormat.getNumberInstance();
        decimalFormat = new DecimalFormat("0.00");
    }

    /**
     * Steps currentIndex one day forward or back and redraws the bar chart for that day; the line
     * chart is not touched, and nothing happens while dayRecords is empty.
     */
    @OnClick({R.id.iv_change_nextday, R.id.iv_change_previousday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_nextday:
                if (dayRecords != null && dayRecords.size() > 0) {
                    // The index moves before the range check, so stepping past the end leaves it
                    // at dayRecords.size(): the arrow is hidden, the chart keeps the last day, and
                    // a later back tap returns to the last day.
                    currentIndex++;
                    if (currentIndex < dayRecords.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);

                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        // Both arrows are made visible first; refreshBarChart then hides whichever
                        // one would point past the first or last day.
                        refreshBarChart(true);
                    } else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }


                }
                break;
            case R.id.iv_change_previousday:
                if (dayRecords != null && dayRecords.size() > 0) {
                    // Mirrors the forward case: stepping below zero leaves currentIndex at -1 with
                    // the left arrow hidden, and the next forward tap brings it back to 0.
                    currentIndex--;
                    if (currentIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);

                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        refreshBarChart(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }
                break;
        }
    }

    /**
     * 保证 dayRecords 中有该日期的数据项, 并按时间顺序排序
     */
    private void ensureDateInList(String dbDate) {
        LogUtils.logInfo(TAG, "getDBDate ==>> " + dbDate);

        // Linear scan by record name that stops at the first match, so hasDate ends true only if
        // some record matched; with an empty list the loop does not run and hasDate keeps its
        // earlier value.
        for (int i = 0; i < dayRecords.size(); i++) {
            if (dbDate.equals(dayRecords.get(i).getName())) {
                hasDate = true;
                break;
            } else {
                hasDate = false;
            }
        }
        if (!hasDate) {
            // The placeholder has zero distance, type 0 and zero calories, plus one zero-valued
            // ItemInfo for each entry of ChartConstants.timeSlots, so the bar chart still gets one
            // bar per slot.
            SportsInfoBean recordEntity = new SportsInfoBean();
            recordEntity.setName(dbDate);
            recordEntity.setDistance(0.0);
            recordEntity.setType(0);
            recordEntity.setCalories(0.0);
            List<ItemInfo> tempList = new ArrayList<ItemInfo>();
            for (int j = 0; j < ChartConstants.timeSlots.length; j++) {
                ItemInfo recordTimeEntity = new ItemInfo();
                recordTimeEntity.setName(ChartConstants.timeSlots[j]);
                recordTimeEntity.setDistance(0.0);
                recordTimeEntity.setCalories(0.0);
                recordTimeEntity.setCount(0);
                tempList.add(recordTimeEntity);
            }
            recordEntity.setItems(tempList);

            dayRecords.add(recordEntity);
            LogUtils.logInfo(TAG, dbDate + " isHasDate = false  数据库中不存在该日期 ");

        } else {
            LogUtils.logInfo(TAG, dbDate + " isHasDate = true  数据库中存在该日期 ");
        }
        //按时间顺序，升序排列
        Collections.sort(dayRecords, new Comparator<SportsInfoBean>() {
            // One SimpleDateFormat with DateUtil.dateFormat serves every comparison within a
            // single sort.
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.dateFormat);

            Date parseDate(SportsInfoBean b) {
                if (b == null || b.getName() == null) {
                    return null;
                }

                try {
                    return sdf.parse(b.getName());
                } catch (ParseException e) {
                    return null;
                }
            }

            @Override
            public int compare(SportsInfoBean a, SportsInfoBean b) {
                final Date da = parseDate(a);
                final Date db = parseDate(b);

                // Records with a null or unparseable name compare equal to each other and sort
                // before every dated record, so they collect at the start of the list.
                if (da == null && db == null) return 0;
                if (da == null) return -1;
                if (db == null) return 1;
                return da.compareTo(db);
            }
        });

    }


    /**
     * Configures the slot bar chart once: dragging but no zooming, left axis only, and an x-axis
     * label source chosen by how many days are loaded.
     */
    private void setupBarChart() {
        // mBarChart设置
        mBarChart.setOnChartValueSelectedListener(this);
        //是否显示背景阴影
        mBarChart.setDrawBarShadow(false);
        //是否在柱形图上面显示值
        mBarChart.setDrawValueAboveBar(true);
        //禁用描述
        mBarChart.getDescription().setEnabled(false);
        //隐藏右方的Y轴
        mBarChart.getAxisRight().setEnabled(false);
        //设置是否可以触摸
        mBarChart.setTouchEnabled(true);
        //是否可以拖拽
        mBarChart.setDragEnabled(true);
        //是否可以缩放 x和y轴
        mBarChart.setScaleEnabled(false);
        //是否显示网格背景
        mBarChart.setDrawGridBackground(false);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(Color.GRAY);
        // 得到X轴
        XAxis xAxis = mBarChart.getXAxis();
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Forcing exactly five evenly spaced labels lets labels land between bars, so the
        // formatter below can receive fractional positions such as 5.75.
        xAxis.setLabelCount(5, true);

        xAxis.setTextColor(getResources().getColor(R.color.line_charts_color_gradient_start));
        xAxis.setGranularity(1.0f);
        // With at most one day, the fixed hour label array is used directly by index; otherwise
        // labels come from the slot names of the current day.
        if (dayRecords.size() <= 1) {
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(ChartConstants.hourLabels));
        } else {
            xAxis.setValueFormatter((value, axis) -> {
                // The slot is found by truncating value, so 5.75 reads slot 5. A slot named
                // "00:00" switches the label to ChartConstants.hourLabels, indexed modulo that
                // array's length.
                if ("00:00".equals(dayRecords.get(currentIndex).getItems().get((int) value).getName())) {
                    isMidnightLabel = true;
                } else {
                    // 5.75 处的刻度取下一根柱子的时间
                    if (value == 5.75) {
                        // For example, 5.75 becomes 6.25, which truncates to slot 6.
                        value += 0.5;
                    }
                    isMidnightLabel = false;
                }
                if (isMidnightLabel) {
                    return ChartConstants.hourLabels[(int) value % ChartConstants.hourLabels.length];
                }
                return dayRecords.get(currentIndex).getItems().get((int) value).getName();
            });
        }

        // 设置Y轴相关属性（左侧）
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        mBarChart.getXAxis().setDrawGridLines(false);
        leftAxis.setGridColor(getResources().getColor(R.color.dash_line_color));
        leftAxis.setTextColor(getResources().getColor(R.color.line_charts_color_gradient_start));
        leftAxis.setTextSize(12);
        leftAxis.setGridLineWidth(1.5f);
        // Three left-axis labels, not forced, at least 10 calories apart until refreshBarChart
        // changes the granularity.
        leftAxis.setLabelCount(3, false);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(
                10f
        );
        // Initial range is 0..2000; refreshBarChart later pins the maximum to 2 or resets it to
        // automatic, depending on the day's total.
        leftAxis.setAxisMaximum(2000f);
        leftAxis.setAxisMinimum(0f);

        mBarChart.getLegend().setForm(Legend.LegendForm.NONE);
        XYMarkerView xyMarkerView = new XYMarkerView(this, R.layout.custom_marker_view, xAxis.getValueFormatter(), "热量");
        xyMarkerView.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(xyMarkerView); // Set the marker to the chart
    }

    /**
     * Fills the horizontal range selector with the single "近1周" option; tapping a child here only
     * updates the adapter's selected position and does not reload any data.
     */
    private void setupRecyclerView() {
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        List<String> strings = new ArrayList<>();
        strings.add("近1周");

        changeTimeAdapter = new ChangeTimeDataAdapter(R.layout.adapter_change_time_data, strings, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(changeTimeAdapter);
        changeTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            changeTimeAdapter.setSelectedPosition(position);
        });
    }


    /**
     * Builds dayRecords and then sets up and fills both charts; it touches the arrows and charts,
     * so the views must already be bound.
     */
    private void loadData() {
        List<String> dbDateList = new ArrayList<>();

        // The recent date list is refreshed before padding, so every date in it gets a record
        // (possibly all zero) before the list is trimmed.
        ChartConstants.refreshRecentDates();
        //保证数据库中有这些日期的数据项建立 且按时间顺序排序
        dbDateList.clear();
        dbDateList = ChartConstants.recentDates;
        calorieDao = new SportsInfoManager(this);
        if (calorieDao != null) {
            // The manager's records become the base list that ensureDateInList appends to and
            // re-sorts.
            dayRecords = calorieDao.loadAllSortedByTime();
            for (int i = 0; i < dbDateList.size(); i++) {
                ensureDateInList(dbDateList.get(i));
            }
            int size = dayRecords.size();
            int lastIndex = size - 1;
            int firstIndex = size - 7;

            //最后1天是今天则隐藏右切换箭头
            if (DateUtil.isToday(dayRecords.get(lastIndex).getName())) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            } else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }
            //最近7天的数据
            if (size > 7) {
                // Keeps the seven latest days: with size 10 the view covers indices 3 to 9.
                // firstIndex is used only here, so its negative value for shorter lists is never
                // read.
                dayRecords = dayRecords.subList(firstIndex, size);
            }
        } else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        // With no records the charts are never configured or filled.
        if (dayRecords == null || dayRecords.size() == 0) return;
        // Both charts are configured before being filled. refreshBarChart(false) runs last because
        // it picks the starting day and makes the charts visible.
        setupBarChart();
        setupLineChart();
        // setupLineChart has already created the line data set, so this call takes the update path
        // and sets the same points again.
        refreshLineChart();
        refreshBarChart(false);
    }

    /**
     * Configures the per-day line chart, where x is a day's position in dayRecords and labels show
     * day names, and ends by filling its data.
     */
    private void setupLineChart() {
        //设置事件
        mLineChartHistory.setOnChartGestureListener(this);
        mLineChartHistory.setOnChartValueSelectedListener(this);
        mLineChartHistory.setDrawGridBackground(false);
        // no description text
        mLineChartHistory.getDescription().setEnabled(false);
        // 可以触摸
        mLineChartHistory.setTouchEnabled(true);
        // 可拖曳
        mLineChartHistory.setDragEnabled(true);
        // 设置是否能扩大扩小 设置为false 则x y轴不能放大缩小
        mLineChartHistory.setScaleEnabled(false);
        mLineChartHistory.setDrawHighlightPoint(true);
        //设置点击点点的圆心大小
        mLineChartHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));
        mLineChartHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));
        //设置点击点点颜色
        mLineChartHistory.setHighLightPointColor("#4DFA6263");
        // 没有数据时显示
        mLineChartHistory.setNoDataText("");
        mLineChartHistory.setNoDataTextColor(Color.WHITE);
        //X轴设置
        XAxis xAxis = mLineChartHistory.getXAxis();
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.line_charts_color_gradient_start));

        xAxis.setTextSize(10);
        //获取列表list 进行判断
        int size = dayRecords.size();
        if (size == 0) {
            mLineChartHistory.setNoDataText("暂无数据");
            mLineChartHistory.setNoDataTextColor(Color.GRAY);
        }
        // With several days the x axis ends at the last index, so seven days end at 6; a single
        // day keeps the library's automatic range.
        if (size > 1) {
            xAxis.setAxisMaximum(size - 1);
        }
        // At most three forced labels; over a 0..6 range they fall at 0, 3 and 6.
        xAxis.setLabelCount(size > 3 ? 3 : size, true);
        // Positions are truncated to an index into dayRecords; an index at or past the end gives
        // an empty label.
        xAxis.setValueFormatter((value, axis) -> {
            if (dayRecords.size() == 1) {
                // With a single day, a label at position -1 also shows that day's name.
                if (dayRecords.size() > (int) value && (int) value == -1) {
                    return dayRecords.get(0).getName();
                }
            }
            if (dayRecords.size() > (int) value) {
                return dayRecords.get((int) value).getName();
            }
            return "";
        });
        //设置Y坐标值
        YAxis leftAxis = mLineChartHistory.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTextColor(getResources().getColor(R.color.line_charts_color_gradient_start));
        leftAxis.setTextSize(12);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(5);

        // Initial range is 0..20; refreshLineChart resets the maximum to automatic once any day
        // has calories.
        leftAxis.setAxisMaximum(20f);
        leftAxis.setAxisMinimum(0);
        mLineChartHistory.getAxisRight().setXOffset(5f);
        //与视图窗口的右边缘的额外偏移量（以dp为单位）
        mLineChartHistory.setExtraRightOffset(30f);
        mLineChartHistory.setExtraLeftOffset(10);
        //右边 的Y轴不显示
        mLineChartHistory.getAxisRight().setEnabled(false);
        mLineChartHistory.getAxisLeft().setDrawAxisLine(false);
        mLineChartHistory.getAxisLeft().setDrawGridLines(true);
        mLineChartHistory.getXAxis().setDrawGridLines(false);
        mLineChartHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.dash_line_color));
        mLineChartHistory.getAxisLeft().setGridLineWidth(1.5f);
        XYMarkerView xyMarkerView = new XYMarkerView(this, R.layout.custom_marker_view, xAxis.getValueFormatter(), "热量");
        xyMarkerView.setChartView(mLineChartHistory); // For bounds control
        mLineChartHistory.setMarker(xyMarkerView); // Set the marker to the chart
        mLineChartHistory.getLegend().setForm(Legend.LegendForm.NONE);
        // The first fill creates the line data set.
        refreshLineChart();
    }


    /**
     * Redraws the bar chart and the date and total texts for dayRecords.get(currentIndex);
     * isUpdate false marks the first fill, which also chooses the starting day.
     */
    private void refreshBarChart(boolean isUpdate) {
        // On the first fill the loading indicator stops, the left arrow and both charts are shown,
        // and the latest day is selected.
        if (!isUpdate && dayRecords.size() > 0) {
            stopLoading();
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mBarChart.setVisibility(View.VISIBLE);
            mLineChartHistory.setVisibility(View.VISIBLE);
            currentIndex = dayRecords.size() - 1;
        }
        //第1天则左切换箭头隐藏
        if (currentIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }

        //最后1天则右切换箭头隐藏
        if (currentIndex == dayRecords.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        mTvCurrentDate.setText(dayRecords.get(currentIndex).getName());
        // The day's calories are shown with two decimals, for example 12.5 as "12.50".
        mTvTotalKal.setText(decimalFormat.format(dayRecords.get(currentIndex).getCalories()));
        // barEntryTotal is an int, so each += truncates the running sum: slots of 0.6 and 0.6
        // leave it at 0, while 1.5 and 1.5 give 1 and then 2.
        int barEntryTotal = 0;
        // Each slot becomes one bar whose x is its index in the day's item list.
        for (float j = 0; j < dayRecords.get(currentIndex).getItems().size(); j++) {
            float val = dayRecords.get(currentIndex).getItems().get((int) j).getCalories().floatValue();

            barEntryTotal += val;

            yVals1.add(new BarEntry(j, val));
        }
        // A truncated total of 1 or less, including an empty day, pins the left axis to 0..2 with
        // step 1; larger totals let the library pick the maximum from the data.
        if (barEntryTotal > 0) {
            if (barEntryTotal <= 1) {
                mBarChart.getAxisLeft().setAxisMaximum(2);
                mBarChart.getAxisLeft().setGranularity(1);
            } else {
                mBarChart.getAxisLeft().resetAxisMaximum();
            }
        } else {
            mBarChart.getAxisLeft().setAxisMaximum(2);
            mBarChart.getAxisLeft().setGranularity(1);
        }
        //判断是创建数据还是刷新数据
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            //刷新
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);

            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            BarChartRenderer barChartRenderer;
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            barChartRenderer = new BarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler());
            mBarChart.setRenderer(barChartRenderer);

            mBarChart.setHighlightFullBarEnabled(true);
            set1.setHighLightColor(Color.parseColor("#F1F4F8"));

            set1.setHighLightAlpha(180);
            List<Fill> fillList = new ArrayList<>();
            // Each bar gets a gradient Fill between two theme colors.
            fillList.add(new Fill(ResUtils.getColor(R.color.line_charts_color_gradient_end), ResUtils.getColor(R.color.colorPrimary)));
            set1.setFills(fillList);

            BarData data = new BarData(set1);
            // Bars take 0.6 of each x unit, leaving gaps between slots.
            data.setBarWidth(0.6f);
            mBarChart.setData(data);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();

        }
    }

    /**
     * One point per day: X is the day's position in dayRecords and Y is its calories.
     */
    private void refreshLineChart() {
        ArrayList<Entry> yVals2 = new ArrayList<>();
        // count is an int, so each day's calories are truncated into the running sum, as in
        // refreshBarChart.
        int count = 0;
        for (int i = 0; i < dayRecords.size(); i++) {
            float val2 = dayRecords.get(i).getCalories().floatValue();
            count += dayRecords.get(i).getCalories().floatValue();
            // Each entry carries the fill drawable's resource id as its data object.
            yVals2.add(new Entry(i, val2, Integer.valueOf(R.drawable.shape_shadow_line_chart)));
        }

        // A positive truncated sum resets the maximum to automatic. Otherwise the axis stays at
        // 0..20, and the bar chart's left-axis granularity is set to 5.
        if (count > 0) {
            mLineChartHistory.getAxisLeft().resetAxisMaximum();
        } else {
            mLineChartHistory.getAxisLeft().setAxisMaximum(20f);
            mBarChart.getAxisLeft().setGranularity(5f);
        }

        // As with the bar chart, existing data only has its values replaced.
        if (mLineChartHistory.getData() != null && mLineChartHistory.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChartHistory.getData().getDataSetByIndex(0);

            set1.setValues(yVals2);

            mLineChartHistory.getData().notifyDataChanged();
            mLineChartHistory.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            // create a dataset and give it a type
            set1 = new LineDataSet(yVals2, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(false);
            set1.setLineWidth(2f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            //曲线和折线的选择
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.colorPrimary));
            set1.setHighlightLineWidth(1.5f);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);

            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10f, 10f, 0f);

            if (Utils.getSDKInt() >= 18) {
                // 填充背景只支持18以上
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_shadow_line_chart);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the dataset

            // create a data object with the dataset list
            LineData data = new LineData(dataSets);
            // set data
            mLineChartHistory.setData(data);
        }
    }

    /**
     * chart中被选项目的事件回调
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only logs; both data sets are created with highlighting disabled.
        Log.i("Entry selected", e.toString());
        Log.i("Highlight selected", h.toString());
    }

    /**
     * chart中无项目被选中的事件回调
     */
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * chart手势动作开始时回调
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    /**
     * chart手势动作结束时回调
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            mLineChartHistory.highlightValues(null);
        }
    }

    /**
     * 长按chart时回调
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    /**
     * 双击chart时回调
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    /**
     * 单击chart时回调
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    /**
     * 滑动/投掷动作时回调
     */
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    /**
     * 图表缩放时回调
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    /**
     * 图表平移时回调
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calorie_heat;
    }

    @Override
    public void initData() {
        // The selector is set up before loadData builds the charts.
        setupRecyclerView();

        setTitle("热量");
        initBackButton();
        loadData();
    }

    @Override
    public void initView() {
        // Dark status bar icons on a white status bar, with content fitted below the system
        // windows.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }


}
