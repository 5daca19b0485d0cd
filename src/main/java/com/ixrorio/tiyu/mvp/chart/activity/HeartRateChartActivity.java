/*
 * Shows a heart-rate screen with two line charts: one for the readings of a single day and one for
 * daily averages over the most recent days. Records come from HeartRateManager sorted by time.
 * Each date in ChartConstants.dateList that has no record gets a zero-valued placeholder. The list
 * is then re-sorted by the date in each record's note and trimmed to the last seven. That list,
 * dayList, together with currentIndex, is the state shared by both charts' axis formatters, the
 * daily chart's selection listener and the previous/next day buttons. initData reads the
 * heart-rate bands and then starts loading, which configures both charts only after dayList is
 * filled, then draws them.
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
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.heartrate.HeartRateItem;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView;
import com.ixrorio.tiyu.weight.XYMarkerView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 描述： 心率历史
 */
public class HeartRateChartActivity extends BaseCommonActivity implements OnChartGestureListener{

    /**
     * Chart of the readings of the day at currentIndex, one point per item of that record.
     */
    @BindView(R.id.mChart_heartRate_daily)
    LineChart mChartHeartRateDaily;
    /**
     * Chart of stored daily averages, one point per kept day.
     */
    @BindView(R.id.mChart_heartRate_history)
    LineChart mChartHeartRateHistory;
    /**
     * Receives the low, normal and high bands together with the reading currently shown.
     */
    @BindView(R.id.mIndicatorView)
    IndicatorProgressBarView mIndicatorView;
    @BindView(R.id.tv_daily_aveValue)
    TextView tvDailyAveValue;
    @BindView(R.id.tv_daily_maxValue)
    TextView tvDailyMaxValue;
    @BindView(R.id.tv_daily_minValue)
    TextView tvDailyMinValue;
    @BindView(R.id.tv_history_maxValue)
    TextView tvHistoryMaxValue;
    @BindView(R.id.tv_history_minValue)
    TextView tvHistoryMinValue;
    @BindView(R.id.mTv_currentDate)
    TextView mTvCurrentDate;
    @BindView(R.id.mRv_changeTimeData)
    RecyclerView mRvChangeTimeData;
    @BindView(R.id.mTv_totalRateValue)
    TextView mTvTotalRateValue;
    @BindView(R.id.mTv_timeData)
    TextView mTvTimeData;

    /**
     * Day arrows; their visibility and clickability are set in loadHeartRateRecords,
     * showDailyChart and onViewClicked.
     */
    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Adapter for the horizontal time-range list; it holds a single entry and a tap only moves its
     * selection, without reloading any chart data.
     */
    private  ChangeTimeDataAdapter timeAdapter ;

    /**
     * 标签
     */
    protected final String tag = HeartRateChartActivity.class.getSimpleName();

    /**
     * Created anew on each load; the sorted record list it returns becomes dayList.
     */
    private HeartRateManager dao;

    //各档心率数据
    private int rangeLow = 0, rangeNormal = 0, rangeHigh = 0;

    /**
     * Index into dayList of the day shown in the daily chart. It is set to the newest day on first
     * display and moved by the arrow buttons. The daily x-axis formatter and selection listener
     * read it whenever they run, so they follow the current day without being rebuilt.
     */
    private int currentIndex = 0;
    /**
     * Ordered oldest first by note date after ensureDateRecord; loadHeartRateRecords replaces it
     * with the database list and later with a view of at most the last seven entries.
     */
    List<HeartRateRecord> dayList = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart_heartrate;
    }

    /**
     * Scratch result of ensureDateRecord's scan of dayList.
     */
    private boolean hasDate = false;
    /**
     * Makes sure dayList holds a record whose note equals the given date, then re-sorts dayList by
     * date. A missing date gets a placeholder with zero average, maximum and minimum and one
     * zero-valued item per ChartConstants.timeLabels entry, so the daily chart has a full set of
     * points to draw. Dates match as exact strings, so callers must pass them in the same format
     * the stored notes use.
     */
    private void ensureDateRecord(String date) {
        LogUtils.logInfo(tag,"getDBDate --------->>>>>>  HoursTimeList.length = " + ChartConstants.hoursTimeList.length);
        LogUtils.logInfo(tag,"getDBDate ==>> "+date);
        // Within the loop a match sets the flag and stops the scan, and each mismatch before it
        // clears the flag.
        for (int i1 = 0; i1 <dayList.size(); i1++) {
            if(date.equals(dayList.get(i1).getNote())) {
                LogUtils.logInfo(tag,""+date+" === 相等 === "+dayList.get(i1).getNote());
                hasDate = true;
                break;
            }else {
                LogUtils.logInfo(tag,""+date+" === 不相等 === "+dayList.get(i1).getNote());
                hasDate = false;
            }
        }
        if(hasDate){
            LogUtils.logInfo(tag,""+date+" isHasDate = true  数据库中存在该日期 ");
        }else {
            HeartRateRecord reocrd = new HeartRateRecord();
            reocrd.setNote(date);
            reocrd.setAverageRate(0);
            reocrd.setHeartRate(0);
            reocrd.setMinimumRate(0);
            List<HeartRateItem> list = new ArrayList<>();
            for (int i = 0; i < ChartConstants.timeLabels.length; i++) {
                HeartRateItem heartRateInfo = new HeartRateItem();
                heartRateInfo.setLabel(ChartConstants.timeLabels[i]);
                heartRateInfo.setValue(0);
                list.add(heartRateInfo);
            }
            reocrd.setItems(list);
            dayList.add(reocrd);
            LogUtils.logInfo(tag,""+date+" isHasDate = false  数据库中不存在该日期 ");
        }

        // Sorting after every insertion keeps dayList ordered oldest to newest, which later code
        // relies on: the last element is treated as the newest day and only the last seven are
        // kept.
        Collections.sort(dayList, new Comparator<HeartRateRecord>() {
            // Notes are parsed with DateUtil.dateFormat; a record or note that is null, or a note
            // that does not parse, yields null.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.dateFormat);
            private Date parseDate(HeartRateRecord reords) {
                if (reords == null || reords.getNote() == null)
                    return null;

                try {
                    return dateFormat.parse(reords.getNote());
                } catch (ParseException e) {
                    return null;
                }
            }


            @Override
            public int compare(HeartRateRecord o1, HeartRateRecord o2) {
                Date date1 = parseDate(o1);
                Date date2 = parseDate(o2);

                // Records without a parsable date compare as smaller, so they sort before every
                // dated record, and two such records compare equal. For example a later date, an
                // earlier date and an unparsable note end up ordered as unparsable, earlier,
                // later.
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



    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateHistoryMinMax() {
        List<Integer> hrList = new ArrayList<>();
        if(dayList.size()>0){
            for (int i = dayList.size()-1; i >= 0; i--) {
                if(dayList.get(i).getAverageRate() > 0){
                    hrList.add(dayList.get(i).getAverageRate());
                }
            }
            if(hrList.size()>0){
                Integer max = Collections.max(hrList);
                Integer min = Collections.min(hrList);
                tvHistoryMaxValue.setText(max + "");
                tvHistoryMinValue.setText(min + "");
            }else {
                tvHistoryMaxValue.setText("0");
                tvHistoryMinValue.setText("0");
            }
        }else {
            tvHistoryMaxValue.setText("0");
            tvHistoryMinValue.setText("0");
        }
    }

    /**
     * 1、初始化时间数据列表
     */
    private void initTimeAdapter(){
        // The list is laid out horizontally and filled with one label only.
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL,false));
        List<String> data = new ArrayList<>();
        data.add("近1周");

        timeAdapter = new ChangeTimeDataAdapter(R.layout.item_history_time,data,ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(timeAdapter);
        // A tap only updates the highlighted position; there is no other range to switch the
        // charts to.
        timeAdapter.setOnItemChildClickListener((adapter, view, position) -> timeAdapter.setSelectedPosition(position));
    }


    /**
     * 2、【当日心率】初始化折线图
     */
    private void initDailyChart() {
        // Gesture callbacks go to this activity, which receives them from the history chart as
        // well.
        mChartHeartRateDaily.setOnChartGestureListener(this);
        mChartHeartRateDaily.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtils.logDebug("onValueSelected Entry selected", e.toString());
                LogUtils.logDebug("onValueSelected Highlight selected", h.toString());
                mTvTotalRateValue.setText((int) h.getY() + "");
                // Entry x values are the item indexes set in showDailyChart, so casting x back to
                // an int finds the item of the current day and its time label. The three bands and
                // the selected value feed the indicator bar.
                mTvTimeData.setText(dayList.get(currentIndex).getItems().get((int)h.getX()).getLabel());
                mIndicatorView.setValues(rangeLow, rangeNormal, rangeHigh, h.getY());
            }

            @Override
            public void onNothingSelected() {
            }
        });

        mChartHeartRateDaily.setDrawGridBackground(false);
        mChartHeartRateDaily.getDescription().setEnabled(false);
        mChartHeartRateDaily.setTouchEnabled(true);
        mChartHeartRateDaily.setDragEnabled(true);
        mChartHeartRateDaily.setScaleEnabled(false);
        mChartHeartRateDaily.setNoDataText("暂无数据");
        mChartHeartRateDaily.setNoDataTextColor(Color.GRAY);

        mChartHeartRateDaily.setDrawHighlightPoint(true);
        //点击选中的点
        mChartHeartRateDaily.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));//单位转成px
        mChartHeartRateDaily.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));//单位转成px
        mChartHeartRateDaily.setHighLightPointColor("#4DFE4900");

        XAxis xAxis = mChartHeartRateDaily.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.desc_xy_color));
        xAxis.setTextSize(10f);
        // Forces exactly five evenly spaced labels regardless of the data range.
        xAxis.setLabelCount(5, true);
        // Decided once at setup. With at most one record, fixed labels from
        // ChartConstants.xAxisLabels are used. Otherwise each x value is read as an item index of
        // the day at currentIndex and that item's label is shown. This is why the call must come
        // after dayList is loaded.
        if(dayList.size() <=1){
            xAxis.setValueFormatter(new IndexAxisValueFormatter(ChartConstants.xAxisLabels));
        }else{
            //设置X轴值
            xAxis.setValueFormatter((value, axis) -> dayList.get(currentIndex).getItems().get((int)value).getLabel());
        }

        //Y轴坐标
        final YAxis axisLeft = mChartHeartRateDaily.getAxisLeft();
        // The scale is fixed from 0 to 180 so it does not shift with each day's readings.
        axisLeft.removeAllLimitLines();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setAxisMinimum(0f);//设置坐标最小值
        axisLeft.setAxisMaximum(180f);//设置坐标最大值
        axisLeft.setGranularity(60);
        axisLeft.setLabelCount(5, true);//设置Y轴数据个数
        axisLeft.setDrawLimitLinesBehindData(false);
        axisLeft.setTextColor(getResources().getColor(R.color.desc_xy_color));
        axisLeft.setTextSize(12f);

        mChartHeartRateDaily.getAxisRight().setXOffset(5f);
        // Extra right offset keeps room past the last x label at the chart's right edge.
        mChartHeartRateDaily.setExtraRightOffset(30f);

        mChartHeartRateDaily.getAxisRight().setEnabled(false);//右侧Y轴
        mChartHeartRateDaily.getAxisLeft().setDrawAxisLine(false);//竖向网格
        mChartHeartRateDaily.getAxisLeft().setDrawGridLines(true);//水平网格
        mChartHeartRateDaily.getXAxis().setDrawGridLines(false);//X轴竖线
        mChartHeartRateDaily.getAxisLeft().setGridColor(getResources().getColor(R.color.line_white));//表格颜色
        mChartHeartRateDaily.getAxisLeft().setGridLineWidth(1.5f);//设置表格实线宽度
        // Markers are off for the daily chart; the selected reading is shown in the text views
        // instead.
        mChartHeartRateDaily.setDrawMarkers(false);
        mChartHeartRateDaily.getLegend().setForm(Legend.LegendForm.NONE);//不显示图例
    }


    /**
     * 3、【历史心率】初始化折线图
     */
    private void initHistoryChart() {
        // Selection callbacks here are empty; a tapped point is shown by the marker set further
        // down.
        mChartHeartRateHistory.setOnChartGestureListener(this);
        mChartHeartRateHistory.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        mChartHeartRateHistory.setDrawGridBackground(false);
        mChartHeartRateHistory.getDescription().setEnabled(false);
        mChartHeartRateHistory.setTouchEnabled(true);
        mChartHeartRateHistory.setDragEnabled(true);
        mChartHeartRateHistory.setScaleEnabled(false);//放大、缩小图表
        mChartHeartRateHistory.setDrawHighlightPoint(true);
        // >设置点击选中点 starts =========================
        mChartHeartRateHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3f));//单位转成px
        mChartHeartRateHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8f));//单位转成px
        mChartHeartRateHistory.setHighLightPointColor("#4DFE4900");
        // > 设置点击选中点 ends =========================
        mChartHeartRateHistory.setNoDataText("");
        mChartHeartRateHistory.setNoDataTextColor(Color.WHITE);

        //>> x轴底部 starts ==================================
        final XAxis xAxis = mChartHeartRateHistory.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.desc_xy_color));
        xAxis.setTextSize(10f);
        int xAxisLabelCount = 0;

        // Axis setup depends on how many days are loaded, so dayList must already be filled when
        // this runs.
        int size = dayList.size();
        if (size == 0) {
            mChartHeartRateHistory.setNoDataText("暂无数据");
            mChartHeartRateHistory.setNoDataTextColor(Color.GRAY);
        }
        //设置X轴最大值，不显示无数据部分
        if (size > 1) {
            // Ending the axis at the last index stops the chart from drawing an empty stretch
            // after the newest day. With one day or none, the chart's own range is kept.
            xAxis.setAxisMaximum(size - 1);
        }
        // At most three labels, forced evenly spaced: with seven days at x 0 to 6 they fall at 0,
        // 3 and 6.
        xAxisLabelCount = size > 3 ? 3 : size;
        xAxis.setLabelCount(xAxisLabelCount, true);

        // Turns an x index into that day's note. When exactly one day is held, index -1 also maps
        // to it, and an index at or past the end gets an empty label. The lambda reads the dayList
        // field each time labels are drawn, so it follows later reassignments of the list.
        xAxis.setValueFormatter((value, axis) -> {
            if (dayList.size()== 1 && dayList.size() > (int)value && (int)value==-1) {
                return dayList.get(0).getNote();
            }else if(dayList.size() > (int)value){
                return dayList.get((int)value).getNote();
            }
            return "";
        });

        //>>x轴底部 ends ==================================

        //>> Y轴左侧 starts ==================================
        final YAxis axisLeft = mChartHeartRateHistory.getAxisLeft();
        // Same fixed 0 to 180 scale as the daily chart, so single readings and daily averages are
        // drawn against the same range.
        axisLeft.removeAllLimitLines();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setAxisMaximum(180f);//设置坐标最大值
        axisLeft.setGranularity(60);
        axisLeft.setAxisMinimum(0f);//设置坐标最小值
        axisLeft.setDrawLimitLinesBehindData(false);
        axisLeft.setTextColor(getResources().getColor(R.color.desc_xy_color));
        axisLeft.setTextSize(12f);
        axisLeft.setLabelCount(5, true);

        //>> Y轴右侧 starts ==================================
        mChartHeartRateHistory.getAxisRight().setXOffset(5f);
        mChartHeartRateHistory.setExtraRightOffset(30f);
        mChartHeartRateHistory.setExtraLeftOffset(10f);
        //>> Y轴右侧 ends =================================

        mChartHeartRateHistory.getAxisRight().setEnabled(false);//右侧Y轴
        mChartHeartRateHistory.getAxisLeft().setDrawAxisLine(false);//竖向网格
        mChartHeartRateHistory.getAxisLeft().setDrawGridLines(true);//水平网格
        mChartHeartRateHistory.getXAxis().setDrawGridLines(false);//X轴竖线、
        mChartHeartRateHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.line_white));//表格颜色
        mChartHeartRateHistory.getAxisLeft().setGridLineWidth(1.5f);//设置表格实线宽度


        //>> Markerview点击显示HR和时间 starts ==================================
        XYMarkerView mv = new XYMarkerView(this, R.layout.custom_markerview, xAxis.getValueFormatter(), "心率");
        //设置图表
        mv.setChartView(mChartHeartRateHistory);
        // The marker is built with the x-axis formatter, so a tapped point is labelled with the
        // same date text as the axis.
        mChartHeartRateHistory.setMarker(mv);
        //>> Markerview点击显示HR和时间 ends ==================================

        mChartHeartRateHistory.getLegend().setForm(Legend.LegendForm.NONE);//不显示图例
    }

    /**
     * 4、加载数据库最近7天的数据,不足的用0补
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void loadHeartRateRecords() {
        List<HeartRateRecord> listData = new ArrayList();
        //初始化日期数据
        ChartConstants.initDateList();
        // initDateList is called first so dateList holds the dates to pad into dayList.
        List<String> dateList = ChartConstants.dateList;
        listData.clear();
        dao = new HeartRateManager(this);
        if(dao !=null){
            dayList = dao.loadSortedByTime();
            // After this loop dayList holds every stored record plus a placeholder for each listed
            // date that had none, sorted oldest first.
            for (int i = 0; i < dateList.size(); i++) {
                String thirtyDaysDate = dateList.get(i);
                ensureDateRecord(thirtyDaysDate);
            }
            int totalSize = dayList.size();
            // Start of the last seven entries; it is used only when there are more than seven.
            int start = dayList.size() - 7;
            // The newest day is the last element; when it is today there is no later day to move
            // to, so the next arrow is hidden. Reading the last element requires at least one
            // record.
            if(DateUtil.isToday(dayList.get(totalSize-1).getNote())){
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            }else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }
            if(totalSize > 7){
                // subList returns a view backed by the full list, so dayList then holds only the
                // newest seven days; for example 10 records keep indexes 3 through 9.
                dayList = dayList.subList(start,totalSize);
            }
            // Debug output only; each value logged queries the database again.
            for (int i = 0; i < dao.loadSortedByTime().size(); i++) {
                LogUtils.logDebug(tag,"\n 查询【心率历史数据表】"+
                        " / 时间 = "+dao.loadSortedByTime().get(i).getNote()+
                        " / 平均值 = "+dao.loadSortedByTime().get(i).getAverageRate()+
                        " / 最大值 = "+dao.loadSortedByTime().get(i).getHeartRate()+
                        " / getMin = "+dao.loadSortedByTime().get(i).getMinimumRate()+
                        " / getDetails = "+dao.loadSortedByTime().get(i).getItems().size());

            }
        }else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        // Charts are configured only now because their axis setup reads dayList's size. The daily
        // chart then opens on the newest day and the history chart shows all kept days.
        initDailyChart();
        initHistoryChart();

        showDailyChart(false);
        showHistoryChart();
    }

    /**
     * 5、【当日】生成当天的心率折线图
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showDailyChart(boolean isChangeTime) {
        // Called with false on first display and with true from the arrow buttons. First display
        // resets currentIndex to the newest day, while a switch keeps the index the button already
        // moved.
        stopLoading();
        if(!isChangeTime){//判断是否是切换时间
            if(dayList.size() > 0){
                ivChangePreviousDay.setVisibility(View.VISIBLE);
                mChartHeartRateDaily.setVisibility(View.VISIBLE);
                mChartHeartRateHistory.setVisibility(View.VISIBLE);
                currentIndex = dayList.size() -1 ;
            }
        }
        // Arrows at either end are hidden; the click handler makes both visible before calling
        // here, so only the arrow at the reached end ends up hidden.
        if(currentIndex == 0){
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }
        if(currentIndex == dayList.size()-1){
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }
        ArrayList<Entry> values = new ArrayList<>();
        // currentIndex must be within dayList, so at least one record must exist when this runs.
        mTvCurrentDate.setText(dayList.get(currentIndex).getNote());
        //将数据集合显示到折线图.
        LogUtils.logInfo("------------------------??????---->>> ","mHeartRateInfoBeansList.size ==== "+dayList.get(currentIndex).getItems().size());
        for (int i = 0; i < dayList.get(currentIndex).getItems().size(); i++) {
            LogUtils.logInfo("------------------------??????---->>> ", "mHeartRateInfoBeansList = dateTime = "+dayList.get(currentIndex).getItems().get(i).getLabel() + " / getHR = "+dayList.get(currentIndex).getItems().get(i).getValue().intValue());
        }
        // One entry per item, with x as the item index, which the axis formatter and selection
        // listener map back to a label.
        for (float j = 0; j < dayList.get(currentIndex).getItems().size(); j++) {
            float mValue = dayList.get(currentIndex).getItems().get((int)j).getValue();
            //"24:00" 的点取前一个点的值
            if ("24:00".equals(dayList.get(currentIndex).getItems().get((int)j).getLabel())) {
                mValue = dayList.get(currentIndex).getItems().get((int)j - 1).getValue();
                values.add(new Entry(
                        j,
                        mValue));
            } else {
                values.add(new Entry(
                        j,
                        mValue,
                        Integer.valueOf(R.drawable.charge_chat)));
            }
        }
        //从后往前遍历集合，显示最后一个非0值；全都是0时显示0
        int size = dayList.get(currentIndex).getItems().size()-1;
        // Scans from the last item back for the latest non-zero reading. Each zero item on the way
        // resets the display to 00:00 and 0, and the first non-zero item overwrites that and stops
        // the scan. With values 0, 70, 0 the display ends on the second item's label and 70; with
        // all zeros it ends on 00:00 and 0.
        for (int i1 = size; i1 >= 0; i1--) {
            if(dayList.get(currentIndex).getItems().get(i1).getValue() >0){
                mTvTimeData.setText(dayList.get(currentIndex).getItems().get(i1).getLabel());
                mTvTotalRateValue.setText(dayList.get(currentIndex).getItems().get(i1).getValue()+"");
                mIndicatorView.setValues(rangeLow, rangeNormal, rangeHigh, dayList.get(currentIndex).getItems().get(i1).getValue());
                break;
            }else {
                mTvTimeData.setText(String.format("%02d:%02d",
                        0,
                        0));
                mTvTotalRateValue.setText("0");
                mIndicatorView.setValues(rangeLow, rangeNormal, rangeHigh, 0);
            }
        }
        // The day summary comes from the record's stored average, maximum and minimum, not from
        // its items.
        tvDailyAveValue.setText(dayList.get(currentIndex).getAverageRate()+"");
        tvDailyMaxValue.setText(dayList.get(currentIndex).getHeartRate()+"");
        tvDailyMinValue.setText(dayList.get(currentIndex).getMinimumRate()+"");
        // Once the chart has a data set, later calls only swap its entries and tell the chart to
        // recompute, so the styling from the first call is kept.
        if (mChartHeartRateDaily.getData() != null &&
                mChartHeartRateDaily.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChartHeartRateDaily.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChartHeartRateDaily.getData().notifyDataChanged();
            mChartHeartRateDaily.notifyDataSetChanged();
            mChartHeartRateDaily.invalidate(); // refresh
        } else {
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(false);
            set1.setLineWidth(2f);//线形宽度
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            //曲线模式
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.enableDashedLine(10f, 0, 0f);
            set1.setColor(getResources().getColor(R.color.theme_color));
            set1.setHighlightLineWidth(1.5f);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10f, 10f, 0f);
            //填充
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.charge_chat);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData mLineData = new LineData(dataSets);

            //设置折线图数据
            mChartHeartRateDaily.setData(mLineData);
            mChartHeartRateDaily.invalidate(); // refresh
        }
    }


    /**
     * 6、【历史（最近几天）】生成最近7天的心率折线图
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showHistoryChart() {

        // One entry per kept day at x equal to its index in dayList, using the stored average, so
        // placeholder days plot at 0 while the min and max labels skip them.
        ArrayList<Entry> heartRateRecordValues = new ArrayList<>();

        int size = dayList.size();
        for (int i = 0; i < size; i++) {
            float averageValue = 0;
            averageValue = dayList.get(i).getAverageRate();
            heartRateRecordValues.add(new Entry(
                    i,
                    averageValue,
                    Integer.valueOf(R.drawable.charge_chat)));
        }
        updateHistoryMinMax();
        if (mChartHeartRateHistory.getData() != null &&
                mChartHeartRateHistory.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChartHeartRateHistory.getData().getDataSetByIndex(0);
            set1.setValues(heartRateRecordValues);
            mChartHeartRateHistory.getData().notifyDataChanged();
            mChartHeartRateHistory.notifyDataSetChanged();
        } else {
            // First use builds the line with the same styling as the daily chart so the two charts
            // match.
            LineDataSet set1 = new LineDataSet(heartRateRecordValues, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(false);
            set1.setLineWidth(2f);//线形宽度
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            //曲线模式
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.enableDashedLine(10f, 0, 0f);
            set1.setColor(getResources().getColor(R.color.theme_color));
            set1.setHighlightLineWidth(1.5f);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10f, 10f, 0f);
            //填充
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.charge_chat);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData mLineData = new LineData(dataSets);

            //设置折线图数据
            mChartHeartRateHistory.setData(mLineData);
            mChartHeartRateHistory.invalidate(); // refresh
        }
    }


    @Override
    public void initView() {
        // Status bar color, dark text and the placeholder view are set on the builder and take
        // effect on init().
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.status_normal_color);
        //设置状态栏字体颜色
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarView(viewStatusBar);//设置状态栏占位View
        mImmersionBar.init();
    }

    /**
     * 7、初始化数据
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {

        //>> 初始化各档心率数据 starts ================================
        rangeLow = DeviceDataManagerBean.getInstance().getHeart_range_low();
        // Low, normal and high heart-rate bands from the shared device data; they are passed with
        // every shown reading to the indicator bar, so they are read before loading draws
        // anything.
        rangeNormal = DeviceDataManagerBean.getInstance().getHeart_range_normal();
        rangeHigh = DeviceDataManagerBean.getInstance().getHeart_range_high();
        DeviceDataManagerBean.getInstance().getHeart_range_alert();
        //>> 初始化各档心率数据 ends =====================================

        initTimeAdapter();

        setTitle("心率");
        initBackButton();
        // Loading runs last, after the bands are read, and configures, fills and draws both
        // charts.
        loadHeartRateRecords();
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
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // Any gesture other than a single tap, on either chart since both report here, clears the
        // history chart's highlight, so its marker disappears after a drag.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            mChartHeartRateHistory.highlightValues(null);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartSingleTap(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartLongPress(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTap(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.iv_change_next_day, R.id.iv_change_previous_day})
    public void onViewClicked(View view) {
        // The index is moved first and checked after. When it is still in range, both arrows are
        // enabled and showDailyChart hides whichever one sits at an end. Going past an end only
        // hides and disables that arrow. For example, with seven days at index 5, next moves to 6,
        // draws that day and hides the next arrow.
        switch (view.getId()) {
            case R.id.iv_change_next_day:
                if(dayList !=null && dayList.size() > 0){
                    currentIndex= currentIndex +1;
                    if(currentIndex < dayList.size()){
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        showDailyChart(true);
                    }else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }
                break;
            case R.id.iv_change_previous_day:
                if(dayList !=null && dayList.size() > 0){
                    currentIndex= currentIndex -1;
                    if(currentIndex>=0){
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        showDailyChart(true);
                    }else{
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
