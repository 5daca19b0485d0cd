package com.ixrorio.tiyu.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.clj.fastble.data.BleDevice;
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
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.stubdevices.Gts5Watch;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.SpUtils;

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

import java.util.ArrayList;
import java.util.List;

/**
 * A bound GTS5 watch in range: MainActivity connects it on start, and on event 100 the loader runs its sync chain
 * against the watch stand-in; the 5-minute refresh service reads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class DeviceSyncTest {

    private final List<Integer> events = new ArrayList<>();
    private Gts5Watch watch;
    private Application app;

    @Subscribe
    public void onEvent(BaseEvent<?> event) {
        events.add(event.getCode());
    }

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Before
    public void boundWatchInRange() {
        app = AppApplication.instance;
        SpUtils.put(app, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        watch = Gts5Watch.install();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.59);
        here.setLongitude(114.30);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // bound earlier: the device hub saved the watch as its parcel
        BleDevice bound = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.mac));
        ParcelUtils.saveParcel(app, ParcelUtils.marshallParcelable(bound));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        DatabaseManager.getInstance().closeConnection();
    }

    private void startMainAndSync() {
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        AppRun.waitFor(() -> events.contains(70));
    }

    /** K1: version, time, state, switches, HR control, power, goals, health detail, 7 history types, weather. */
    @Test
    public void connectRunsTheSyncChainIntoTheDatabaseAndSendsTheWeather() {
        startMainAndSync();

        for (int cmd : new int[]{0x07, 0x08, 0x02, 0x0E, 0x31, 0x06, 0x0A, 0x0D, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x72, 0x39}) {
            assertTrue("request 0x" + Integer.toHexString(cmd), watch.count(cmd) > 0);
        }
        assertEquals(7, watch.count(0x69));
        assertTrue(events.contains(55));
        assertEquals(100, DeviceDataManagerBean.getInstance().getRefreshProgressCount());
        assertFalse(DeviceDataManagerBean.getInstance().isDeviceDataLoading());

        assertEquals("GTS5", DeviceDataManagerBean.getInstance().getDeviceProduct());
        assertEquals(8000, DeviceDataManagerBean.getInstance().getTargetStepsNum());
        DeviceBaseInfoManager base = new DeviceBaseInfoManager(app);
        assertEquals(76, (int) base.getById(1111L).getHeight());         // battery
        assertEquals(6789, (int) base.getById(1111L).getGender());       // steps

        assertFalse(new SportsInfoManager(app).queryAll().isEmpty());
        assertFalse(new SleepInfoDaoUtils(app).queryAll().isEmpty());
        assertFalse(new HeartRateManager(app).queryAll().isEmpty());
        assertFalse(new BloodPressureManager(app).queryAll().isEmpty());
        assertFalse(new BloodOxygenDao(app).queryAll().isEmpty());
        assertFalse(new BloodSugarManager(app).queryAll().isEmpty());
        assertFalse(new PressureInfoDaoUtils(app).queryAll().isEmpty());
        assertFalse(new MetteInfoDaoUtils(app).queryAll().isEmpty());
    }
}
