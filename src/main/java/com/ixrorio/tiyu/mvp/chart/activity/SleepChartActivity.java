/*
 * Shows recent sleep records as a line chart of total hours per day, and shows one selected day as
 * a pie chart and text split into deep, shallow and awake time. initData sets up the period list
 * and both charts, then calls loadSleepData. loadSleepData reads all records from the database,
 * adds a zero record for each date in ChartConstants' dateList that has none, sorts by date, keeps
 * the last seven and fills both charts. The sleepRecords list and currentIndex are shared by the
 * axis formatter, refreshLineChart and showDayData; the previous/next arrows move currentIndex and
 * then redraw the day panel. A day's total is the sum of five minute fields of SleepInfoBean.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.XYMarkerView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SleepChartActivity extends BaseCommonActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    @BindView(R.id.lc_history)
    LineChart mLineChartHistory;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.rv_change_time_data)
    RecyclerView mRvChangeTimeData;
    @BindView(R.id.tv_total_hours)
    TextView mTvTotalHours;
    @BindView(R.id.tv_total_minute)
    TextView mTvTotalMinute;
    @BindView(R.id.tv_total_deep_hours)
    TextView mTvTotalDeepHours;
    @BindView(R.id.tv_total_shallow_hours)
    TextView mTvTotalShallowHours;
    @BindView(R.id.tv_total_awake_hours)
    TextView mTvTotalAwakeHours;
    @BindView(R.id.tv_total_deep_min)
    TextView mTvTotalDeepMin;
    @BindView(R.id.tv_total_shallow_min)
    TextView mTvTotalShallowMin;
    @BindView(R.id.tv_total_awake_min)
    TextView mTvTotalAwakeMin;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    @BindView(R.id.tv_avr_sleep_hours)
    TextView tvAvrSleepHours;
    @BindView(R.id.tv_avr_sleep_min)
    TextView tvAvrSleepMin;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    /**
     * Log tag passed to LogUtils calls in this class.
     */
    protected final String tag = SleepChartActivity.class.getSimpleName();
    //当前位置
    private int currentIndex = 0;
    /**
     * Starts empty and is replaced in loadSleepData; after loading it holds at most seven records
     * in ascending date order, and every chart reads it by position.
     */
    List<SleepInfoBean> sleepRecords=new ArrayList<>();
    /**
     * Written by the search in getDBDate; only the value left by the latest search is read.
     */
    private boolean isHasDate = false;//判断 当前是否有日期
    private SleepInfoDaoUtils sleepInfoDaoUtils;
    private ChangeTimeDataAdapter changeTimeDataAdapter;
    /**
     * Set up in loadSleepData as "0.##" with rounding down, so 7.456 becomes "7.45" and 7.0
     * becomes "7".
     */
    DecimalFormat decimalFormat;


    /**
     * Makes sure sleepRecords has a record titled with the given date, then re-sorts the whole
     * list by the date parsed from each title, so after any call the list is in ascending date
     * order.
     */
    private void getDBDate(String date) {
        LogUtils.logInfo(tag, "getDBDate ==>> " + date);
        // Zero for all five minute fields, so a padded day totals 0 minutes and later shows "--"
        // in the day panel.
        Integer count = 0;
        // Stops at the first title equal to the date; on an empty list the loop does not run and
        // the flag keeps the value from the previous call.
        for (int i = 0; i < sleepRecords.size(); i++) {
            //查询一下 列表中 是否存在当天日期 如果存在 isHasDate=true
            if (date.equals(sleepRecords.get(i).getTitle())) {
                LogUtils.logInfo(tag, date + " === 相等 === " + sleepRecords.get(i).getTitle());
                isHasDate = true;
                break;
            } else {
                LogUtils.logInfo(tag, date + " === 不相等 === " + sleepRecords.get(i).getTitle());
                isHasDate = false;
            }
        }
        //如果不存在该日期 添加一个空数据 各项时长为0
        if (isHasDate) {
            LogUtils.logInfo(tag, date + " isHasDate = true  数据库中存在该日期 ");
        } else {
            // No record for this date: append one with every duration at 0, e.g. "date" with
            // awake, duration, light, deep and score all 0.
            SleepInfoBean sleepInfoBean = new SleepInfoBean();
            sleepInfoBean.setTitle(date);
            sleepInfoBean.setAwake(count);
            sleepInfoBean.setDuration(count);
            sleepInfoBean.setLightSleep(count);
            sleepInfoBean.setDeepSleep(count);
            sleepInfoBean.setScore(count);
            sleepRecords.add(sleepInfoBean);
            LogUtils.logInfo(tag, date + " isHasDate = false  数据库中不存在该日期 ");
        }

        Collections.sort(sleepRecords, new Comparator<SleepInfoBean>() {
            // One formatter per sort, shared by all comparisons of that sort; titles must match
            // DateUtil.dateFormat to be parsed.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.dateFormat);

            @Override
            public int compare(SleepInfoBean sleepInfoBean, SleepInfoBean t1) {
                Date date1 = null;
                if (sleepInfoBean != null && sleepInfoBean.getTitle() != null) {
                    try {
                        date1 = simpleDateFormat.parse(sleepInfoBean.getTitle());
                    } catch (ParseException e) {
                        date1 = null;
                    }
                }

                Date date2 = null;
                if (t1 != null && t1.getTitle() != null) {
                    try {
                        date2 = simpleDateFormat.parse(t1.getTitle());
                    } catch (ParseException e) {
                        date2 = null;
                    }
                }

                // Titles that are null or fail to parse sort before every parsable date, and two
                // such titles compare as equal.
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
     * 初始化 时间切换列表
     */
    private void initChangeTimeList() {
        // Horizontal list of period labels above the charts.
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.HORIZONTAL, false));
        List<String> timeList = new ArrayList<>();
        timeList.add("近1周");
        // Only one period label is offered, so the chart always covers the weekly range.
        changeTimeDataAdapter = new ChangeTimeDataAdapter(R.layout.item_change_time_data, timeList, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(changeTimeDataAdapter);
        // A tap only moves the highlighted item; it does not reload or refilter the records.
        changeTimeDataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            changeTimeDataAdapter.setSelectedPosition(position);
        });
    }

    /**
     * 加载 睡眠数据
     */
    private void loadSleepData() {
        decimalFormat = new DecimalFormat("0.##");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);


        // The dates to be padded come from the shared ChartConstants instance.
        List<String> weekDates = ChartConstants.getInstance().dateList;
            List<String> list =new ArrayList<>();
            list.clear();
        //获取SleepDao
        sleepInfoDaoUtils = new SleepInfoDaoUtils(this);

        if (sleepInfoDaoUtils != null) {
           // Replaces the initial empty list with every stored record in date order.
           sleepRecords = sleepInfoDaoUtils.loadAllSortedByDate();
           // Each date in the list gets a record, adding zero records for days with no data.
           for (int i=0;i<weekDates.size();i++){
               getDBDate(weekDates.get(i));
           }

            // Keeps the newest seven: with 10 records startIndex is 3, so indices 3 to 9 remain;
            // with seven or fewer the list is left as is.
            int size = sleepRecords.size();
            int startIndex = sleepRecords.size() - 7;
            if (size > 7) {
                // Copied into a new ArrayList so the kept records no longer depend on the larger
                // list.
                sleepRecords = new ArrayList<>(sleepRecords.subList(startIndex, size));
            }
            // With no records, both charts and the day panel are left as they were before loading.
            if (sleepRecords == null || sleepRecords.size() == 0) {
                return;
            }
        }

        //判断当前日期是否是 今天
        if (DateUtil.isToday(new Date())) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        } else {
            ivChangeNextDay.setVisibility(View.VISIBLE);
        }
        //刷新 折线图
        refreshLineChart();
        //刷新 饼状图
        showDayData(false);
    }


    /**
     * 折线图
     */
    private void initLineChart() {


        // This activity handles gesture and selection callbacks for the line chart.
        mLineChartHistory.setOnChartGestureListener(this);
        mLineChartHistory.setOnChartValueSelectedListener(this);
        // 是否展示网格背景
        mLineChartHistory.setDrawGridBackground(false);
        // no description text
        mLineChartHistory.getDescription().setEnabled(false);

        // 是否可以触摸
        mLineChartHistory.setTouchEnabled(true);
        // 是否可以拖动
        mLineChartHistory.setDragEnabled(true);
        // 是否可以缩放
        mLineChartHistory.setScaleEnabled(false);
        //线上一个点
        mLineChartHistory.setDrawHighlightPoint(true);
        // Highlight dot sizes are given in dp and converted to pixels for the chart.
        mLineChartHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(),3));
        mLineChartHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(),8));
        // Colour of the highlight point, given as an ARGB hex string.
        mLineChartHistory.setHighLightPointColor("#4D4CD2D9");

        XAxis xAxis = mLineChartHistory.getXAxis();

        // 布局参数
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置x轴字体颜色
        xAxis.setTextColor(getResources().getColor(R.color.libgdx_body_color));
        // 设置x轴文字大小
        xAxis.setTextSize(10f);
        // When called from initData, loadSleepData has not run yet, so this reads the initial
        // empty list and sets the no-data text.
        int BarChartX_Count = sleepRecords.size();
        if (BarChartX_Count == 0) {
            mLineChartHistory.setNoDataText("暂无数据");
            mLineChartHistory.setNoDataTextColor(Color.GRAY);
        }
        //  刻度线跟标签 对齐
        if (BarChartX_Count > 1) {
            // Puts the last index at the right edge, e.g. seven records give an x range of 0 to 6.
            xAxis.setAxisMaximum(BarChartX_Count - 1);
        }
        // At most three labels, evenly spaced because of the forced flag.
        xAxis.setLabelCount(sleepRecords.size() > 3 ? 3 : sleepRecords.size(),
                true);

        // Turns an x value into the title of the record at that index, truncating to int; indices
        // at or past the end give "". The formatter reads the field each time it draws, so it
        // follows later list replacements.
        xAxis.setValueFormatter((value, axis) -> {
            // With exactly one record, a label at x = -1 also shows that record's title.
            if (sleepRecords.size() == 1 && sleepRecords.size() > (int) value && ((int) value) == -1) {
                return sleepRecords.get(0).getTitle();
            } else if (sleepRecords.size() > (int) value) {
                return sleepRecords.get((int) value).getTitle();
            }
            return "";
        });

        YAxis axisLeft = mLineChartHistory.getAxisLeft();
        axisLeft.removeAllLimitLines();
        // 布局参数
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        // 显示y坐标轴
        axisLeft.setDrawZeroLine(true);

        axisLeft.setDrawLimitLinesBehindData(false);
        // 设置y轴字体颜色
        axisLeft.setTextColor(getResources().getColor(R.color.libgdx_body_color));

        // 设置y轴文字大小
        axisLeft.setTextSize(12f);
        axisLeft.setGranularityEnabled(true);


        // Y maximum follows the data; refreshLineChart may fix it at 12 when every day is empty.
        axisLeft.resetAxisMaximum();

        // 最小值
        axisLeft.setAxisMinimum(0f);
        YAxis axisRight = mLineChartHistory.getAxisRight();
        axisRight.setXOffset(5f);
        // Extra side padding so the end labels and the marker are not clipped.
        mLineChartHistory.setExtraRightOffset(35f);
        mLineChartHistory.setExtraLeftOffset(20f);
        // 右侧坐标轴不显示
        mLineChartHistory.getAxisRight().setEnabled(false);
        // 不显示左边的字体
        mLineChartHistory.getAxisLeft().setDrawAxisLine(false);
        // 显示y轴线
        mLineChartHistory.getAxisLeft().setDrawGridLines(true);
        // x刻度线不显示
        mLineChartHistory.getXAxis().setDrawGridLines(false);
        // y轴线的颜色
        mLineChartHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.libgdx_stroke_color));
        // y轴线粗度
        mLineChartHistory.getAxisLeft().setGridLineWidth(1.5f);


        // The marker uses the same x formatter, so its popup shows the record's date title.
        MarkerView mv = new XYMarkerView(this,R.layout.custom_marker_view,xAxis.getValueFormatter(),"睡眠");
        mv.setChartView(mLineChartHistory);  // For bounds control
        mLineChartHistory.setMarker(mv); // Set the marker to the chart

        Legend l = mLineChartHistory.getLegend();
        l.setForm(Legend.LegendForm.NONE);


        // Fills the chart from whatever sleepRecords holds at this point.
        refreshLineChart();
    }


    /**
     * 饼图
     */
    private void initPieChart() {
        // Slices show raw minute values rather than percentages.
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setEnabled(false);
        // Moves the pie down inside its view: 8 extra at the top and -8 at the bottom.
        mPieChart.setExtraOffsets(0f, 8f, 0f, -8f);

        // 当用户松开手指时中心绘图之间的摩擦阻尼比(掉落的速度)
        mPieChart.setDragDecelerationFrictionCoef(0.5f);

        mPieChart.setCenterText("睡眠\n比例");
        mPieChart.setCenterTextColor(ResUtils.getColor(R.color.accent_blue));

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setNoDataText("暂无数据");
        mPieChart.setNoDataTextColor(Color.GRAY);


        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(65f);
        mPieChart.setTransparentCircleRadius(65f);

        mPieChart.setDrawCenterText(true);

        // Starts the first slice, deep sleep, at the top of the circle.
        mPieChart.setRotationAngle(270);
        // 触摸转动
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        // Pie selections also reach onValueSelected and onNothingSelected.
        mPieChart.setOnChartValueSelectedListener(this);

        Legend l = mPieChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);

        mPieChart.setEntryLabelColor(Color.WHITE);

        mPieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds one entry per record with x = index and y = total hours, and writes the average
     * minutes over days with a nonzero total into the average fields.
     */
    private void refreshLineChart() {
        //数据
        ArrayList<Entry> yValues = new ArrayList<>();
        //各天小时数之和，用于判断是否有数据
        int chartYMaxValue = 0;
        for (int i = 0; i < sleepRecords.size(); i++) {
            //转换单位为小时
            int totalMin = sleepRecords.get(i).getAwake() +sleepRecords.get(i).getDuration()+sleepRecords.get(i).getLightSleep()+
                    sleepRecords.get(i).getScore()+sleepRecords.get(i).getDeepSleep();
           // Float division, so 450 minutes gives 7.5 hours.
           float totalHour = ((float) (totalMin) / 60);
            // The compound assignment narrows to int after each addition, so 0 + 7.5 stores 7; the
            // sum is only tested against 0 below.
            chartYMaxValue += totalHour;
            yValues.add(new Entry(i, totalHour , R.drawable.sleep_chart_mark));
        }
        ArrayList<Integer> validNumberSum = new ArrayList<>();        //统计非空数
        int sum_steps = 0;       //总分钟数
        // Second pass over the same records; days with a zero total are left out of the average.
        for (int i = 0; i < sleepRecords.size(); i++) {
            int totalMin = sleepRecords.get(i).getAwake() +sleepRecords.get(i).getDuration()+sleepRecords.get(i).getLightSleep()+
                    sleepRecords.get(i).getScore()+sleepRecords.get(i).getDeepSleep();
            if (totalMin > 0) {
                sum_steps += totalMin;
                validNumberSum.add(totalMin);
            }
        }
        if (validNumberSum.size() > 0) {
            // Integer average, e.g. totals 480, 0 and 420 give (480 + 420) / 2 = 450, shown as "7"
            // hours and "30" minutes.
            int average_min = sum_steps / (validNumberSum.size());
            LogUtils.logInfo("一周睡眠平均值：", (average_min) + "分钟");
            tvAvrSleepHours.setText(average_min / 60 + "");
            tvAvrSleepMin.setText(average_min % 60 + "");
        } else {
            tvAvrSleepHours.setText("--");
            tvAvrSleepMin.setText("--");
        }
        // When every day is empty, the y scale is fixed at 0 to 12 instead of collapsing.
        if (chartYMaxValue > 0) {
            mLineChartHistory.getAxisLeft().resetAxisMaximum();

        } else {
            mLineChartHistory.getAxisLeft().setAxisMaximum(12);

        }
        // If a data set already exists, its values are replaced and the chart is notified instead
        // of building a new one.
        if (mLineChartHistory.getData() != null &&
                ((LineData) mLineChartHistory.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) mLineChartHistory.getData()).getDataSetByIndex(0)).setValues(yValues);
            ((LineData) mLineChartHistory.getData()).notifyDataChanged();


            mLineChartHistory.notifyDataSetChanged();
        } else {
            LineDataSet lineDataSet = new LineDataSet(yValues, "");
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setHighlightEnabled(false);
            //直线的宽度
            lineDataSet.setLineWidth(2f);
            // 文本大小
            lineDataSet.setValueTextSize(9f);
            // 绘制圆孔
            lineDataSet.setDrawFilled(true);
            // 设置线模式 平滑
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Dash length 10 with zero space, so the line is drawn continuous.
            lineDataSet.enableDashedLine(10f, 0f, 0f);
            //设置线的颜色
            lineDataSet.setColor(getResources().getColor(R.color.shape_ec7935));
            //大小圆孔
            lineDataSet.setHighlightLineWidth(1.5f);
            lineDataSet.setDrawVerticalHighlightIndicator(true);


            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            // 圆孔颜色
            lineDataSet.setHighLightColor(Color.rgb(153, 153, 153));
            lineDataSet.enableDashedHighlightLine(10f, 10f, 0f);
            // On API 18 and above, the area under the line is filled with a drawable; below that,
            // a plain black fill is used.
            if (Utils.getSDKInt() >= 18) {
                // 填充以下图形
                lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.sleep_chart_mark));
            } else {
                // 如果是小于18的情况下
                lineDataSet.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(lineDataSet);
            LineData lineData = new LineData(lineDataSets);
            // 设置数据
            mLineChartHistory.setData(lineData);
            mLineChartHistory.invalidate();
        }
    }

    /**
     * @param isChangeTime 当 true 表示 切换(上一天/下一天)；false 表示初始化
     */
    private void showDayData(boolean isChangeTime) {
        // Stops the loading indicator before updating the day panel.
        stopLoading();
        // On the first call, the newest record becomes current and the previous-day arrow and line
        // chart are shown.
        if (!isChangeTime) {
            // 初始化时 默认显示最后一个
            if (sleepRecords.size() > 0) {
                ivChangePreviousDay.setVisibility(View.VISIBLE);
                mLineChartHistory.setVisibility(View.VISIBLE);
                currentIndex=sleepRecords.size()-1;
            }

        }
        // Arrows are only hidden here at either end of the list; onViewClicked makes both visible
        // again before calling this.
        if (sleepRecords.size() > 0) {
            if (currentIndex == 0) {
                ivChangePreviousDay.setVisibility(View.INVISIBLE);
            }
            if (currentIndex == sleepRecords.size() - 1) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            }

            mTvCurrentDate.setText(sleepRecords.get(currentIndex).getTitle());
            // Same five-field total used by the line chart.
            int totalSleepMinutes =sleepRecords.get(currentIndex).getAwake() +sleepRecords.get(currentIndex).getDuration()+sleepRecords.get(currentIndex).getLightSleep()+
                    sleepRecords.get(currentIndex).getScore()+sleepRecords.get(currentIndex).getDeepSleep();
            if (totalSleepMinutes > 0) {
                // Split into hours and leftover minutes, e.g. 455 gives "7" and "35".
                mTvTotalHours.setText(totalSleepMinutes / 60 + "");
                mTvTotalMinute.setText(totalSleepMinutes % 60 + "");

                //算出所有的睡眠数据
                int deepSleepMinutes = sleepRecords.get(currentIndex).getDeepSleep();  //分钟
                // Shallow time counts lightSleep plus score; awake time counts awake plus
                // duration, so the three slices add up to the day's total.
                int shallowSleepMinutes = sleepRecords.get(currentIndex).getLightSleep()+sleepRecords.get(currentIndex).getScore();
                int awakeSleepMinutes = sleepRecords.get(currentIndex).getAwake()+sleepRecords.get(currentIndex).getDuration();




                mTvTotalDeepHours.setText(deepSleepMinutes / 60 + "");
                mTvTotalDeepMin.setText(deepSleepMinutes % 60 + "");
                mTvTotalAwakeHours.setText(awakeSleepMinutes / 60 + "");
                mTvTotalAwakeMin.setText(awakeSleepMinutes % 60 + "");
                mTvTotalShallowHours.setText(shallowSleepMinutes / 60 + "");
                mTvTotalShallowMin.setText(shallowSleepMinutes % 60 + "");

                ArrayList<PieEntry> yVals1 = new ArrayList<>();

                // Slice order deep, shallow, awake matches the order of the three colours below.
                yVals1.add(new PieEntry(deepSleepMinutes, ""));
                yVals1.add(new PieEntry(shallowSleepMinutes, ""));
                yVals1.add(new PieEntry(awakeSleepMinutes, ""));


                PieDataSet dataSet = new PieDataSet(yVals1, null);
                dataSet.setSliceSpace(1f);
                dataSet.setSelectionShift(3f);

                // colors
                ArrayList<Integer> colors = new ArrayList<>();

                colors.add(Color.parseColor("#D530FE"));
                colors.add(Color.parseColor("#E8ACF9"));
                colors.add(Color.parseColor("#FFDDA0"));

                dataSet.setColors(colors);
                // Slices cannot be highlighted, so taps do not lift them out.
                dataSet.setHighlightEnabled(false);

                PieData data = new PieData(dataSet);

                mPieChart.setData(data);

                // undo all highlights
                mPieChart.highlightValues(null);


                mPieChart.invalidate();
            } else {
                mTvTotalHours.setText("--");
                mTvTotalMinute.setText("--");
                mTvTotalDeepHours.setText("--");
                mTvTotalDeepMin.setText("--");
                mTvTotalShallowHours.setText("--");
                mTvTotalShallowMin.setText("--");
                mTvTotalAwakeHours.setText("--");
                mTvTotalAwakeMin.setText("--");
                mPieChart.setNoDataText("暂无数据");
                mPieChart.setNoDataTextColor(Color.GRAY);
                mPieChart.setData(null);
                mPieChart.invalidate();

            }


        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture other than a single tap clears the line chart's highlight, so the marker
        // only stays after a tap.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            mLineChartHistory.highlightValues(null);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {
        // Only logs; no view state changes when a selection is cleared.
        Log.i("Nothing selected", "Nothing selected.");
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base class for this screen.
        return R.layout.activity_sleeped_history;
    }

    @Override
    public void initView() {
        // Colours the status bar and sizes the placeholder view to the status bar height.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.cerulean);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarView(viewStatusBar);
        immersionBar.init();
    }

    @Override
    public void initData() {
        // Order matters: both charts must be configured before loadSleepData writes data into
        // them.
        initChangeTimeList();

        setTitle("睡眠");

        initBackButton();

        initPieChart();
        initLineChart();
        loadSleepData();
    }

    @OnClick({R.id.iv_change_next_day, R.id.iv_change_previous_day})
    public void onViewClicked(View view) {
        // Passes 800 to AppTools.isIntervalElapsed. A false result drops the click before
        // currentIndex changes.
        if (!AppTools.isIntervalElapsed(800)) return;
        // Both arrows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_change_previous_day:
                //上一天
                if (sleepRecords != null && sleepRecords.size() > 0) {
                    // The index is moved first and then checked; if it reaches -1, only the arrow
                    // is hidden and the panel is not redrawn, and a later next-day tap brings it
                    // back to 0.
                    currentIndex -= 1;
                    if (currentIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);

                        showDayData(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }

                break;
            case R.id.iv_change_next_day:
                //下一天
                if (sleepRecords != null && sleepRecords.size() > 0) {
                    // If the index moves past the last record, only the next-day arrow is hidden;
                    // a later previous-day tap steps it back.
                    currentIndex += 1;
                    if (currentIndex < sleepRecords.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);

                        showDayData(true);
                    } else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }

                break;
        }
    }
}
