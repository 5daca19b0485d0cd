/*
 * Saves vital-sign days through the managers the device loaders use and opens each chart with
 * ActivityChartsTest's open helper. Each test checks the shown day's latest reading, its average,
 * maximum and minimum labels, the week's history values and the chart entries. Each record type
 * carries its day summary in its own setters, so the tests pin which stored field each label
 * shows; the comments below trace the numbers. Heart rate, blood pressure, pressure and sleep also
 * step between days, and the last test checks the empty state for a day without a record.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.mvp.chart.activity.ActivityChartsTest.open;
import static com.ixrorio.tiyu.mvp.chart.activity.ActivityChartsTest.text;
import static com.ixrorio.tiyu.mvp.chart.activity.ActivityChartsTest.ys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord;
import com.ixrorio.tiyu.db.heartrate.HeartRateItem;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.pressure.PressureInfoBean;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureItemInfo;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoBean;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoManager;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureItemInfo;
import com.ixrorio.tiyu.history.ChartConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The vital-sign charts (heart rate, blood oxygen, blood pressure, blood sugar, temperature, pressure,
 * sleep) opened as DeviceManageActivity opens them, on days saved through the managers the loaders use.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthChartsTest {

    /**
     * Robolectric's application for the current test, used to build every manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private String today;
    private String yesterday;

    @Before
    public void setUp() {
        // Fills dateList before today and yesterday are taken from its last two entries.
        ChartConstants.initDates();
        List<String> week = ChartConstants.dateList;
        today = week.get(week.size() - 1);
        yesterday = week.get(week.size() - 2);
    }

    @After
    public void closeDatabase() {
        DatabaseManager.getInstance().closeConnection();
    }

    @Test
    public void heartRateChartShowsTodaysReadingsAndTheWeek() {
        // The three numbers after the date are the day's maximum, minimum and average: today's
        // 100, 62 and 80 appear as the daily max, min and average labels.
        assertTrue(new HeartRateManager(context).saveAll(Arrays.asList(
                new HeartRateRecord(null, yesterday, 90, 60, 70, new ArrayList<>(Arrays.asList(
                        new HeartRateItem(null, "08:00", 60), new HeartRateItem(null, "24:00", 0)))),
                new HeartRateRecord(null, today, 100, 62, 80, new ArrayList<>(Arrays.asList(
                        new HeartRateItem(null, "08:00", 62), new HeartRateItem(null, "09:00", 100),
                        new HeartRateItem(null, "24:00", 0)))))));
        HeartRateChartActivity chart = open(HeartRateChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        // The time and value of the day's latest reading, 09:00 at 100.
        assertEquals("09:00", text(chart.mTvTimeData));
        assertEquals("100", text(chart.mTvTotalRateValue));
        assertEquals(Arrays.asList("80", "100", "62"),
                Arrays.asList(text(chart.tvDailyAveValue), text(chart.tvDailyMaxValue), text(chart.tvDailyMinValue)));
        // History max and min come from the daily averages, 80 today and 70 yesterday, not from
        // single readings.
        assertEquals(Arrays.asList("80", "70"), Arrays.asList(text(chart.tvHistoryMaxValue), text(chart.tvHistoryMinValue)));
        // The closing "24:00" item with 0 is drawn at the previous reading, so 62, 100, 0 becomes
        // 62, 100, 100.
        assertEquals(Arrays.asList(62f, 100f, 100f), ys(chart.mChartHeartRateDaily, 0));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 70f, 80f), ys(chart.mChartHeartRateHistory, 0));

        click(chart.findViewById(R.id.iv_change_previous_day));
        assertEquals(yesterday, text(chart.mTvCurrentDate));
        click(chart.findViewById(R.id.iv_change_next_day));
        assertEquals(today, text(chart.mTvCurrentDate));
    }

    @Test
    public void bloodOxygenChartShowsTodaysReadingsAndTheWeek() {
        // Here the order after the date is minimum, maximum and average: today 94, 98 and 96.
        assertTrue(new BloodOxygenDao(context).saveAll(Arrays.asList(
                new BloodOxygenDayBean(null, yesterday, 95, 99, 97, new ArrayList<>(Arrays.asList(
                        new BloodOxygenInfoBean(null, "08:00", 95)))),
                new BloodOxygenDayBean(null, today, 94, 98, 96, new ArrayList<>(Arrays.asList(
                        new BloodOxygenInfoBean(null, "08:00", 94), new BloodOxygenInfoBean(null, "09:00", 98)))))));
        BloodOxygenChartActivity chart = open(BloodOxygenChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("98%", text(chart.mTvTotalDailyValue));
        assertEquals(Arrays.asList("96", "98", "94"),
                Arrays.asList(text(chart.tvDailyAveValue), text(chart.tvDailyMaxValue), text(chart.tvDailyMinValue)));
        // The history labels take the daily averages, 97 yesterday and 96 today, with a percent
        // sign.
        assertEquals(Arrays.asList("97%", "96%"), Arrays.asList(text(chart.tvHistoryMaxValue), text(chart.tvHistoryMinValue)));
        // With no "24:00" item, only the two readings are drawn.
        assertEquals(Arrays.asList(94f, 98f), ys(chart.mChartBloodOxygenDaily, 0));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 97f, 96f), ys(chart.mChartBloodOxygenHistory, 0));
    }

    /** A day as DeviceDataLoader2 builds it: item value = diastolic (fz), status = systolic (ss). */
    private static BloodPressureRecord pressureDay(String date, int[][] ssFz) {
        List<BloodPressureItem> items = new ArrayList<>();
        List<Integer> fz = new ArrayList<>();
        List<Integer> ss = new ArrayList<>();
        for (int i = 0; i < ssFz.length; i++) {
            // One item per pair, in hour slots starting at 08:00.
            items.add(new BloodPressureItem(null, String.format("%02d:00", 8 + i), ssFz[i][1], ssFz[i][0]));
            ss.add(ssFz[i][0]);
            fz.add(ssFz[i][1]);
        }
        items.add(new BloodPressureItem(null, "24:00", 0, 0));
        BloodPressureRecord day = new BloodPressureRecord();
        day.setNote(date);
        // minimum, systolic and pulse take the diastolic average, max and min; diastolic, maximum
        // and mean take the systolic average, max and min. For today's pairs 120/80 and 130/90
        // that gives 85, 90, 80 and then 125, 130, 120, with integer division in the averages.
        day.setMinimum(fz.stream().mapToInt(Integer::intValue).sum() / fz.size());
        day.setSystolic(fz.stream().max(Integer::compare).get());
        day.setPulse(fz.stream().min(Integer::compare).get());
        day.setDiastolic(ss.stream().mapToInt(Integer::intValue).sum() / ss.size());
        day.setMaximum(ss.stream().max(Integer::compare).get());
        day.setMean(ss.stream().min(Integer::compare).get());
        day.setItems(items);
        return day;
    }

    @Test
    public void bloodPressureChartSplitsHighAndLowReadings() {
        assertTrue(new BloodPressureManager(context).saveAll(Arrays.asList(
                pressureDay(yesterday, new int[][]{{140, 70}}),
                pressureDay(today, new int[][]{{120, 80}, {130, 90}}))));
        BloodPressureChartActivity chart = open(BloodPressureChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("09:00", text(chart.mTvTimeData));
        assertEquals("130/90", text(chart.mTvTotalPressureValue));
        // The daily average is the systolic average over the diastolic average, 125/85; the range
        // is the systolic max over the diastolic min, 130/80.
        assertEquals("125/85", text(chart.tvDailyAveValue));
        assertEquals("130/80", text(chart.tvDailyRangeValue));
        // History uses each day's systolic maximum and diastolic average, 140/70 yesterday and
        // 130/85 today, so the max pairs 140 with 85 and the min pairs 130 with 70 across the two
        // days.
        assertEquals("140/85", text(chart.tvHistoryMaxValue));
        assertEquals("130/70", text(chart.tvHistoryMinValue));
        // Data set 0 holds the systolic readings and set 1 the diastolic ones; in each, the 24:00
        // item is drawn at the last reading.
        assertEquals(Arrays.asList(120f, 130f, 130f), ys(chart.mChartBloodPressureDaily, 0));
        assertEquals(Arrays.asList(80f, 90f, 90f), ys(chart.mChartBloodPressureDaily, 1));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 140f, 130f), ys(chart.mChartBloodPressureHistory, 0));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 70f, 85f), ys(chart.mChartBloodPressureHistory, 1));
    }

    @Test
    public void bloodSugarChartShowsTodaysReadingsAndTheWeek() {
        List<BloodSugarRecord> days = new ArrayList<>();
        for (String date : Arrays.asList(yesterday, today)) {
            BloodSugarRecord day = new BloodSugarRecord();
            day.setNote(date);
            // Fasting is shown as the day's average, glucose as its maximum and post-meal as its
            // minimum; history uses fasting, 5.0 yesterday and 5.5 today.
            day.setFasting(date.equals(today) ? 5.5 : 5.0);
            day.setGlucose(6.1);
            day.setPostMeal(4.9);
            day.setItems(new ArrayList<>(Arrays.asList(new BloodSugarItem(null, "08:00", 4.9), new BloodSugarItem(null, "09:00", 6.1))));
            days.add(day);
        }
        assertTrue(new BloodSugarManager(context).saveAll(days));
        BloodSugarChartActivity chart = open(BloodSugarChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("6.1", text(chart.mTvTotalRateValue));
        assertEquals(Arrays.asList("5.5", "6.1", "4.9"),
                Arrays.asList(text(chart.tvDailyAveValue), text(chart.tvDailyMaxValue), text(chart.tvDailyMinValue)));
        assertEquals(Arrays.asList("5.5", "5.0"), Arrays.asList(text(chart.tvHistoryMaxValue), text(chart.tvHistoryMinValue)));
        assertEquals(Arrays.asList(4.9f, 6.1f), ys(chart.mChartBloodSugarDaily, 0));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 5.0f, 5.5f), ys(chart.mChartBloodSugarHistory, 0));
    }

    @Test
    public void temperatureChartShowsTodaysReadingsInDegrees() {
        List<TemperatureInfoBean> days = new ArrayList<>();
        for (String date : Arrays.asList(yesterday, today)) {
            TemperatureInfoBean day = new TemperatureInfoBean();
            day.setName(date);
            // Temperatures are stored in hundredths of a degree, so 3660 shows as 36.6 and 3680 as
            // 36.8; pressure holds the day's average.
            day.setPressure(date.equals(today) ? 3660 : 3620);
            day.setItems(new ArrayList<>(Arrays.asList(new TemperatureItemInfo(null, "08:00", 3640), new TemperatureItemInfo(null, "09:00", 3680))));
            days.add(day);
        }
        assertTrue(new TemperatureInfoManager(context).saveAll(days));
        TemperatureChartActivity chart = open(TemperatureChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("36.8", text(chart.mTvTotalDailyValue));
        assertEquals(Arrays.asList("36.6", "36.8", "36.4"),
                Arrays.asList(text(chart.tvDailyAveValue), text(chart.tvDailyMaxValue), text(chart.tvDailyMinValue)));
        assertEquals(Arrays.asList("36.6", "36.2"), Arrays.asList(text(chart.tvHistoryMaxValue), text(chart.tvHistoryMinValue)));
        assertEquals(Arrays.asList(36.4f, 36.8f), ys(chart.mChartTemperatureDaily, 0));
        // The temperature history holds only the two saved days rather than seven points.
        assertEquals(Arrays.asList(36.2f, 36.6f), ys(chart.mChartTemperatureHistory, 0));
    }

    @Test
    public void pressureChartShowsTodaysLevelsAndTheirBands() {
        List<PressureInfoBean> days = new ArrayList<>();
        for (String date : Arrays.asList(yesterday, today)) {
            PressureInfoBean day = new PressureInfoBean();
            day.setTitle(date);
            // Pulse holds the day's average, systolic its maximum and diastolic its minimum;
            // history uses pulse, 30 yesterday and 45 today.
            day.setPulse(date.equals(today) ? 45 : 30);
            day.setSystolic(70);
            day.setDiastolic(20);
            day.setItems(new ArrayList<>(Arrays.asList(new PressureItemInfo(null, "08:00", 20), new PressureItemInfo(null, "09:00", 70))));
            days.add(day);
        }
        assertTrue(new PressureInfoDaoUtils(context).saveAll(days));
        PressureChartActivity chart = open(PressureChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("70", text(chart.mTvTotalValue));
        assertEquals(Arrays.asList("45", "70", "20"),
                Arrays.asList(text(chart.tvDailyAveValue), text(chart.tvDailyMaxValue), text(chart.tvDailyMinValue)));
        // Each value gets a band label with a leading space, for 45, 70 and 20 in that order.
        assertEquals(Arrays.asList(" 正常", " 偏高", " 放松"),
                Arrays.asList(text(chart.tvDailyAveUnit), text(chart.tvDailyMaxUnit), text(chart.tvDailyMinUnit)));
        assertEquals(Arrays.asList("45", "30"), Arrays.asList(text(chart.tvHistoryMaxValue), text(chart.tvHistoryMinValue)));
        assertEquals(Arrays.asList(20f, 70f), ys(chart.mChartBloodSugarDaily, 0));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 30f, 45f), ys(chart.mChartBloodSugarHistory, 0));

        click(chart.findViewById(R.id.iv_change_previous_day));
        assertEquals(yesterday, text(chart.mTvCurrentDate));
    }

    /** A night as DeviceDataLoader's aggregateSleep stores it (minutes per watch status). */
    private static SleepInfoBean night(String date, int deep, int light, int dream, int sober, int complete) {
        SleepInfoBean night = new SleepInfoBean();
        night.setDate(date);
        night.setDeepSleep(deep);
        night.setLightSleep(light);
        night.setDream(dream);
        night.setSober(sober);
        night.setComplete(complete);
        return night;
    }

    @Test
    public void sleepChartShowsTheNightsStageTotals() {
        assertTrue(new SleepInfoDaoUtils(context).saveAll(Arrays.asList(
                night(yesterday, 60, 300, 0, 0, 0), night(today, 60, 250, 30, 20, 10))));
        SleepChartActivity chart = open(SleepChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        // 60 + 250 + 30 + 20 + 10 = 370 minutes, shown as 6 hours 10.
        assertEquals(Arrays.asList("6", "10"), Arrays.asList(text(chart.mTvTotalHours), text(chart.mTvTotalMinute)));
        // 深睡 shows deep sleep, 浅睡 light + dream, 清醒 sober + complete.
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(text(chart.mTvTotalDeepHours), text(chart.mTvTotalDeepMin)));
        // 250 + 30 = 280 minutes gives 4 hours 40, and 20 + 10 = 30 minutes gives 0 hours 30.
        assertEquals(Arrays.asList("4", "40"), Arrays.asList(text(chart.mTvTotalShallowHours), text(chart.mTvTotalShallowMin)));
        assertEquals(Arrays.asList("0", "30"), Arrays.asList(text(chart.mTvTotalAwakeHours), text(chart.mTvTotalAwakeMin)));
        // The pie slices hold deep, shallow and awake minutes, in that order.
        assertEquals(Arrays.asList(60f, 280f, 30f), ys(chart.mPieChart, 0));
        // Average over the two saved nights: (360 + 370) / 2 = 365 minutes, 6 hours 5.
        assertEquals(Arrays.asList("6", "5"), Arrays.asList(text(chart.tvAvrSleepHours), text(chart.tvAvrSleepMin)));
    }

    @Test
    public void aDayWithoutDataShowsTheEmptyState() {
        assertTrue(new SleepInfoDaoUtils(context).saveAll(Arrays.asList(night(yesterday, 60, 300, 0, 0, 0))));
        SleepChartActivity chart = open(SleepChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        // With no record for today, each total shows "--".
        assertEquals(Arrays.asList("--", "--", "--", "--"), Arrays.asList(text(chart.mTvTotalHours),
                text(chart.mTvTotalMinute), text(chart.mTvTotalDeepHours), text(chart.mTvTotalAwakeMin)));
        // The pie gets no data at all, so ys cannot be used on it for this day.
        assertNull(chart.mPieChart.getData());

        click(chart.ivChangePreviousDay);
        assertEquals(yesterday, text(chart.mTvCurrentDate));
        // Yesterday's 60 + 300 = 360 minutes shows as 6 hours 0, with an awake slice of 0.
        assertEquals(Arrays.asList("6", "0"), Arrays.asList(text(chart.mTvTotalHours), text(chart.mTvTotalMinute)));
        assertEquals(Arrays.asList(60f, 300f, 0f), ys(chart.mPieChart, 0));
    }
}
