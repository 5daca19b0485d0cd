/*
 * Saves activity days through the same managers the watch loaders use, then opens each chart as
 * DeviceManageActivity does and checks its labels and chart entries. Each test takes today and
 * yesterday as the last two entries of ChartConstants.dateList. The helpers open, ys and text are
 * shared with HealthChartsTest. sportsDay builds a day of two hour slots plus a zero "24:00" item,
 * and saveTwoDays saves yesterday and then both days, as the loader saves its growing list. Day
 * charts show the slots, history charts show seven points with zeros for days without data, and
 * the arrows move the shown day.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.calorie.ItemInfo;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.history.ChartConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The activity charts (steps, distance, activity calories, MET) opened as DeviceManageActivity opens
 * them with a connected watch, on days saved through the managers as the watch loaders save them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityChartsTest {

    /**
     * Last entry of dateList, the day the charts open on; yesterday is the entry before it.
     */
    private String today;
    private String yesterday;

    @Before
    public void setUp() {
        // initDates fills dateList, so it must run before the list is read.
        ChartConstants.initDates();
        List<String> week = ChartConstants.dateList;
        today = week.get(week.size() - 1);
        yesterday = week.get(week.size() - 2);
    }

    @After
    public void closeDatabase() {
        // Runs after every test so the database connection is released.
        DatabaseManager.getInstance().closeConnection();
    }

    /** DeviceManageActivity: "if (ChartConstants.getInstance().isConnected()) startActivity(new Intent(getSelf(), X.class))". */
    static <T extends Activity> T open(Class<T> chart) {
        // Sets the connected flag that DeviceManageActivity checks before it opens a chart.
        ChartConstants.getInstance().setConnected(true);
        T activity = Robolectric.buildActivity(chart, new Intent(RuntimeEnvironment.getApplication(), chart)).setup().get();
        AppRun.waitFor(() -> true);
        return activity;
    }

    static List<Float> ys(Chart<?> chart, int set) {
        // Returns the y values of the data set at index set, in entry order; the chart must
        // already hold data, or getData() leaves nothing to read.
        IDataSet<?> dataSet = chart.getData().getDataSetByIndex(set);
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            ys.add(dataSet.getEntryForIndex(i).getY());
        }
        return ys;
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** A day as DeviceDataLoader builds it: items per hour slot, a closing "24:00" item. */
    private static SportsInfoBean sportsDay(String date, int steps, double meters, double kcal) {
        List<ItemInfo> items = new ArrayList<>();
        for (String slot : Arrays.asList("08:00", "09:00")) {
            ItemInfo item = new ItemInfo();
            item.setName(slot);
            // The first slot gets a quarter of each total, with integer division for steps, and
            // the second slot gets the rest. For example, 4000 steps split into 1000 and 3000,
            // 1000 into 250 and 750, and 2800 m into 700 and 2100.
            item.setCount(slot.equals("08:00") ? steps / 4 : steps - steps / 4);
            item.setDistance(slot.equals("08:00") ? meters / 4 : meters - meters / 4);
            item.setCalories(slot.equals("08:00") ? kcal / 4 : kcal - kcal / 4);
            items.add(item);
        }
        // This zero "24:00" item is why each day bar chart below ends in a 0.
        ItemInfo end = new ItemInfo();
        end.setName("24:00");
        end.setCalories(0);
        end.setDistance(0);
        end.setCount(0);
        items.add(end);
        SportsInfoBean day = new SportsInfoBean();
        day.setName(date);
        day.setDistance(meters);
        // The day's step total goes in type, and the steps chart shows it as its total.
        day.setType(steps);
        day.setCalories(kcal);
        day.setItems(items);
        return day;
    }

    private void saveTwoDays() {
        // The loader keeps its list and saves every day fetched so far each time.
        List<SportsInfoBean> fetched = new ArrayList<>();
        fetched.add(sportsDay(yesterday, 1000, 700.0, 40.0));
        assertTrue(new SportsInfoManager(RuntimeEnvironment.getApplication()).saveAll(fetched));
        // The second saveAll repeats yesterday, yet the week line still shows 1000 for it rather
        // than 2000, so saving a day again must not add to it.
        fetched.add(sportsDay(today, 4000, 2800.0, 160.0));
        assertTrue(new SportsInfoManager(RuntimeEnvironment.getApplication()).saveAll(fetched));
    }

    @Test
    public void stepsChartShowsTodaysStepsBySlotAndTheWeek() {
        saveTwoDays();
        StepsChartActivity chart = open(StepsChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("4000", text(chart.mTvTotalSteps));
        assertEquals(Arrays.asList(1000f, 3000f, 0f), ys(chart.mBarChart, 0));
        // Seven points, oldest first, with 0 for the five days that have no data.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 1000f, 4000f), ys(chart.mLineChartHistory, 0));
        // ChangeTimeDataAdapter: the one range, selected (the steps colour).
        android.widget.TextView range = chart.mRvChangeTimeData.getChildAt(0).findViewById(com.ixrorio.tiyu.R.id.tv_time_data);
        assertEquals("近1周", text(range));
        assertEquals(chart.getColor(com.ixrorio.tiyu.R.color.color_2e54d4), range.getCurrentTextColor());
    }

    @Test
    public void distanceChartShowsTodaysKilometres() {
        saveTwoDays();
        DistanceChartActivity chart = open(DistanceChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        // 2800 m is shown in kilometres with two decimals; the 700 m and 2100 m slots show as 0.7
        // and 2.1.
        assertEquals("2.80", text(chart.mTvTotalDistance));
        assertEquals(Arrays.asList(0.7f, 2.1f, 0f), ys(chart.mBarChart, 0));
        assertEquals(0.7f, ys(chart.mLineChartHistory, 0).get(5), 0.001f);
        assertEquals(2.8f, ys(chart.mLineChartHistory, 0).get(6), 0.001f);
    }

    @Test
    public void calorieChartShowsTodaysDayTotal() {
        saveTwoDays();
        CalorieHeatChartActivity chart = open(CalorieHeatChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("160.00", text(chart.mTvTotalKal));
        assertEquals(Arrays.asList(40f, 120f, 0f), ys(chart.mBarChart, 0));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 40f, 160f), ys(chart.mLineChartHistory, 0));
    }

    @Test
    public void metChartShowsTodaysCountAndTheWeeksTotal() {
        assertTrue(new MetteInfoDaoUtils(RuntimeEnvironment.getApplication()).saveAll(Arrays.asList(
                new MetteInfoBean(null, yesterday, 12), new MetteInfoBean(null, today, 30))));
        METChartActivity chart = open(METChartActivity.class);

        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("30", text(chart.mTvTotalMet));
        // The week total: 12 yesterday plus 30 today.
        assertEquals("42", text(chart.mTvTotalMetValue));
        // This chart's bar chart holds the week rather than hour slots.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 12f, 30f), ys(chart.mBarChart, 0));
    }

    @Test
    public void previousAndNextDayMoveTheShownDayAndItsData() {
        saveTwoDays();
        StepsChartActivity chart = open(StepsChartActivity.class);
        // There is no day after today, so the next arrow starts hidden and reappears once an
        // earlier day is shown.
        assertEquals(View.INVISIBLE, chart.ivChangeNextDay.getVisibility());

        click(chart.ivChangePreviousDay);
        assertEquals(yesterday, text(chart.mTvCurrentDate));
        assertEquals("1000", text(chart.mTvTotalSteps));
        assertEquals(Arrays.asList(250f, 750f, 0f), ys(chart.mBarChart, 0));
        assertEquals(View.VISIBLE, chart.ivChangeNextDay.getVisibility());

        click(chart.ivChangeNextDay);
        assertEquals(today, text(chart.mTvCurrentDate));
        assertEquals("4000", text(chart.mTvTotalSteps));
        assertEquals(Arrays.asList(1000f, 3000f, 0f), ys(chart.mBarChart, 0));
        assertEquals(View.INVISIBLE, chart.ivChangeNextDay.getVisibility());
    }
}
