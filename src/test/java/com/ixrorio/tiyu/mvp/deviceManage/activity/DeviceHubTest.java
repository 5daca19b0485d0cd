/*
 * Robolectric tests that drive the device hub against a simulated GTS5 watch with the GATT layer
 * shadowed: they scan, pick, connect and bind, check what the hub then shows, and open each of the
 * hub's rows. Each test first logs in the seed user, installs the watches it needs, grants the
 * hub's permission list and turns GPS on, and only then builds the hub, because setup() runs
 * create, start and resume at once. Results are polled with AppRun.waitFor, since the hub fills in
 * its values asynchronously. The database connection is closed after every test so the next one
 * opens its own.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardDao;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardDao;
import com.ixrorio.tiyu.mvp.chart.activity.HeartRateChartActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.CardManagerActivity;
import com.ixrorio.tiyu.mvp.sportsrank.activity.SportsRankListActivity;
import com.ixrorio.tiyu.stubdevices.Gts5Watch;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The device hub with a GTS5 watch in range: scan, pick, connect and bind, then the watch's values on the hub. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class DeviceHubTest {

    @BeforeClass
    public static void server() {
        // Fetched once per class so the local server is running before any screen sends a request.
        AppRun.server();
    }

    @After
    public void closeDatabase() {
        // Runs after every test, so the next test opens a new connection.
        DatabaseManager.getInstance().closeConnection();
    }

    /** The scan lists only the watch (name filter), picking it connects and binds it, the hub shows its battery and steps. */
    @Test
    public void scanPickConnectShowsTheWatchBatteryAndSteps() {
        Application app = AppApplication.instance;
        // Stored before the hub is built, as the other tests also do, so the hub reads it on
        // creation.
        SpUtils.put(app, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        Gts5Watch watch = Gts5Watch.install();
        Gts5Watch.install(new Gts5Watch("Band-7F21", "D2:41:7A:00:7F:21"));   // not a watch model: filtered out
        // Permissions and the GPS provider are set before the hub is built, because setup()
        // resumes it straight away.
        shadowOf(app).grantPermissions(DeviceManageActivity.BLE_PERMISSIONS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        DeviceManageActivity hub = Robolectric.buildActivity(DeviceManageActivity.class, new Intent(app, DeviceManageActivity.class)).setup().get();
        // Nothing is bound yet, so the hub shows its unbound row, and tapping that row opens the
        // scan dialog.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rl_unbind_device).getVisibility());
        hub.findViewById(R.id.rl_unbind_device).performClick();

        // One-element arrays let the waitFor lambda keep the dialog and list it finds, because a
        // lambda may only capture effectively final locals.
        Dialog[] dialog = new Dialog[1];
        RecyclerView[] list = new RecyclerView[1];
        AppRun.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && (list[0] = dialog[0].findViewById(R.id.rv_device_list)) != null && list[0].getChildCount() > 0);
        // Passing the list's text as the assertion message prints everything that was shown if a
        // check fails.
        List<String> shown = AppRun.visibleTexts(list[0]);
        assertTrue(shown.toString(), shown.contains("GTS5-A1B2"));
        assertFalse(shown.toString(), shown.contains("Band-7F21"));

        // The scan filter leaves only the GTS5 watch in the list, so row 0 is that watch.
        list[0].getChildAt(0).findViewById(R.id.rel_item).performClick();
        TextView battery = hub.findViewById(R.id.tv_batteryData);
        TextView steps = hub.findViewById(R.id.tv_current_step_num);
        // Waits for both values together, since battery and steps may arrive in separate updates
        // from the watch.
        AppRun.waitFor(() -> "76%".equals(battery.getText().toString()) && "6789".equals(steps.getText().toString()));

        // Binding is checked through the device stored by ParcelUtils, matched on the watch's MAC.
        assertEquals(watch.mac, ((BleDevice) ParcelUtils.readParcel(app)).getMac());   // bound
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rl_bind_device).getVisibility());
        assertTrue(AppRun.visibleTexts(hub.getWindow().getDecorView()).contains("已连接"));

        // the sleep card: the watch's 420 minutes as hours, then minutes
        RecyclerView cards = hub.findViewById(R.id.rv_device_health_indicator_list);
        // Waits until the card has been filled in, because the card rows can exist before the
        // sleep value arrives from the watch.
        AppRun.waitFor(() -> sleepCard(cards).contains("7"));
        // The watch's 420 minutes split into 420 / 60 = 7 hours and 420 % 60 = 0 minutes.
        assertEquals(Arrays.asList("睡眠", "7", "小时", "0", "分钟"), sleepCard(cards));
    }

    /** An older watch model needs the zhj SDK, which stays off while its licence is refused: picking one leaves the hub open. */
    @Test
    public void pickingAnOlderWatchWithoutTheSdkLeavesTheHubOpen() {
        Application app = AppApplication.instance;
        SpUtils.put(app, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        // Only a GTS3 model is in range, so row 0 of the scan list is that watch.
        Gts5Watch.install(new Gts5Watch("GTS3-4455", "D2:41:7A:00:44:55"));
        shadowOf(app).grantPermissions(DeviceManageActivity.BLE_PERMISSIONS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        DeviceManageActivity hub = Robolectric.buildActivity(DeviceManageActivity.class, new Intent(app, DeviceManageActivity.class)).setup().get();
        hub.findViewById(R.id.rl_unbind_device).performClick();
        RecyclerView[] list = new RecyclerView[1];
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (list[0] = ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_list)) != null && list[0].getChildCount() > 0);
        list[0].getChildAt(0).findViewById(R.id.rel_item).performClick();
        // Runs the work the tap posted on the main looper before the assertions read the result.
        shadowOf(Looper.getMainLooper()).idle();

        // The MAC is recorded at pick time even though no connection follows.
        assertEquals("D2:41:7A:00:44:55", DeviceDataManagerBean.getInstance().getDeviceMacAddress());
        assertFalse(hub.isFinishing());
    }

    /**
     * Scans the card rows for the first one whose first text is the sleep title and returns all
     * that row's texts. It returns an empty list while no such card exists, so contains("7") stays
     * false and waitFor keeps polling.
     */
    private static List<String> sleepCard(RecyclerView cards) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            List<String> texts = AppRun.visibleTexts(cards.getChildAt(i));
            if (!texts.isEmpty() && "睡眠".equals(texts.get(0))) {
                return texts;
            }
        }
        return Collections.emptyList();
    }

    /** The hub's own rows: reconnect connects the bound watch; help, sports rank and data sync open their screens. */
    @Test
    public void hubRowsReconnectAndOpenTheirScreens() throws Exception {
        Application app = AppApplication.instance;
        SpUtils.put(app, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        Gts5Watch watch = Gts5Watch.install();
        shadowOf(app).grantPermissions(DeviceManageActivity.BLE_PERMISSIONS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Stores the watch as the bound device, and sets its name and MAC, before the hub is
        // built, so the hub opens already bound and offers reconnect.
        ParcelUtils.saveParcel(app, ParcelUtils.marshallParcelable(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.mac))));
        DeviceDataManagerBean.getInstance().setDeviceName(watch.name);
        DeviceDataManagerBean.getInstance().setDeviceMacAddress(watch.mac);

        DeviceManageActivity hub = Robolectric.buildActivity(DeviceManageActivity.class, new Intent(app, DeviceManageActivity.class)).setup().get();
        UserManager.checkLogin(hub);                                   // as the splash does at start
        tap(hub, R.id.tv_reconnect);
        AppRun.waitFor(() -> AppRun.visibleTexts(hub.getWindow().getDecorView()).contains("已连接"));
        // rows that onViewClicked has no case for stay hidden
        for (int id : new int[]{R.id.tv_history_sync, R.id.ll_device_card_spring, R.id.rl_device_unbind}) {
            assertEquals(View.GONE, hub.findViewById(id).getVisibility());
        }

        // rows[i] must start screens[i], so both arrays keep the same order and length.
        int[] rows = {R.id.tv_option, R.id.ll_sports_rank, R.id.tv_sync_device_data, 2131362594, 2131362996};
        Class<?>[] screens = {HowToUseActivity.class, SportsRankListActivity.class, DeviceDataSyncActivity.class,
                HeartRateChartActivity.class, CardManagerActivity.class};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            tap(hub, rows[i]);
            // getNextStartedActivity takes the intent the tap recorded. After the loop, next holds
            // the card manager intent that is used below.
            next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        // the card manager: a shown card taken off the hub is stored as unselected when leaving
        CardManagerActivity cards = Robolectric.buildActivity(CardManagerActivity.class, next).setup().get();
        RecyclerView shown = cards.findViewById(R.id.rv_delete_list);
        // A measure and layout pass attaches the list's rows, so getChildAt(0) has a row to tap.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        shown.layout(0, 0, 1080, shown.getMeasuredHeight());
        int before = new HealthIndicatorCardDao(app).loadAll().size();
        int hidden = new HealthIndicatorUnselectedCardDao(app).loadAll().size();
        // At least one shown card is needed for there to be one to take off.
        assertTrue(before > 0);
        shown.getChildAt(0).findViewById(R.id.iv_delete_card_state).performClick();
        // Leaving is what stores the change, so the counts are read only after going back.
        tap(cards, R.id.iv_back);
        assertTrue(cards.isFinishing());
        // Exactly one card moves: the shown count drops by one and the unselected count rises by
        // one.
        assertEquals(before - 1, new HealthIndicatorCardDao(app).loadAll().size());
        assertEquals(hidden + 1, new HealthIndicatorUnselectedCardDao(app).loadAll().size());
    }

    /** Past the screens' 600/800 ms tap gates (wall clock) and ButterKnife's one-tap-per-frame debouncer. */
    private static void tap(android.app.Activity hub, int id) throws InterruptedException {
        // Sleeps 850 ms, past the 800 ms wall-clock gate, then idles the looper so ButterKnife's
        // debouncer re-enables before the click. The idle after the click runs whatever the click
        // posted.
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
