package com.ixrorio.tiyu.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.calrano.bluetoothsdk.data.Contact;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.service.TimerRefreshDeviceGTS5DataService;
import com.ixrorio.tiyu.stubdevices.Gts5Watch;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bound GTS5 watch in range: MainActivity connects it on start, and on event 100 the loader runs its sync chain
 * against the watch stand-in; the 5-minute refresh service reads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class DeviceSyncTest {

    /**
     * Grows for the whole test and is never cleared, so posted() reports a code seen at any time
     * since setup.
     */
    private final List<BaseEvent<?>> events = new ArrayList<>();
    private Gts5Watch watch;
    private Application app;

    @Subscribe
    public void onEvent(BaseEvent<?> event) {
        events.add(event);
    }

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Before
    public void boundWatchInRange() {
        app = AppApplication.instance;
        watch = AppRun.boundGts5Watch();
        // Registered after the watch is bound, so events from the setup itself are not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Closes the singleton's database connection so the next test does not inherit it.
        DatabaseManager.getInstance().closeConnection();
    }

    private void startMainAndSync() {
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Every test starts from this point, with MainActivity up and the sync chain run.
        AppRun.waitFor(() -> posted(70));
    }

    /**
     * A linear scan that is true if any recorded event carried the code.
     */
    private boolean posted(int code) {
        for (BaseEvent<?> e : events) {
            if (e.getCode() == code) {
                return true;
            }
        }
        return false;
    }

    private Intent startedService(Class<?> service) {
        // getNextStartedService removes each intent it returns, so the loop also uses up the
        // services of other classes it passes; a later call sees only services started after the
        // match, and it returns null once the queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Version, time, state, switches, HR control, power, goals, health detail, 7 history types, weather. */
    @Test
    public void connectRunsTheSyncChainIntoTheDatabaseAndSendsTheWeather() {
        startMainAndSync();

        for (int cmd : new int[]{0x07, 0x08, 0x02, 0x0E, 0x31, 0x06, 0x0A, 0x0D, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x72, 0x39}) {
            assertTrue("request 0x" + Integer.toHexString(cmd), watch.count(cmd) > 0);
        }
        // This code must be asked for exactly seven times, not merely at least once.
        assertEquals(7, watch.count(0x69));
        assertTrue(posted(55));
        // A progress of 100 with loading cleared shows that the chain ran to its end instead of
        // stopping partway.
        assertEquals(100, DeviceDataManagerBean.getInstance().getRefreshProgressCount());
        assertFalse(DeviceDataManagerBean.getInstance().isDeviceDataLoading());

        assertEquals("GTS5", DeviceDataManagerBean.getInstance().getDeviceProduct());
        assertEquals(8000, DeviceDataManagerBean.getInstance().getTargetStepsNum());
        DeviceBaseInfoManager base = new DeviceBaseInfoManager(app);
        assertEquals(76, (int) base.getById(1111L).getDevicePower());         // battery
        assertEquals(6789, (int) base.getById(1111L).getStepCount());       // steps

        String today = watch.historyDays.get(0).toString();             // the day the watch holds
        assertEquals(today, new SportsInfoManager(app).queryAll().get(0).getDate());
        assertTrue("the day's distance keeps the fractions of its slots",
                new SportsInfoManager(app).queryAll().get(0).getDistance() > 0);
        assertEquals(today, new HeartRateManager(app).queryAll().get(0).getNote());
        SleepInfoBean night = new SleepInfoDaoUtils(app).queryAll().get(0);   // 00:00-06:50, every other slot deep (status 2)
        // Compared as a pair so that a failure shows both the deep and the light totals.
        assertEquals(Arrays.asList(210, 0), Arrays.asList(night.getDeepSleep(), night.getLightSleep()));
        assertFalse(new BloodPressureManager(app).queryAll().isEmpty());
        assertFalse(new BloodOxygenDao(app).queryAll().isEmpty());
        assertFalse(new BloodSugarManager(app).queryAll().isEmpty());
        assertFalse(new PressureInfoDaoUtils(app).queryAll().isEmpty());
        assertFalse(new MetteInfoDaoUtils(app).queryAll().isEmpty());

        byte[] weather = watch.settings.get(0x39);                        // date + 4 days from the local weather API
        // 3 + 4 * 9 = 39 bytes: a 3-byte date head followed by four 9-byte day entries, as the
        // comment above describes.
        assertEquals(3 + 4 * 9, weather.length);
        // The temperature comes from the local server's weather for the location that
        // boundGts5Watch set.
        assertEquals(17, weather[3]);                                     // today's temperature at 30.59, 114.30
    }

    /** The refresh service (started when the sync ends) reads health detail and battery, stores them, and re-arms in 5 minutes. */
    @Test
    public void refreshServiceReadsHealthDetailAndBatteryAndRearmsInFiveMinutes() {
        startMainAndSync();
        Intent[] refresh = new Intent[1];
        // Advancing the looper clock by five minutes lets MainActivity's delayed start of the
        // service fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));   // MainActivity starts it 5 minutes after the sync
        // A one-element array lets the lambda hand the found intent out of the wait.
        AppRun.waitFor(() -> (refresh[0] = startedService(TimerRefreshDeviceGTS5DataService.class)) != null);
        // Changed after the sync so that the refresh's readings differ from the sync's (6789
        // steps, 76 % battery).
        watch.steps = 7012;
        watch.battery = 50;

        // Robolectric only records startService, so the service is created and run here with the
        // intent it was given.
        Robolectric.buildService(TimerRefreshDeviceGTS5DataService.class, refresh[0]).create().startCommand(0, 1);
        AppRun.waitFor(() -> DeviceDataManagerBean.getInstance().getPower() == 50);
        assertEquals(7012, (int) new DeviceBaseInfoManager(app).getById(1111L).getStepCount());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The next alarm must fire 300 000 ms (five minutes) from now, within 1 000 ms.
        assertEquals(300_000L, alarm.triggerAtTime - SystemClock.elapsedRealtime(), 1_000L);
        try {
            // Firing the alarm's PendingIntent must start the service again; the earlier start was
            // already used up at the wait above, so the wait below can only match a new one.
            alarm.operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        AppRun.waitFor(() -> startedService(TimerRefreshDeviceGTS5DataService.class) != null);
    }

    /** A reply whose CRC does not match is dropped as CrcFailure (event 71); the same frame intact is taken. */
    @Test
    public void replyWithBadCrcIsRejected() {
        startMainAndSync();
        // A battery reply with payload {0, 10}; if it is accepted, the stored power becomes 10.
        byte[] power = Gts5Watch.frame(0x86, new byte[]{0, 10});
        byte[] corrupt = power.clone();
        // XOR with 0x5A alters the frame's last byte, so the frame's CRC no longer matches.
        corrupt[corrupt.length - 1] ^= 0x5A;

        watch.sendRaw(corrupt);
        AppRun.waitFor(() -> posted(71));
        // The power is still the 76 stored by the sync, so the corrupt frame changed nothing.
        assertEquals(76, DeviceDataManagerBean.getInstance().getPower());

        watch.sendRaw(power);
        AppRun.waitFor(() -> DeviceDataManagerBean.getInstance().getPower() == 10);
    }

    /** A request longer than one write (ten contacts, 557 bytes; MTU 512 writes 509) goes out in pieces and arrives whole. */
    @Test
    public void longRequestSplitIntoWritesArrivesWhole() {
        startMainAndSync();
        List<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The long names make the ten contacts add up to the 557-byte request the method
            // comment gives.
            contacts.add(new Contact("联系人" + i + "位朋友家人同事亲戚邻居老师同学", "1380000000" + i));
        }
        // The contacts are sent to the watch; event 88 below marks the end of that exchange.
        DeviceDataLoader2.getInstance().setContacts(contacts);

        AppRun.waitFor(() -> posted(88));
        List<String[]> stored = watch.contacts(false);
        assertEquals(10, stored.size());
        assertEquals("联系人9位朋友家人同事亲戚邻居老师同学", stored.get(9)[0]);
        assertEquals("13800000009", stored.get(9)[1]);
        int longest = 0;
        for (byte[] request : watch.requests) {
            // Keeps the length of the longest recorded frame whose second byte is 0x32.
            longest = request[1] == 0x32 ? Math.max(longest, request.length) : longest;
        }
        assertTrue("frame of " + longest + " bytes", longest > 512 - 3);          // more than one write at MTU 512
    }
}
