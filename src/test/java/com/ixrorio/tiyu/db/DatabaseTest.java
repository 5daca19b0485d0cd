package com.ixrorio.tiyu.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrorio.tiyu.db.heartrate.HeartRateItem;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app database opened as the app opens it (DatabaseManager with the application context):
 * days of heart rate saved as the data loader saves them, read back by the heart-rate chart's query.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @After
    public void closeDatabase() {
        DatabaseManager.getInstance().closeConnection();
    }

    @Test
    public void heartRateDaysSavedByTheLoaderAreReadBackSortedByTheChartQuery() {
        Context context = RuntimeEnvironment.getApplication();

        List<HeartRateItem> items = new ArrayList<>();
        items.add(new HeartRateItem(null, "08:30", 72));
        items.add(new HeartRateItem(null, "24:00", 0));
        List<HeartRateRecord> days = new ArrayList<>();
        days.add(new HeartRateRecord(null, "2024-05-06", 95, 60, 72, items));
        days.add(new HeartRateRecord(null, "2024-05-05", 88, 58, 70, new ArrayList<>()));
        assertTrue(new HeartRateManager(context).saveAll(days));

        // Forget the entities cached by the session, so the query below really reads the rows.
        DatabaseManager.getInstance().getDaoSession().clear();
        List<HeartRateRecord> stored = new HeartRateManager(context).loadSortedByTime();

        assertEquals(2, stored.size());
        assertEquals("2024-05-05", stored.get(0).getNote());
        assertTrue("a day stored without items reads back without items", stored.get(0).getItems().isEmpty());
        HeartRateRecord day = stored.get(1);
        assertNotSame(days.get(0), day);
        assertEquals("2024-05-06", day.getNote());
        assertEquals(95, (int) day.getHeartRate());
        assertEquals(60, (int) day.getMinimumRate());
        assertEquals(72, (int) day.getAverageRate());
        assertEquals(2, day.getItems().size());
        assertEquals("08:30", day.getItems().get(0).getLabel());
        assertEquals(72, (int) day.getItems().get(0).getValue());
    }
}
