/*
 * Displays stored blood pressure data on two line charts: a daily chart of one day's time slots,
 * with two curves built from each item's status and value, and a history chart with one point per
 * day from each record's maximum and minimum. initData reads the threshold values, then loadData
 * fetches records from BloodPressureManager. loadData adds a zero-filled record for each recent
 * date that has none, keeps only the latest seven days, configures both charts and then fills
 * them. The records list and currentIndex are shared by the daily chart, its axis formatter, its
 * selection listener and the previous/next buttons, so every one of them reads the day being
 * shown. Chart setup must run after records is final, because axis ranges, label counts and
 * formatters are chosen from its size at that moment.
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
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.exercise.bean.ExerciseRecordBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.mvp.chart.adapter.ChangeTimeDataAdapter;
import com.ixrorio.tiyu.weight.DoubleXYMarkerView;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Is registered as the gesture listener of both charts, but as the value-selected listener only of
 * the history chart; the daily chart has its own anonymous selection listener.
 */
public class BloodPressureChartActivity extends BaseCommonActivity implements OnChartGestureListener, OnChartValueSelectedListener {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_heart_rate_average)
    TextView mTvTotalPressureValue;
    @BindView(R.id.tv_indicator_text_ss)
    TextView tvIndicatorTextSS;
    @BindView(R.id.indicator_view_ss)
    IndicatorProgressBarView mIndicatorViewSS;
    @BindView(R.id.tv_indicator_text_fz)
    TextView tvIndicatorTextFZ;
    @BindView(R.id.indicator_view_fz)
    IndicatorProgressBarView mIndicatorViewFZ;
    @BindView(R.id.chart_blood_pressure_daily)
    LineChart mChartBloodPressureDaily;
    @BindView(R.id.tv_time_data)
    TextView mTvTimeData;
    @BindView(R.id.rv_change_time_data)
    RecyclerView mRvChangeTimeData;

    @BindView(R.id.chart_blood_pressure_history)
    LineChart mChartBloodPressureHistory;

    @BindView(R.id.tv_daily_ave_data)
    TextView tvDailyAveValue;
    @BindView(R.id.tv_history_max_data)
    TextView tvHistoryMaxValue;
    @BindView(R.id.tv_daily_range_data)
    TextView tvDailyRangeValue;
    @BindView(R.id.tv_history_min_data)
    TextView tvHistoryMinValue;
    @BindView(R.id.iv_change_previous_day)
    ImageView ivChangePreviousDay;
    @BindView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @BindView(R.id.iv_change_next_day)
    ImageView ivChangeNextDay;

    protected final String TAG = BloodPressureChartActivity.class.getSimpleName();
    private BloodPressureManager recordDao;
    /**
     * Low, normal and high bounds for the first indicator bar, copied from DeviceDataManagerBean
     * in initData and passed to every setValues call on mIndicatorViewSS.
     */
    int systolicLow = 0, systolicNormal = 0, systolicHigh = 0;

    /**
     * The matching bounds for the second indicator bar, mIndicatorViewFZ; both sets must be loaded
     * before loadData draws the first day.
     */
    int diastolicLow = 0, diastolicNormal = 0, diastolicHigh = 0;

    //adapter
    private ChangeTimeDataAdapter chartAdapter;
    /**
     * Index into records of the day shown on the daily chart; showDailyChart(false) moves it to
     * the newest day and the arrow buttons move it one step at a time.
     */
    private int currentIndex = 0;
    /**
     * Day records sorted by the date in their note, oldest first, and trimmed to the last seven by
     * loadData; both charts use the list position as the x value.
     */
    List<BloodPressureRecord> records = new ArrayList<>();
    /**
     * Scratch flag written by ensureDateRecord's scan and read right after it to decide whether a
     * placeholder record is needed.
     */
    private boolean hasDate;

    /**
     * Fills the daily average and range labels from the slot beans built in showDailyChart, where
     * getLevel holds the item status and getScore the item value. Beans with a level of zero or
     * below are removed from the caller's list first. Example: levels 120, 0, 130 with scores 80,
     * 0, 90 leave two beans, which gives 250/2 and 170/2 and the text "125/85", using integer
     * division. The range text is the largest level over the smallest score.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateDailyStats(ArrayList<ExerciseRecordBean> list) {
        if (list.size() > 0) {
            int lowTotal = 0, heighTotal = 0;
            // Walks backwards so that removing index i does not shift the items still to be
            // checked.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getLevel() > 0) {
                    lowTotal += list.get(i).getLevel();
                    heighTotal += list.get(i).getScore();
                } else {
                    list.remove(i);
                }
            }
            // lowTotal can only be positive if at least one bean survived, so the division below
            // never runs on an empty list.
            if (lowTotal > 0) {
                int low = lowTotal / list.size();
                int height = heighTotal / list.size();
                tvDailyAveValue.setText(low + "/" + height);
            } else {
                tvDailyAveValue.setText("0/0");
            }

            if (list.size() > 0) {
                // Both streams run on the filtered list, which is non-empty here, so get() on the
                // Optional always has a value.
                ExerciseRecordBean max = list.stream().max(Comparator.comparing(ExerciseRecordBean::getLevel)).get();
                ExerciseRecordBean min = list.stream().min(Comparator.comparing(ExerciseRecordBean::getScore)).get();
                tvDailyRangeValue.setText(max.getLevel() + "/" + min.getScore());
            } else {
                tvDailyRangeValue.setText("0/0");
            }

        } else {
            tvDailyAveValue.setText("0/0");
        }
    }


    /**
     * Makes sure records holds an entry whose note equals date. If none exists it appends a record
     * with every numeric field at zero and one zero item per ChartConstants.dayTimeLabels entry,
     * then re-sorts the whole list by date. Because each call sorts, the list stays date-ordered
     * no matter which order loadData passes the dates in.
     */
    private void ensureDateRecord(String date) {


        // Matching is exact string equality on the note, so the date must be written in the same
        // format the database stores; the break stops a later mismatch from clearing hasDate.
        for (int i = 0; i < records.size(); i++) {
            String n = records.get(i).getNote();
            if (date.equals(n)) {
                hasDate = true;
                break;

            } else {
                hasDate = false;
            }
        }

        if (hasDate) {
            LogUtils.logInfo(TAG, date + " isHasDate = true" + "  数据库中存在该日期 ");

        } else {
            // The placeholder gives the daily chart a full set of slots drawn at zero, and gives
            // the history chart a zero point for a day with no readings.
            BloodPressureRecord rec = new BloodPressureRecord();
            rec.setNote(date);
            rec.setMaximum(0);
            rec.setMinimum(0);
            rec.setPulse(0);
            rec.setMean(0);
            rec.setSystolic(0);
            rec.setDiastolic(0);

            List<BloodPressureItem> items = new ArrayList<>();

            // The placeholder gets one item per label in dayTimeLabels, so its slot count, and so
            // the daily chart's x range, follows that array.
            for (int i = 0; i < ChartConstants.dayTimeLabels.length; i++) {
                BloodPressureItem item = new BloodPressureItem();
                item.setLabel(ChartConstants.dayTimeLabels[i]);
                item.setStatus(0);
                item.setValue(0);
                items.add(item);
            }

            rec.setItems(items);
            records.add(rec);

            LogUtils.logInfo(TAG, date + " isHasDate = false" + "  数据库中不存在该日期 ");

        }

        Collections.sort(records, new Comparator<BloodPressureRecord>() {

            // The SimpleDateFormat is created once per sort and shared by every compare call;
            // notes are parsed with DateUtil.dateFormat.
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.dateFormat);

            private Date parseRecordDate(BloodPressureRecord r) {
                if (r == null || r.getNote() == null) return null;
                try {
                    return sdf.parse(r.getNote());
                } catch (ParseException e) {
                    return null;
                }
            }

            @Override
            public int compare(BloodPressureRecord r1, BloodPressureRecord r2) {
                Date d1 = parseRecordDate(r1);
                Date d2 = parseRecordDate(r2);

                // Records without a parsable date sort first
                if (d1 == null && d2 == null) return 0;
                // A null record, a null note or a note that fails to parse sorts before every
                // dated record, and two such records count as equal.
                if (d1 == null) return -1;
                if (d2 == null) return 1;

                return d1.compareTo(d2);
            }
        });

    }

    /**
     * Sets the history max and min labels from the positive maxima and minima of all loaded days.
     * The max label shows the highest maximum over the highest minimum and the min label shows the
     * lowest of each. Zeros from placeholder days are skipped, so they never drag the minimums to
     * 0. Example: maxima 130, 0, 120 and minima 85, 0, 80 give "130/85" and "120/80". With no
     * records the labels are left untouched.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateHistoryStats() {
        List<Integer> maxList = new ArrayList<>();
        List<Integer> minList = new ArrayList<>();
        if (records.size() > 0) {
            for (int i = records.size() - 1; i >= 0; i--) {

                if (records.get(i).getMaximum() > 0) {
                    maxList.add(records.get(i).getMaximum());
                }

                if (records.get(i).getMinimum() > 0) {
                    minList.add(records.get(i).getMinimum());
                }
            }

            int maxH = 0;
            int minH = 0;
            int maxL = 0;
            int minL = 0;

            // A list that stays empty, for example when every day is a placeholder, leaves its
            // pair at 0, so the text reads like "0/0".
            if (minList.size() > 0) {
                maxL = Collections.max(minList);
                minL = Collections.min(minList);
            }

            if (maxList.size() > 0) {
                maxH = Collections.max(maxList);
                minH = Collections.min(maxList);
            }

            tvHistoryMaxValue.setText(maxH + "/" + maxL);

            tvHistoryMinValue.setText(minH + "/" + minL);
        }
    }

    /**
     * Sets up a horizontal list with a single period option; a click only moves the adapter's
     * selection and does not reload the chart data.
     */
    private void initTimeDataList() {
        mRvChangeTimeData.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        List<String> mList = new ArrayList<>();
        mList.add("近1周");
        chartAdapter = new ChangeTimeDataAdapter(R.layout.item_change_time, mList, ChangeTimeDataAdapter.stepsType);
        mRvChangeTimeData.setAdapter(chartAdapter);
        chartAdapter.setOnItemChildClickListener((adapter, view, position) -> chartAdapter.setSelectedPosition(position));
    }

    /**
     * Configures the daily chart and the listener that fills the value, time and indicator views
     * when a point is tapped. It must run after loadData has finalized records, because the choice
     * of x-axis formatter depends on records.size() at this moment and is not made again.
     */
    private void setupDailyChart() {
        mChartBloodPressureDaily.setOnChartGestureListener(this);
        mChartBloodPressureDaily.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // This text is replaced below by the two-value form once both datasets have been
                // read.
                mTvTotalPressureValue.setText("" + (int) h.getY());
                // The highlight's x value is used directly as the slot index into the day
                // currently shown, so it must fall within that record's items.
                String time = records.get(currentIndex).getItems().get((int) h.getX()).getLabel();
                mTvTimeData.setText(time);
                List<ILineDataSet> lineList = mChartBloodPressureDaily.getLineData().getDataSets();
                String xyValueHP = "";
                String xyValueLP = "";
                for (int j = 0; j < lineList.size(); j++) {
                    // Uses the tapped entry's x as a position in each dataset's value list; this
                    // works because showDailyChart adds one entry per slot in slot order to both
                    // sets, so x equals the list index.
                    Entry entry = (Entry) ((LineDataSet) lineList.get(j)).getValues().get((int) e.getX());
                    // Dataset order matters: index 0 is built from item status and drives the
                    // first indicator, and index 1 is built from item value and drives the second,
                    // matching the order in showDailyChart.
                    if (j == 0) {
                        xyValueHP = new DecimalFormat("0").format(entry.getY());
                        mIndicatorViewSS.setValues(systolicLow, systolicNormal, systolicHigh, entry.getY());
                    }
                    if (j == 1) {
                        xyValueLP = new DecimalFormat("0").format(entry.getY());
                        mIndicatorViewFZ.setValues(diastolicLow, diastolicNormal, diastolicHigh, entry.getY());
                    }
                }

                mTvTotalPressureValue.setText(xyValueHP + "/" + xyValueLP);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        mChartBloodPressureDaily.setDrawGridBackground(false);
        mChartBloodPressureDaily.getDescription().setEnabled(false);
        mChartBloodPressureDaily.setTouchEnabled(true);
        mChartBloodPressureDaily.setDragEnabled(true);
        // Dragging stays on and scaling is off, so the visible x range is never zoomed by the
        // user.
        mChartBloodPressureDaily.setScaleEnabled(false);
        mChartBloodPressureDaily.setNoDataText("暂无数据");
        mChartBloodPressureDaily.setNoDataTextColor(Color.GRAY);

        // 是否高亮被Touch值所在点
        mChartBloodPressureDaily.setDrawHighlightPoint(true);
        mChartBloodPressureDaily.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3));
        mChartBloodPressureDaily.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8));

        XAxis xAxis = mChartBloodPressureDaily.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.color_33_white));
        xAxis.setTextSize(10);
        // Forces exactly five labels spread evenly over the x range, whatever the number of slots.
        xAxis.setLabelCount(5, true);

        // With at most one record the fixed axisTimeLabels are used. Otherwise labels are read
        // from the current day's items, so they follow currentIndex when the user changes day.
        if (records.size() <= 1) {
            xAxis.setValueFormatter(new IndexAxisValueFormatter(ChartConstants.axisTimeLabels));
        } else {
            // value is the raw axis position cast to int; it must stay within the current record's
            // item count, or get() throws.
            xAxis.setValueFormatter((value, axis) -> {
                // value is the x index (e.g. 0..n)
                return records.get(currentIndex).getItems().get((int) value).getLabel();
            });
        }

        YAxis axisLeft = mChartBloodPressureDaily.getAxisLeft();
        axisLeft.removeAllLimitLines();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawZeroLine(true);
        // A fixed 0 to 200 range with five forced labels gives grid lines at 0, 50, 100, 150 and
        // 200 until showDailyChart resets the maximum for a day that has data.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(200f);
        axisLeft.setGranularity(50f);

        axisLeft.setLabelCount(5, true);
        axisLeft.setDrawLimitLinesBehindData(false);
        axisLeft.setTextColor(getResources().getColor(R.color.color_33_white));
        axisLeft.setTextSize(12);
        mChartBloodPressureDaily.getAxisRight().setXOffset(5);
        mChartBloodPressureDaily.setExtraRightOffset(30);

        mChartBloodPressureDaily.getAxisRight().setEnabled(false);
        mChartBloodPressureDaily.getAxisLeft().setDrawAxisLine(false);
        mChartBloodPressureDaily.getAxisLeft().setDrawGridLines(true);

        mChartBloodPressureDaily.getXAxis().setDrawGridLines(false);

        mChartBloodPressureDaily.getAxisLeft().setGridColor(getResources().getColor(R.color.color_20_white));
        mChartBloodPressureDaily.getAxisLeft().setGridLineWidth(1.5f);

        // 设置是否显示标记
        mChartBloodPressureDaily.setDrawMarkers(false);

        Legend l = mChartBloodPressureDaily.getLegend();
        l.setForm(Legend.LegendForm.NONE);

    }

    /**
     * Configures the history chart, one x position per record, with this activity as its selection
     * listener and a two-value marker. Like setupDailyChart it reads records.size(), so it must
     * run after loadData has trimmed the list.
     */
    private void setupHistoryChart() {
        mChartBloodPressureHistory.setOnChartGestureListener(this);
        mChartBloodPressureHistory.setOnChartValueSelectedListener(this);

        mChartBloodPressureHistory.setDrawGridBackground(false);
        mChartBloodPressureHistory.getDescription().setEnabled(false);
        mChartBloodPressureHistory.setTouchEnabled(true);
        mChartBloodPressureHistory.setDragEnabled(true);
        mChartBloodPressureHistory.setScaleEnabled(false);

        // 是否高亮被Touch值所在点
        mChartBloodPressureHistory.setDrawHighlightPoint(true);
        mChartBloodPressureHistory.setHighLightPointInnerRadius(ResUtils.dp2px(getSelf(), 3));
        mChartBloodPressureHistory.setHighLightPointStrokeWidth(ResUtils.dp2px(getSelf(), 8));
        mChartBloodPressureHistory.setHighLightPointColor("#4DFE4900");
        mChartBloodPressureHistory.setNoDataText("");
        mChartBloodPressureHistory.setNoDataTextColor(Color.WHITE);

        XAxis xAxis = mChartBloodPressureHistory.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.color_33_white));
        xAxis.setTextSize(10);

        // An empty list shows the grey no-data text, instead of the blank text set above.
        int size = records.size();
        if (size == 0) {
            mChartBloodPressureHistory.setNoDataText("暂无数据");
            mChartBloodPressureHistory.setNoDataTextColor(Color.GRAY);
        }

        // Pins the x axis end to the last index, so with seven days the axis runs over 0 to 6 and
        // the newest day sits at the right edge.
        if (size > 1) {
            xAxis.setAxisMaximum(size - 1);
        }

        // At most three forced labels; with seven days they land at x 0, 3 and 6, which are the
        // first, middle and last day.
        xAxis.setLabelCount(size > 3 ? 3 : size, true);

        // Maps an x position to that day's note; positions at or past the end of records get an
        // empty label.
        xAxis.setValueFormatter((value, axis) -> {
            // value is the x index (e.g. 0..n)
            if (records.size() == 1) {
                // When only one record exists, position -1 is also labelled with that record's
                // date.
                if (records.size() > (int) value && (int) value == -1) {
                    return records.get(0).getNote();
                }
            }

            if (records.size() > (int) value) {
                return records.get((int) value).getNote();
            }

            return "";
        });

        YAxis axisLeft = mChartBloodPressureHistory.getAxisLeft();
        axisLeft.removeAllLimitLines();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setAxisMaximum(200f);
        axisLeft.setGranularity(50f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawLimitLinesBehindData(false);
        axisLeft.setTextColor(getResources().getColor(R.color.color_33_white));
        axisLeft.setTextSize(12);
        mChartBloodPressureHistory.getAxisRight().setXOffset(5);
        mChartBloodPressureHistory.setExtraRightOffset(30);

        mChartBloodPressureHistory.getAxisRight().setEnabled(false);
        mChartBloodPressureHistory.getAxisLeft().setDrawAxisLine(false);
        mChartBloodPressureHistory.getAxisLeft().setDrawGridLines(true);

        mChartBloodPressureHistory.getXAxis().setDrawGridLines(false);

        mChartBloodPressureHistory.getAxisLeft().setGridColor(getResources().getColor(R.color.color_20_white));
        mChartBloodPressureHistory.getAxisLeft().setGridLineWidth(1.5f);

        // 设置气泡样式标记
        MarkerView mv = new DoubleXYMarkerView(this, R.layout.item_marker_view_double, xAxis.getValueFormatter(), mChartBloodPressureHistory, "血压");

        // The marker gets the x-axis formatter created above and the chart, which it uses for
        // bounds when it is drawn.
        mv.setChartView(mChartBloodPressureHistory); // For bounds control
        mChartBloodPressureHistory.setMarker(mv); // Set the marker to the chart

        Legend l = mChartBloodPressureHistory.getLegend();
        l.setForm(Legend.LegendForm.NONE);

    }

    /**
     * Loads and prepares records, then draws both charts. The steps must run in this order: load
     * sorted records, add placeholders for the recent dates, set the next arrow from the newest
     * date, trim to seven days, configure the charts, and last fill them.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void loadData() {
        List<String> temCentigradeList = new ArrayList<>();

        // recentDates is filled by initRecentDates, so it has to be called before the list is read
        // on the next line.
        ChartConstants.initRecentDates();

        List<String> dateList = ChartConstants.recentDates;

        temCentigradeList.clear();

        recordDao = new BloodPressureManager(this);
        if (recordDao != null) {
            // Replaces the field's initial empty list with the stored records; ensureDateRecord
            // then appends to this list and re-sorts it.
            records = recordDao.loadSortedByTime();

            for (int i = 0; i < dateList.size(); i++) {
                ensureDateRecord(dateList.get(i));

            }

            int size = records.size();
            // Example: with 10 records startSize is 3, and the subList below keeps indices 3
            // through 9, the newest seven days.
            int startSize = records.size() - 7;

            // Reads the last record's note; after ensureDateRecord's sort this is the newest date.
            // If it is today there is no later day, so the next arrow is hidden.
            boolean lastDate = DateUtil.isToday(records.get(size - 1).getNote());
            if (lastDate) {
                ivChangeNextDay.setVisibility(View.INVISIBLE);
            } else {
                ivChangeNextDay.setVisibility(View.VISIBLE);
            }

            // Only the latest seven days are shown
            if (size > 7) {

                // subList keeps only the tail of the sorted list, and every later index into
                // records, including currentIndex, refers to this seven-day view.
                records = records.subList(startSize, size);

            }

        } else {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        // Both charts are configured before any data is set, because their axes and formatters are
        // read when the data is drawn.
        setupDailyChart();
        setupHistoryChart();

        showDailyChart(false);
        showHistoryChart();
    }

    /**
     * Draws the day at currentIndex on the daily chart and fills the time, value, indicator and
     * daily stat views. When isChangePage is false it first jumps to the newest day; the arrow
     * buttons pass true so that the index they have just changed is kept.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showDailyChart(boolean isChangePage) {

        stopLoading();

        tvIndicatorTextFZ.setVisibility(View.VISIBLE);
        tvIndicatorTextSS.setVisibility(View.VISIBLE);
        mIndicatorViewSS.setVisibility(View.VISIBLE);
        mIndicatorViewFZ.setVisibility(View.VISIBLE);

        if (!isChangePage && records.size() > 0) {
            ivChangePreviousDay.setVisibility(View.VISIBLE);
            mChartBloodPressureDaily.setVisibility(View.VISIBLE);
            mChartBloodPressureHistory.setVisibility(View.VISIBLE);
            currentIndex = records.size() - 1;
        }

        // Hides the arrows at each end of the list; the click handler makes them visible again
        // before it calls this method.
        if (currentIndex == 0) {
            ivChangePreviousDay.setVisibility(View.INVISIBLE);
        }

        if (currentIndex == records.size() - 1) {
            ivChangeNextDay.setVisibility(View.INVISIBLE);
        }

        // Reads records at currentIndex unconditionally, so records must be non-empty and
        // currentIndex in range when this method is called.
        mTvCurrentDate.setText(records.get(currentIndex).getNote());

        ArrayList<Entry> yValues1 = new ArrayList<>();
        ArrayList<ExerciseRecordBean> timeList = new ArrayList<>();

        if ((records.get(currentIndex).getItems() != null && records.get(currentIndex).getItems().size() != 0)) {

            // First curve: one entry per slot at x equal to the slot index, using the item status
            // as y; lowSum lets the code spot a day whose slots are all zero.
            int lowSum = 0;
            for (int i = 0; i < records.get(currentIndex).getItems().size(); i++) {
                float value = records.get(currentIndex).getItems().get(i).getStatus();

                lowSum += value;

                // Beans are built in both loops, so timeList ends with two beans per slot: first
                // all slots in order, then all slots again.
                ExerciseRecordBean bean = new ExerciseRecordBean();
                bean.setLevel(records.get(currentIndex).getItems().get(i).getStatus());
                bean.setScore(records.get(currentIndex).getItems().get(i).getValue());
                bean.setName(records.get(currentIndex).getNote());
                bean.setDate(records.get(currentIndex).getItems().get(i).getLabel());
                timeList.add(bean);

                // The 24:00 point repeats the value of the slot before it
                if ("24:00".equals(records.get(currentIndex).getItems().get(i).getLabel())) {
                    // Reads the previous slot, so a 24:00 label must not be the first item. This
                    // point is added without the dot icon used by the others.
                    value = records.get(currentIndex).getItems().get(i - 1).getStatus();
                    yValues1.add(new Entry((float) i, value));
                } else {

                    yValues1.add(new Entry((float) i, value, Integer.valueOf(R.drawable.ic_dot_white)));
                }
            }

            // Second curve: the same slots, using the item value as y.
            ArrayList<Entry> yValues2 = new ArrayList<>();
            int heighSum = 0;
            for (int i = 0; i < records.get(currentIndex).getItems().size(); i++) {
                float value = records.get(currentIndex).getItems().get(i).getValue();
                heighSum += value;

                ExerciseRecordBean bean = new ExerciseRecordBean();
                bean.setLevel(records.get(currentIndex).getItems().get(i).getStatus());
                bean.setScore(records.get(currentIndex).getItems().get(i).getValue());
                bean.setName(records.get(currentIndex).getNote());
                bean.setDate(records.get(currentIndex).getItems().get(i).getLabel());
                timeList.add(bean);

                if ("24:00".equals(records.get(currentIndex).getItems().get(i).getLabel())) {
                    value = records.get(currentIndex).getItems().get(i - 1).getValue();
                    yValues2.add(new Entry((float) i, value));
                } else {

                    yValues2.add(new Entry((float) i, value, Integer.valueOf(R.drawable.ic_dot_white)));
                }
            }

            // Scans from the end, so the first hit is the latest slot with a positive value. It
            // shows that slot's time and status/value pair and feeds both indicators, then stops.
            // If no slot is positive the loop runs to the start and leaves 00:00 and 0/0 shown
            // with both indicators at zero.
            for (int i = timeList.size() - 1; i >= 0; i--) {

                // Every bean in timeList was given the current day's note as its name, so this
                // check holds for all of them.
                if (timeList.get(i).getName().equals(records.get(currentIndex).getNote())) {
                    if (timeList.get(i).getScore() > 0) {
                        mTvTimeData.setText(timeList.get(i).getDate());
                        mTvTotalPressureValue.setText(timeList.get(i).getLevel() + "/" + timeList.get(i).getScore());
                        mIndicatorViewSS.setValues(systolicLow, systolicNormal, systolicHigh, timeList.get(i).getLevel());
                        mIndicatorViewFZ.setValues(diastolicLow, diastolicNormal, diastolicHigh, timeList.get(i).getScore());
                        break;
                    } else {
                        mTvTimeData.setText(String.format("%02d:%02d", 0, 0));
                        mTvTotalPressureValue.setText("0/0");
                        mIndicatorViewSS.setValues(systolicLow, systolicNormal, systolicHigh, 0f);
                        mIndicatorViewFZ.setValues(diastolicLow, diastolicNormal, diastolicHigh, 0f);
                    }
                }
            }


            // For a day with any non-zero value the fixed 200 maximum is dropped and the axis
            // scales to the data; an all-zero day keeps the maximum that was set in
            // setupDailyChart.
            if (lowSum > 0 || heighSum > 0) {
                mChartBloodPressureDaily.getAxisLeft().resetAxisMaximum();
            }

            // updateDailyStats removes zero-level beans from timeList in place; the list is not
            // used after this call.
            updateDailyStats(timeList);

            LineDataSet set1;
            set1 = new LineDataSet(yValues1, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setHighlightEnabled(true);
            set1.setLineWidth(2f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // A dash with zero gap draws the line solid, while the line still goes through the
            // dashed-line path setting.
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_ffe328));
            set1.setHighlightLineWidth(1.5f);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.rgb(153, 153, 153));
            set1.enableDashedHighlightLine(10, 10, 0);

            LineDataSet set2;
            set2 = new LineDataSet(yValues2, "");
            set2.setDrawValues(false);
            set2.setDrawCircles(false);
            set2.setHighlightEnabled(true);
            set2.setLineWidth(2f);
            set2.setValueTextSize(9f);
            set2.setDrawFilled(true);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.enableDashedLine(10f, 0f, 0f);
            set2.setColor(getResources().getColor(R.color.color_66d649));
            set2.setHighlightLineWidth(1.5f);
            set2.setDrawVerticalHighlightIndicator(true);
            set2.setDrawHorizontalHighlightIndicator(false);
            set2.setHighLightColor(Color.rgb(153, 153, 153));
            set2.enableDashedHighlightLine(10, 10, 0);

            // Gradient fills need API 18; below that both areas fall back to a flat black fill.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_dot_white);
                set1.setFillDrawable(drawable);
                set2.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dot_green));
            } else {
                set1.setFillColor(Color.BLACK);
                set2.setFillColor(Color.BLACK);
            }

            // set1 must stay at index 0 and set2 at index 1, because the daily selection listener
            // maps dataset index to indicator.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChartBloodPressureDaily.setData(data);
            mChartBloodPressureDaily.invalidate();
        }
    }

    /**
     * Draws one point per day at x equal to its list index: the first curve from each record's
     * maximum, the second from its minimum. Placeholder days add zero points. It also refreshes
     * the history max and min labels.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showHistoryChart() {

        ArrayList<Entry> yValues1 = new ArrayList<>();
        int totalSystolic = 0;
        for (int i = 0; i < records.size(); i++) {
            float centigrade = records.get(i).getMaximum();
            totalSystolic += centigrade;
            yValues1.add(new Entry((float) i, centigrade, Integer.valueOf(R.drawable.ic_dot_red)));
        }

        ArrayList<Entry> yValues2 = new ArrayList<>();
        int totalDiastolic = 0;

        for (int i = 0; i < records.size(); i++) {
            float centigrade = records.get(i).getMinimum();
            totalDiastolic += centigrade;
            yValues2.add(new Entry((float) i, centigrade, Integer.valueOf(R.drawable.ic_dot_red)));
        }

        // As on the daily chart, the fixed 200 maximum is dropped only if some day has a non-zero
        // value.
        if (totalDiastolic > 0 || totalSystolic > 0) {
            mChartBloodPressureHistory.getAxisLeft().resetAxisMaximum();
        }

        updateHistoryStats();

        LineDataSet set1;
        set1 = new LineDataSet(yValues1, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        // Highlighting is turned off on both history sets, unlike the daily chart.
        set1.setHighlightEnabled(false);
        set1.setLineWidth(2f);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.enableDashedLine(10f, 0f, 0f);
        set1.setColor(getResources().getColor(R.color.color_ffe328));
        set1.setHighlightLineWidth(1.5f);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.rgb(153, 153, 153));
        set1.enableDashedHighlightLine(10, 10, 0);

        LineDataSet set2;
        set2 = new LineDataSet(yValues2, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setLineWidth(2f);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(true);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.enableDashedLine(10f, 0f, 0f);
        set2.setColor(getResources().getColor(R.color.color_66d649));
        set2.setHighlightLineWidth(1.5f);
        set2.setDrawVerticalHighlightIndicator(true);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setHighLightColor(Color.rgb(153, 153, 153));
        set2.enableDashedHighlightLine(10, 10, 0);

        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_dot_red);
            Drawable drawableGreen = ContextCompat.getDrawable(this, R.drawable.ic_dot_green);
            set1.setFillDrawable(drawable);
            set2.setFillDrawable(drawableGreen);
        } else {
            set1.setFillColor(Color.BLACK);
            set2.setFillColor(Color.BLACK);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        mChartBloodPressureHistory.setData(data);
        mChartBloodPressureHistory.invalidate();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure_chart;
    }

    /**
     * Reads both threshold triples from the DeviceDataManagerBean singleton before anything is
     * drawn, since showDailyChart passes them to the indicator bars. Then it sets up the period
     * list, title and back button, and ends with loadData.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initData() {
        systolicLow = DeviceDataManagerBean.getInstance().getSystolic_pressure_low();
        systolicNormal = DeviceDataManagerBean.getInstance().getSystolic_pressure_normal();
        systolicHigh = DeviceDataManagerBean.getInstance().getSystolic_pressure_high();
        // The alert values are read here but the results are not stored.
        DeviceDataManagerBean.getInstance().getSystolic_pressure_alert();

        diastolicLow = DeviceDataManagerBean.getInstance().getDiastolic_pressure_low();
        diastolicNormal = DeviceDataManagerBean.getInstance().getDiastolic_pressure_normal();
        diastolicHigh = DeviceDataManagerBean.getInstance().getDiastolic_pressure_high();
        DeviceDataManagerBean.getInstance().getDiastolic_pressure_alert();

        initTimeDataList();
        setTitle("血压");
        initBackButton();
        loadData();
    }

    /**
     * Makes the status bar white with dark icons and uses viewStatusBar as the space kept under
     * it.
     */
    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_ffffff);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    /**
     * Steps currentIndex one day back or forward and redraws the daily chart; the history chart is
     * not redrawn.
     */
    @OnClick({R.id.iv_change_previous_day, R.id.iv_change_next_day})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_previous_day:
                if (records != null && records.size() > 0) {
                    // The index is changed before the bounds check, so the redraw sees the new
                    // day. At index 0, a click takes it to -1, and only the arrow is hidden
                    // instead of a redraw.
                    if (--currentIndex >= 0) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        showDailyChart(true);
                    } else {
                        ivChangePreviousDay.setVisibility(View.INVISIBLE);
                        ivChangePreviousDay.setClickable(false);
                    }
                }

                break;
            case R.id.iv_change_next_day:
                if (records != null && records.size() > 0) {
                    // Same pattern going forward: the redraw runs only while the new index is
                    // still inside records.
                    if (++currentIndex < records.size()) {
                        ivChangePreviousDay.setVisibility(View.VISIBLE);
                        ivChangePreviousDay.setClickable(true);
                        ivChangeNextDay.setVisibility(View.VISIBLE);
                        ivChangeNextDay.setClickable(true);
                        showDailyChart(true);
                    } else {
                        ivChangeNextDay.setVisibility(View.INVISIBLE);
                        ivChangeNextDay.setClickable(false);
                    }
                }

                break;
        }


    }

    /**
     * Handles selections on the history chart only; it just logs the entry and highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("Highlight selected", h.toString());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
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
            // Clears any highlight on the history chart when a drag or other non-tap gesture ends.
            // The daily chart also reports here, but only the history chart is cleared.
            mChartBloodPressureHistory.highlightValues(null);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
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
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }


}
