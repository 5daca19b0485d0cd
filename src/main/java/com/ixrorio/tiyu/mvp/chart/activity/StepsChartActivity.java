/*
 * Shows a week of step records in two charts: a line chart of daily totals and a bar chart of one
 * chosen day's per-slot steps, with arrow buttons to move between days. initData calls
 * loadStepsData. That method reads every record from SportsInfoManager and adds zero records for
 * dates in ChartConstants.dateList that are missing. It keeps the newest seven in date order, then
 * configures and fills both charts. After that, the shared records list and currentIndex drive
 * everything: the axis formatters, updateBarChart and the click handler all read them when they
 * run, so changing the day only takes moving currentIndex and calling updateBarChart(true).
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
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.XYMarkerView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Receives value and gesture callbacks from both charts. Of these, only onChartGestureEnd changes
 * anything, and onNothingSelected only logs.
 */
public class StepsChartActivity extends BaseCommonActivity implements OnChartValueSelectedListener, OnChartGestureListener {
    protected final String TAG = StepsChartActivity.class.getSimpleName();
    @BindView(R.id.mBarChart_Steps)
    BarChart mBarChart;
    @BindView(R.id.line_chart_steps)
    LineChart mLineChartHistory;
    @BindView(R.id.rv_change_time_data_steps)
    RecyclerView mRvChangeTimeData;
    @BindView(R.id.tv_steps)
    TextView mTvTotalSteps;//总步数
    @BindView(R.id.tv_current_date_steps)
    TextView mTvCurrentDate;//当前日期
    @BindView(R.id.iv_change_previous_day_steps)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day_steps)
    ImageView ivChangeNextDay;
    private ChangeTimeDataAdapter adapter;
    /**
     * Index into records of the day shown in the bar chart, date text and total text.
     * updateBarChart(false) resets it to records.size() - 1, the arrow clicks move it by one, and
     * the bar x-axis formatter reads it each time labels are drawn.
     */
    private int currentIndex = 0;//识别当前 选定 日期, 默认是 dateSize - 1 【最新的一条数据】

    private SportsInfoManager stepsDao;

    /**
     * Replaced by queryAll() in loadStepsData, padded and re-sorted in place by ensureDateRecord,
     * then trimmed with subList to at most seven entries. That sublist is a view of the longer
     * list. All chart code indexes into it.
     */
    List<SportsInfoBean> records = new ArrayList<>();
    private boolean hasDate = false; //标记 日期 是否在 数据库（records）里存在

    @Override
    public int getLayoutId() {
        return R.layout.activity_steps_chart;
    }

    @Override
    public void initView() {
        //沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();

    }

    @Override
    public void initData() {
        setupRecyclerView();
        setTitle("步数");
        initBackButton();
        loadStepsData();
    }

    // 加载最近7天数据时，有可能存在有些日期没有数据记录，那么要给这些日期补一条空记录，
    // 否则直接读取当前日期所在的一周日期数据，会出现有些日期没有数据设置
    private void ensureDateRecord(String strDate) {
        LogUtils.logInfo(TAG, "getDBDate ==>> " + strDate);
        // Exact string match on getDate. A match sets hasDate and stops the scan, and each
        // mismatch resets it, so afterwards it tells whether any record matched. With an empty
        // records list the loop is skipped and hasDate keeps whatever value the previous call
        // left.
        for (int i = 0; i < records.size(); i++) {
            if (strDate.equals(records.get(i).getDate())) {
                LogUtils.logInfo(TAG, strDate + " === 相等 === " + records.get(i).getDate());
                hasDate = true; //数据库里有配置当前日期的数据，那么true
                break;
            }
            hasDate = false;
            LogUtils.logInfo(TAG, strDate + " === 不相等 === " + records.get(i).getDate());
        }
        if (hasDate) {
            LogUtils.logInfo(TAG, strDate + " isHasDate = true  数据库中存在该日期 ");
        } else {
            // Placeholder for a day with no stored data: all totals are zero and there is one zero
            // ItemInfo per ChartConstants.timeSlots entry. This gives the day a full slot list for
            // the bar chart, which draws bars only when the list has more than one item.
            SportsInfoBean sportsInfoBean = new SportsInfoBean();
            sportsInfoBean.setDate(strDate);
            sportsInfoBean.setCalorie(0.0D);
            sportsInfoBean.setSteps(0);
            sportsInfoBean.setDistance(0.0D);

            List<ItemInfo> sportsItemInfoBeans = new ArrayList<>();
            for (int i = 0; i < ChartConstants.timeSlots.length; i++) {

                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setTime(ChartConstants.timeSlots[i]);
                itemInfo.setCalorie(0.0);
                itemInfo.setDistance(0.0);
                itemInfo.setSteps(0);
                sportsItemInfoBeans.add(itemInfo);
            }
            sportsInfoBean.setItemList(sportsItemInfoBeans);
            records.add(sportsInfoBean); //添加到数据里

            LogUtils.logInfo(TAG, strDate + " isHasDate = false  数据库中不存在该日期 ");
        }

        // sort by date
        Collections.sort(records, new Comparator<SportsInfoBean>() {
            // One formatter built from DateUtil.dateFormat, held by this comparator and reused for
            // every comparison in this sort.
            SimpleDateFormat formatter = new SimpleDateFormat(DateUtil.dateFormat);

            // Returns null for a null record, a null date or a string the pattern cannot parse, so
            // compare never sees a ParseException.
            private Date parseRecordDate(SportsInfoBean record) {
                if (record == null || record.getDate() == null) {
                    return null;
                }
                try {
                    return formatter.parse(record.getDate());
                } catch (ParseException e) {
                    return null;
                }
            }

            @Override
            public int compare(SportsInfoBean lhs, SportsInfoBean rhs) {
                Date lhsDate = parseRecordDate(lhs);
                Date rhsDate = parseRecordDate(rhs);
                // Undated or unparsable records compare equal to each other and sort before all
                // dated ones. Dated records go in ascending time, so a padded earlier day moves
                // ahead of a later stored record.
                if (lhsDate == null && rhsDate == null) {
                    return 0;
                }
                if (lhsDate == null) {
                    return -1;
                }
                if (rhsDate == null) {
                    return 1;
                }
                return lhsDate.compareTo(rhsDate);

            }
        });
    }

    /**
     * initialize chart
     */
    private void setupBarChart() {
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false); // 不显示描述
        mBarChart.getAxisRight().setEnabled(false); // 不绘制右侧坐标轴
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(Color.GRAY);

        XAxis xAxis = mBarChart.getXAxis(); // 获取X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 在底部绘制
        xAxis.setDrawGridLines(false); // 不绘制网格线
        // The force flag spaces exactly five labels evenly across the axis range. The formatter
        // below can therefore be asked for fractional x values, not only whole bar indexes.
        xAxis.setLabelCount(5, true); // 设置标签个数

        //设置字体颜色
        xAxis.setTextColor(getResources().getColor(R.color.item_text_color));  //x轴注解的文字颜色
        xAxis.setGranularity(1f);

        // With zero or one record the axis uses the fixed ChartConstants.axisLabels by index.
        // Otherwise the labels come from the chosen day's slot times.
        if (records.size() <= 1) {
            xAxis.setValueFormatter(new IndexAxisValueFormatter(ChartConstants.axisLabels));
        } else {
            // Runs whenever the axis is drawn, so it follows currentIndex after a day change. The
            // value is truncated to an int and used as an index into the current day's item list.
            // The slot at that index picks the branch, and isMidnightLabel carries that choice to
            // the return.
            xAxis.setValueFormatter((value, axis) -> {
                // When that slot's time is "00:00", the label is taken from axisLabels, with the
                // truncated value wrapped by % over its length.
                if ("00:00".equals((records.get(currentIndex).getItemList().get((int) value)).getTime())) {
                    isMidnightLabel = true;
                } else {
                    // Only the exact value 5.75 is shifted, to 6.25, so the label is read from
                    // item 6 instead of item 5. The midnight test above has already checked item
                    // 5.
                    if (value == 5.75) {
                        value = (float) (value + 0.5);
                    }
                    isMidnightLabel = false;
                }
                if (isMidnightLabel) {
                    return ChartConstants.axisLabels[(int) value % ChartConstants.axisLabels.length];
                } else {
                    return records.get(currentIndex).getItemList().get((int) value).getTime();
                }
            });
        }

        YAxis axisLeft = mBarChart.getAxisLeft(); // 获取左侧Y轴
        //将y轴上面的数据放到状态条的外边
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true); // 绘制网格线

        mBarChart.getXAxis().setDrawGridLines(false);// 不绘制网格线
        axisLeft.setGridColor(getResources().getColor(R.color.chart_axis_text)); // 网格线颜色
        axisLeft.setTextColor(getResources().getColor(R.color.item_text_color));
        axisLeft.setTextSize(12f); // 设置字体大小
        axisLeft.setGridLineWidth(1.5f); // 设置网格线宽度
        axisLeft.setLabelCount(3, false); // 设置标签个数

        axisLeft.setGranularityEnabled(true);
        axisLeft.setGranularity(10f);
        // The 0..2000 range is only the start. updateBarChart keeps 2000 for a day with no steps
        // and otherwise resets the maximum so it fits the data.
        axisLeft.setAxisMaximum(2000f);
        axisLeft.setAxisMinimum(0f);
        mBarChart.setExtraRightOffset(30f);
        mBarChart.getLegend().setForm(Legend.LegendForm.NONE); // 不显示图例

        // 自定义一个 MarkerView
        MarkerView mv = new XYMarkerView(this, R.layout.view_marker, xAxis.getValueFormatter(), "步数");
        // The marker built above received the x formatter chosen earlier, so its x text matches
        // the axis labels.
        mv.setChartView(mBarChart); // 为 chart 设置 markerView
        mBarChart.setMarker(mv);
    }

    /**
     * Horizontal selector with the single entry "近1周". A child click only moves the adapter's
     * selected position and reloads neither chart.
     */
    private void setupRecyclerView() {
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        List<String> dateList = new ArrayList<>();
        dateList.add("近1周");
        adapter = new ChangeTimeDataAdapter(R.layout.item_change_time_steps, dateList, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            adapter.setSelectedPosition(i);
        });
    }

    /**
     * Order matters here. records must be loaded, padded, sorted and trimmed before chart setup,
     * because setupBarChart picks its x formatter from records.size() and setupLineChart sets its
     * axis maximum and label count from it.
     */
    private void loadStepsData() {
        List<String> xValues = new ArrayList<>();
        // Called before ChartConstants.dateList is read on the next line.
        ChartConstants.initDates(); //初始化显示日期
        List<String> dates_arrlist = ChartConstants.dateList;
        xValues.clear();
        // 表格要显示的数据 共 7天
        int dateRange = 7;

        stepsDao = new SportsInfoManager(this);
        if (stepsDao != null) {
            records = stepsDao.queryAll();   // 查询所有记录
            for (int i = 0; i < dates_arrlist.size(); i++) {
                //补充数据表里没有的日期数据
                ensureDateRecord(dates_arrlist.get(i));
            }
            // Reads the last element, so this relies on records being non-empty after padding.
            // Since the list is sorted, that element is the newest date, and the next-day arrow is
            // hidden when it is today.
            int date_total = records.size();
            if (DateUtil.isToday(records.get(date_total - 1).getDate())) {  //今天
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            } else { //以前
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }
            // Keeps only the newest seven. For example, 10 records give subList(3, 10), the old
            // indexes 3 to 9.
            if (date_total > dateRange) {
                records = records.subList(date_total - dateRange, date_total);
            }
        } else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        setupBarChart();

        setupLineChart();
        // setupLineChart already ends by calling updateLineChart, so this call finds the data set
        // in place and takes the in-place update branch.
        updateLineChart();

        // Passing false makes updateBarChart select the newest day.
        updateBarChart(false);
    }

    /**
     * 设置 LineChart 的一些属性
     */
    private void setupLineChart() {
        // Gesture callbacks let onChartGestureEnd clear highlights after drags and other gestures.
        mLineChartHistory.setOnChartGestureListener(this);
        mLineChartHistory.setOnChartValueSelectedListener(this);

        mLineChartHistory.setDrawGridBackground(false);
        mLineChartHistory.getDescription().setEnabled(false);

        // 设置触摸事件
        mLineChartHistory.setTouchEnabled(true);
        mLineChartHistory.setDragEnabled(true);
        mLineChartHistory.setScaleEnabled(false);

        //显示折线点的实心点
        mLineChartHistory.setDrawHighlightPoint(true);

        mLineChartHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));  //实心点的半径
        mLineChartHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f)); //空心点的半径
        //折线点的颜色->由于折线是渐变色，所以选择中间值
        String pointColor = "#4D4CD2D9";
        mLineChartHistory.setHighLightPointColor(pointColor);

        //XAxis
        XAxis xAxis = mLineChartHistory.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.item_text_color));
        xAxis.setTextSize(10f);

        int records_size = records.size();

        //没有数据的  相关处理
        if (records_size == 0) {
            mLineChartHistory.setNoDataText("暂无数据");
            mLineChartHistory.setNoDataTextColor(Color.GRAY);

        }
        // The x range is 0..size-1, one point per day. With a single record no maximum is set.
        if (records_size > 1) {
            // X轴最大值
            xAxis.setAxisMaximum(records_size - 1);
        }
        // At most three labels, spaced evenly. For seven days (axis 0..6) they fall at 0, 3 and 6,
        // each a whole index the formatter can look up.
        if (records_size > 3) {
            // 设置标签个数
            xAxis.setLabelCount(3, true);
        } else {
            xAxis.setLabelCount(records_size, true);
        }
        // Maps the truncated x value to that day's date string, and gives an empty label at or
        // past the end of the list. With exactly one record, -1 also returns that record's date.
        xAxis.setValueFormatter((value, axis) -> {
            if (records.size() == 1 && records.size() > (int) value && (int) value == -1) {
                return records.get(0).getDate();
            }
            if (records.size() > (int) value) {
                return records.get((int) value).getDate();
            }
            return "";
        });

        YAxis axisLeft = mLineChartHistory.getAxisLeft();
        axisLeft.removeAllLimitLines();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setDrawLimitLinesBehindData(false);
        axisLeft.setTextColor(getResources().getColor(R.color.item_text_color));
        axisLeft.setTextSize(12f); // 设置字体大小

        axisLeft.setGranularityEnabled(true);
        axisLeft.setGranularity(10f);
        // Like the bar chart, the axis starts at 0..2000. updateLineChart resets the maximum once
        // the week has any steps.
        axisLeft.setAxisMaximum(2000f);
        axisLeft.setAxisMinimum(0f);
        mLineChartHistory.getAxisRight().setXOffset(5f);
        mLineChartHistory.setExtraRightOffset(30f);
        mLineChartHistory.getAxisRight().setEnabled(false);

        mLineChartHistory.getAxisLeft().setDrawAxisLine(false);
        mLineChartHistory.getAxisLeft().setDrawGridLines(true);
        mLineChartHistory.getXAxis().setDrawGridLines(false);
        mLineChartHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.chart_axis_text));
        mLineChartHistory.getAxisLeft().setGridLineWidth(1.5f);

        //自定义一个 MarkerView
        MarkerView mv = new XYMarkerView(this, R.layout.view_marker, xAxis.getValueFormatter(), "步数");
        // The marker was given this chart's date formatter, so its x text shows the day's date.
        mv.setChartView(mLineChartHistory); // 为 chart 设置 markerView
        mLineChartHistory.setMarker(mv);
        mLineChartHistory.getLegend().setForm(Legend.LegendForm.NONE);
        // Fills the data here, so the chart already shows the week when setup finishes.
        updateLineChart();
    }

    /**
     * 更新 mBarChart
     */
    private void updateBarChart(boolean isChangeBar) {
        // stopLoading runs even when there is nothing to draw. An empty records list then leaves
        // the charts, texts and arrows untouched.
        stopLoading();
        if (records == null || records.size() == 0) return;//增加数据为0的
        // On the first load (isChangeBar false), the newest day is selected and the previous arrow
        // and both charts are shown. On a day change, onViewClicked has already moved
        // currentIndex.
        if (!isChangeBar && records.size() > 0) { //设置默认最新的日期为当前数据
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mBarChart.setVisibility(View.VISIBLE);
            mLineChartHistory.setVisibility(View.VISIBLE);
            currentIndex = records.size() - 1;
        }
        // Arrows are only hidden here, at either end of the range. onViewClicked makes them
        // visible again before calling in. With one record both checks hold and both arrows are
        // hidden.
        if (currentIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }
        if (currentIndex == records.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        ArrayList<BarEntry> values = new ArrayList<>();
        // Date and total come straight from the record, so a padded day shows its date with 0
        // steps.
        mTvCurrentDate.setText(records.get(currentIndex).getDate()); //设置默认日期
        mTvTotalSteps.setText(records.get(currentIndex).getSteps() + ""); //总步数

        // A null or single-item slot list changes only the date and total text. The chart keeps
        // the bars it already had.
        if (records.get(currentIndex).getItemList() == null) {
        } else {
            if (records.get(currentIndex).getItemList().size() > 1) {
                int totalSteps = 0;
                // The float counter serves as both bar x value and, cast to int, list index: slot
                // k becomes a bar at x = k with height equal to that slot's steps.
                for (float i = 0; i < records.get(currentIndex).getItemList().size(); i++) {
                    float val = records.get(currentIndex).getItemList().get((int) i).getSteps();
                    totalSteps += val;
                    values.add(new BarEntry(i, val));
                }
                // An all-zero day keeps the fixed 0..2000 axis. Any steps let the chart fit its
                // maximum to the data.
                if (totalSteps > 0) {
                    mBarChart.getAxisLeft().resetAxisMaximum();
                } else {
                    mBarChart.getAxisLeft().setAxisMaximum(2000f);
                }

                // After the first draw, the first data set is reused. Its entries are swapped,
                // then the data and the chart are notified before redrawing.
                if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
                    BarDataSet dataSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
                    dataSet.setValues(values);
                    mBarChart.getData().notifyDataChanged();

                    mBarChart.notifyDataSetChanged();
                    mBarChart.invalidate();
                } else {
                    // First draw: builds the only data set, with value labels and highlights off,
                    // one start-to-end gradient fill, and bars 0.6 of each 1-unit x slot wide.
                    BarDataSet set1 = new BarDataSet(values, "");

                    set1.setDrawValues(false); //不显示柱状图顶部数据
                    set1.setHighlightEnabled(false);
                    mBarChart.setRenderer(new BarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));
                    mBarChart.setHighlightFullBarEnabled(true);
                    set1.setHighLightColor(Color.parseColor("#F1F4F8"));
                    set1.setHighLightAlpha(180);
                    List<Fill> fills = new ArrayList<>();
                    fills.add(new Fill(ResUtils.getColor(R.color.gradient_color_start),
                            ResUtils.getColor(R.color.gradient_color_end))); //设置渐变色

                    set1.setFills(fills); //设置渐变色 的数组

                    BarData data = new BarData(set1);
                    data.setBarWidth(0.6f);
                    mBarChart.setData(data);
                    mBarChart.getData().notifyDataChanged();

                    mBarChart.notifyDataSetChanged();
                    mBarChart.invalidate();
                }
            }
        }
    }

    /**
     * 给 mLineChartHistory 设置数值
     * 设置折线数据类
     */
    private void updateLineChart() {
        // One point per record in list order: day i becomes x = i, y = its steps, with the
        // drawable resource id stored as entry data. For example, steps [0, 1200, 300] give points
        // (0,0), (1,1200), (2,300) and a total of 1500, so the axis maximum is reset.
        ArrayList<Entry> values = new ArrayList<>();
        int totalSteps = 0;
        for (int i = 0; i < records.size(); i++) {
            int val1 = records.get(i).getSteps();
            totalSteps += (int) (records.get(i).getSteps());

            values.add(new Entry((float) i, val1, R.drawable.shape_circle_blue));
        }

        if (totalSteps > 0) {
            mLineChartHistory.getAxisLeft().resetAxisMaximum();
        } else {
            mLineChartHistory.getAxisLeft().setAxisMaximum(2000f); // 设置最大值
        }

        // 判断图表中原来是否有数据
        if (mLineChartHistory.getData() != null && mLineChartHistory.getData().getDataSetCount() > 0) {
            // In-place path: replaces the entries of the existing set and notifies the data and
            // the chart.
            LineDataSet set1 = (LineDataSet) mLineChartHistory.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChartHistory.getData().notifyDataChanged();
            mLineChartHistory.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawValues(false); //不显示绘制的数值：整数
            set1.setDrawCircles(false); //实心点内是否显示点
            set1.setHighlightEnabled(false); //是否在拐点处显示数值
            set1.setLineWidth(2f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);  //设置曲线，默认折线
            set1.enableDashedLine(10f, 0f, 0f);

            set1.setColor(getResources().getColor(R.color.gradient_line_start));
            set1.setHighlightLineWidth(1.5f); //线条宽度
            set1.setDrawVerticalHighlightIndicator(true); //带折线点
            set1.setDrawHorizontalHighlightIndicator(false); //不绘制交点
            set1.setHighLightColor(Color.rgb(0x99, 0x99, 0x99));
            set1.enableDashedHighlightLine(10f, 10f, 0f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_circle_blue));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets

            LineData data = new LineData(dataSets);
            // set data
            mLineChartHistory.setData(data);
            mLineChartHistory.invalidate();

        }
    }

    @OnClick({R.id.iv_change_previous_day_steps, R.id.iv_change_next_day_steps})
    public void onViewClicked(View view) {
        // Each arrow first moves currentIndex, then redraws only if the new index is still inside
        // records.
        switch (view.getId()) {
            case R.id.iv_change_previous_day_steps:   //如果当前日期不是最后的那个日期的时候，往前切换，那后面的日期按钮要变回能够点击的颜色
                if (records != null && records.size() > 0) {
                    // Example with seven records at index 6: a click gives 5, both arrows are
                    // shown, and updateBarChart(true) redraws day 5. At index 1 a click gives 0,
                    // and updateBarChart hides the previous arrow. If the decrement reaches -1,
                    // only the previous arrow is hidden and currentIndex is left at -1.
                    --currentIndex;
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

            case R.id.iv_change_next_day_steps:
                if (records != null && records.size() > 0) {
                    // Mirror of the previous case. Once past the last index, the next arrow is
                    // hidden with no redraw, and currentIndex is left at records.size().
                    ++currentIndex;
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
        }
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Scratch flag that the bar chart's x formatter writes and then reads for each label. No other
     * shown code uses it.
     */
    boolean isMidnightLabel = false;

    /**
     * The remaining gesture callbacks are empty. Only gesture end acts.
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartScale(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Only a single tap leaves the line chart as it is. Any other gesture ends by calling
        // highlightValues(null) on it.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mLineChartHistory.highlightValues(null);
    }

}
