/*
 * Shows a bar chart of per-day MET counts for up to the seven most recent days, plus the selected
 * day's date and count and the total over the days shown. initData loads the records from the
 * database through MetteInfoDaoUtils. It adds a zero-count record for each date in
 * ChartConstants.dates that has none, keeps the latest seven and fills the chart. Only then is the
 * chart styled, because the axis range and label count depend on how many records were loaded.
 * Selecting a bar reads the record at the bar's index, so bar x positions and metRecords indices
 * must stay aligned.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;

import com.github.mikephil.charting.renderer.BarChartRenderer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class METChartActivity extends BaseCommonActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    protected final String logTag = METChartActivity.class.getSimpleName();
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.met_schedule_barchart)
    BarChart mBarChart;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.tv_total_met)
    TextView mTvTotalMet;
    @BindView(R.id.tv_total_met_value)
    TextView mTvTotalMetValue;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Created anew in loadHistoryData on each load.
     */
    private MetteInfoDaoUtils metDao;
    /**
     * Index into metRecords of the record shown in the date and count text. It is set to today's
     * record when one exists; otherwise it keeps its previous value, which is 0 at start.
     */
    private int selectedIndex = 0;
    /**
     * Records drawn by the chart, kept sorted by date. After loading they hold at most seven
     * entries, in the same order as the bar entries.
     */
    List<MetteInfoBean> metRecords = new ArrayList();
    /**
     * Result of the last duplicate check in insertSortedDate, stored as a field rather than a
     * local.
     */
    private boolean hasDate = false;

    /**
     * Adds a zero-count record for the given date unless a record with exactly that title exists,
     * then re-sorts the whole list. Matching is plain string equality on titles. Example: with
     * records titled A and C, inserting B appends a count-0 record and the sort moves it between
     * them, while inserting A again adds nothing.
     */
    private void insertSortedDate(String str) {
        int i = 0;
        // Linear scan that stops at the first title match; hasDate ends true only on a match.
        while (true) {
            if (i < this.metRecords.size()) {
                if (str.equals(this.metRecords.get(i).getTitle())) {
                    this.hasDate = true;
                    break;
                } else {
                    this.hasDate = false;
                    i++;
                }
            } else {
                break;
            }
        }
        if (this.hasDate) {
            LogUtils.logInfo(this.logTag, str + " isHasDate = true  数据库中存在该日期 ");
        } else {
            MetteInfoBean metteInfoBean = new MetteInfoBean();
            metteInfoBean.setTitle(str);
            metteInfoBean.setCount(0);
            this.metRecords.add(metteInfoBean);
            LogUtils.logInfo(this.logTag, str + " isHasDate = false  数据库中不存在该日期 ");
        }
        // Sort by date ascending; records whose date cannot be parsed come first
        Collections.sort(this.metRecords, new Comparator<MetteInfoBean>() {
            // One formatter is created per sort call and reused for every comparison within it.
            SimpleDateFormat format = new SimpleDateFormat(DateUtil.dateFormat);

            // Returns null for a null record, a null title or a title the pattern cannot parse, so
            // bad titles never throw out of the comparator.
            private Date parseItemDate(MetteInfoBean bean) {
                if (bean == null || bean.getTitle() == null) {
                    return null;
                }
                try {
                    return this.format.parse(bean.getTitle());
                } catch (ParseException ignored) {
                    return null;
                }
            }

            @Override
            public int compare(MetteInfoBean first, MetteInfoBean second) {
                Date firstDate = parseItemDate(first);
                Date secondDate = parseItemDate(second);
                // Two unparseable titles compare as equal, and because Collections.sort is stable
                // they keep their relative order.
                if (firstDate == null && secondDate == null) {
                    return 0;
                }
                if (firstDate == null) {
                    return -1;
                }
                if (secondDate == null) {
                    return 1;
                }
                return firstDate.compareTo(secondDate);
            }
        });
    }

    /**
     * Styles the chart and its axes. It reads metRecords.size(), so it must run after
     * loadHistoryData has set the list. Dragging is on but scaling is off, so the x range set here
     * stays as it is.
     */
    private void setupBarChart() {
        this.mBarChart.setOnChartValueSelectedListener(this);
        this.mBarChart.setDrawBarShadow(false);
        this.mBarChart.setDrawValueAboveBar(true);
        this.mBarChart.getDescription().setEnabled(false);
        this.mBarChart.getAxisRight().setEnabled(false);
        this.mBarChart.setTouchEnabled(true);
        this.mBarChart.setDragEnabled(true);
        this.mBarChart.setScaleEnabled(false);
        this.mBarChart.setDrawGridBackground(false);
        this.mBarChart.setNoDataText("暂无数据");
        this.mBarChart.setNoDataTextColor(-7829368);
        this.mBarChart.setExtraLeftOffset(10.0f);
        // This listener replaces the activity registered just above, so the chart does not reach
        // the activity's own onValueSelected. highlight.getX() is the bar's x, which
        // refreshBarChart sets to the record's index, so casting it gives the metRecords position.
        // getY() is the bar height, shown truncated to an int.
        this.mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                METChartActivity.this.mTvTotalMet.setText("" + ((int) highlight.getY()));
                METChartActivity activity = METChartActivity.this;
                activity.mTvCurrentDate.setText(activity.metRecords.get((int) highlight.getX()).getTitle());
            }

            @Override
            public void onNothingSelected() {
            }
        });
        XAxis xAxis = this.mBarChart.getXAxis();
        xAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_main));
        xAxis.setTextSize(10.0f);
        int size = this.metRecords.size();
        // With no records the chart shows its no-data text instead of bars.
        if (size == 0) {
            this.mBarChart.setNoDataText("暂无数据");
            this.mBarChart.setNoDataTextColor(-7829368);
        }
        // Bars sit at x = 0 to size-1. A single record gets a maximum of 1 rather than 0 so the
        // axis has a nonzero span. Example: seven records give a maximum of 6.
        if (size == 1) {
            xAxis.setAxisMaximum(1.0f);
        }
        if (size > 1) {
            xAxis.setAxisMaximum(size - 1);
        }
        // Shows at most three evenly forced labels; fewer records give one label per record.
        xAxis.setLabelCount(size > 3 ? 3 : size, true);
        // Maps an axis value to the title of the record at its truncated index, or to an empty
        // label past the end. With a single record, a value that truncates to -1 is also labelled
        // with that record's title.
        xAxis.setValueFormatter((value, axis) -> {
            if (this.metRecords.size() == 1 && this.metRecords.size() > ((int) value) && ((int) value) == -1) {
                return this.metRecords.get(0).getTitle();
            }
            if (this.metRecords.size() > ((int) value)) {
                return this.metRecords.get((int) value).getTitle();
            }
            return "";
        });
        // The fixed y range of 0 to 15 with a step of 5 gives gridlines and labels at 0, 5, 10 and
        // 15. refreshBarChart sets the same maximum again whenever data changes.
        YAxis axisLeft = this.mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        this.mBarChart.getXAxis().setDrawGridLines(false);
        axisLeft.setGridColor(getResources().getColor(R.color.divider_color));
        axisLeft.setTextColor(getResources().getColor(R.color.text_color_main));
        axisLeft.setTextSize(12.0f);
        axisLeft.setGridLineWidth(1.5f);
        axisLeft.setGranularityEnabled(true);
        axisLeft.setGranularity(5.0f);
        axisLeft.setAxisMaximum(15.0f);
        axisLeft.setAxisMinimum(0.0f);
        this.mBarChart.setExtraRightOffset(30.0f);
        this.mBarChart.getLegend().setForm(Legend.LegendForm.NONE);
    }

    /**
     * Builds metRecords from all database records sorted by date, plus a zero-count record for
     * each date in ChartConstants.dates that has none. It trims the list to the last seven, then
     * draws them.
     */
    private void loadHistoryData() {
        List entries = new ArrayList();
        ChartConstants.loadDates();
        List<String> dates = ChartConstants.dates;
        entries.clear();
        this.metDao = new MetteInfoDaoUtils(this);
        if (this.metDao != null) {
            // insertSortedDate then extends this loaded list in place, one call per date.
            this.metRecords = this.metDao.loadAllSortedByDate();
            for (int i = 0; i < dates.size(); i++) {
                insertSortedDate(dates.get(i));
            }
            // size and start are taken before trimming, and start is used only when size exceeds
            // seven. Example: 10 records give start 3, so subList keeps indices 3 to 9, the seven
            // latest.
            int size = this.metRecords.size();
            int start = this.metRecords.size() - 7;
            // No next day to switch to when the latest record is today
            if (DateUtil.isToday(this.metRecords.get(size - 1).getTitle())) {
                // 4 is View.INVISIBLE, so the arrow keeps its space in the layout, and 0 on the
                // other branch is View.VISIBLE. The last record is the latest date both before and
                // after trimming, because trimming keeps the tail.
                this.ivChangeNextDay.setVisibility(4);
            } else {
                this.ivChangeNextDay.setVisibility(0);
            }
            if (size > 7) {
                // subList returns a view backed by the loaded list, not a copy.
                this.metRecords = this.metRecords.subList(start, size);
            }
            LogUtils.logDebug(this.logTag, "\n 查询【梅脱历史数据表】共：" + this.metRecords.size() + "条");
            for (int i = 0; i < this.metRecords.size(); i++) {
                LogUtils.logDebug(this.logTag, "\n 查询【梅脱历史数据表】 / 时间 = " + this.metRecords.get(i).getTitle() + " / 梅脱 = " + this.metRecords.get(i).getCount());
            }
        }
        // Runs after the database branch, so the chart is refreshed on every load.
        refreshBarChart();
    }

    /**
     * Picks today's record, fills the date, count and total text, and adds one bar per record at x
     * equal to its index. The first call creates the data set and its styling; later calls only
     * replace the values and keep that styling.
     */
    private void refreshBarChart() {
        if (this.metRecords.size() > 0) {
            stopLoading();
            this.mBarChart.setVisibility(0);
            // The first title equal to DateUtil's text for today becomes the selection. With no
            // match, selectedIndex is left unchanged.
            for (int i = 0; i < this.metRecords.size(); i++) {
                if (DateUtil.formatNow(DateUtil.dateFormatter.format(new Date())).equals(this.metRecords.get(i).getTitle())) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        // Reads metRecords at selectedIndex, which requires a nonempty list.
        this.mTvCurrentDate.setText(this.metRecords.get(this.selectedIndex).getTitle());
        this.mTvTotalMet.setText("" + this.metRecords.get(this.selectedIndex).getCount());
        int total = 0;
        // Each count becomes a float bar height and is added to total, which is truncated to an
        // int at each step. Example: counts 3, 0 and 5 give bars of height 3, 0 and 5 at x 0, 1
        // and 2, and a total of 8.
        for (int i = 0; i < this.metRecords.size(); i++) {
            float count = this.metRecords.get(i).getCount().intValue();
            total = (int) (total + count);
            arrayList.add(new BarEntry(i, count));
        }
        // A zero total leaves the total text as it was instead of writing 0.
        if (total > 0) {
            this.mTvTotalMetValue.setText("" + total);
        }
        this.mBarChart.getAxisLeft().setAxisMaximum(15.0f);
        // No data yet, or data without any set, means this is the first draw, so the data set is
        // built from scratch.
        if (this.mBarChart.getData() == null || this.mBarChart.getData().getDataSetCount() <= 0) {
            BarDataSet dataSet = new BarDataSet(arrayList, "");
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);
            // Full-bar highlighting in a light color at alpha 180 out of 255 marks the selected
            // day.
            this.mBarChart.setRenderer(new BarChartRenderer(this.mBarChart, this.mBarChart.getAnimator(), this.mBarChart.getViewPortHandler()));
            this.mBarChart.setHighlightFullBarEnabled(true);
            dataSet.setHighLightColor(Color.parseColor("#F1F4F8"));
            dataSet.setHighLightAlpha(180);
            ArrayList arrayList2 = new ArrayList();
            // A single Fill made from two color resources is used for every bar.
            arrayList2.add(new Fill(ResUtils.getColor(R.color.color_80BEFF), ResUtils.getColor(R.color.color_1492FF)));
            dataSet.setFills(arrayList2);
            BarData barData = new BarData(dataSet);
            // A bar width of 0.5 on the 1-unit spacing between indices leaves a gap of equal width
            // between bars.
            barData.setBarWidth(0.5f);
            this.mBarChart.setData(barData);
            // The data and then the chart are told about the change before invalidate redraws, so
            // the ranges are recomputed from the new values.
            this.mBarChart.getData().notifyDataChanged();
            this.mBarChart.notifyDataSetChanged();
            this.mBarChart.invalidate();
            return;
        }
        ((BarDataSet) this.mBarChart.getData().getDataSetByIndex(0)).setValues(arrayList);
        this.mBarChart.getData().notifyDataChanged();
        this.mBarChart.notifyDataSetChanged();
        this.mBarChart.invalidate();
    }

    /**
     * Left empty; it only satisfies OnChartValueSelectedListener.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_met_report;
    }

    @Override
    public void initData() {
        setTitle("梅脱");
        initBackButton();
        loadHistoryData();
        setupBarChart();
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white_alpha_97);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarView(this.viewStatusBar);
        immersionBar.init();
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * The gesture callbacks are empty, and nothing here registers this activity as the chart's
     * gesture listener.
     */
    @Override
    public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
    }

    @Override
    public void onChartScale(MotionEvent motionEvent, float valueX, float valueY) {
    }

    @Override
    public void onChartFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {
    }

    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent motionEvent) {
    }

    @Override
    public void onChartTranslate(MotionEvent motionEvent, float valueX, float valueY) {
    }

    @Override
    public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
    }
}
