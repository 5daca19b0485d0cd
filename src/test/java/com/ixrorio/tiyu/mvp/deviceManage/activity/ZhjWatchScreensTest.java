/*
 * Robolectric tests for the zhj watch's settings, notice, step-goal and dial screens, run against
 * a simulated watch with the GATT layer shadowed. Before each test the task queue is reset, a GTS3
 * watch is installed, and ZhjRefreshTest.startAndConnect brings up a connected MainActivity; the
 * screens are then opened with intents from that activity. The tests tap controls and poll the
 * watch's recorded state (deviceState, notices, stepGoal, dials, file, frames) and the SpUtils
 * values until both show the change. tearDown releases and clears the SDK core, the watch, the
 * connected flag and the task queue, so the next test starts from scratch.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.main.ZhjRefreshTest;
import com.ixrorio.tiyu.stubdevices.zhj.ShadowZhjGatt;
import com.ixrorio.tiyu.stubdevices.zhj.ZhjWatch;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.SpUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

/**
 * The zhj settings and dial screens, behind the refused licence (the test hands BleManager its core, see ZhjRefreshTest):
 * each setting is written to the stand-in watch and read back, the dial centre lists the server's dials and switches
 * the watch's dial, and a dial file is downloaded from the local server and sent to the watch whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowZhjGatt.class)
public class ZhjWatchScreensTest {

    /**
     * Set fresh in connect() before each test; the tests read its recorded state after each tap.
     */
    private ZhjWatch watch;
    /**
     * The connected activity that startAndConnect returns, used as the context of every intent
     * built by open.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void connect() throws Exception {
        // Reset before the watch is installed, so commands queued by an earlier test cannot reach
        // this watch.
        TaskQueueManager.getInstance().reset();
        watch = ZhjWatch.install(ZhjRefreshTest.MAC, "GTS3-4455");
        main = ZhjRefreshTest.startAndConnect(watch);
    }

    @After
    public void tearDown() {
        // The core is released only when one is set, and it is cleared afterwards either way, so
        // the next test's connect starts without one.
        if (BleManager.getInstance().core != null) {
            BleManager.getInstance().release();
        }
        BleManager.getInstance().core = null;
        ZhjWatch.clear();
        ChartConstants.getInstance().setConnected(false);
        TaskQueueManager.getInstance().reset();
    }

    /**
     * setup() drives the screen through create, start and resume, so it is already sending its
     * requests to the watch when this returns.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
    }

    /** The screens drop taps closer than 800 ms apart (on the wall clock). */
    private static void later() {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idles the looper for one second so posted work and re-enabled click listeners are in
        // place before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The default of -1 marks a key that has not been stored yet, so waiting for 0 or 1 tells a
     * value read from the watch apart from an absent one.
     */
    private static int sp(String key) {
        return (int) SpUtils.get(AppApplication.instance, key, -1);
    }

    @Test
    public void deviceSettingsWriteRaiseToWakeAnd24hReadThemBackResetAndUnbind() {
        DeviceSettingsActivity screen = open(DeviceSettingsActivity.class);
        // The screen first reads the watch and stores both settings, off (0), before any tap.
        AppRun.waitFor(() -> sp("DEVICE_UP_HAND_BRIGHT_SCREEN") == 0 && sp("DEVICE_STATES_TIME_FORMAT") == 0);

        later();
        screen.findViewById(R.id.iv_bright_screen).performClick();
        // Index 6 of deviceState holds raise-to-wake; the tap must change both the watch and the
        // stored value.
        AppRun.waitFor(() -> watch.deviceState[6] == 1 && sp("DEVICE_UP_HAND_BRIGHT_SCREEN") == 1);
        later();
        screen.findViewById(R.id.iv_time_format).performClick();
        AppRun.waitFor(() -> watch.deviceState[5] == 1 && sp("DEVICE_STATES_TIME_FORMAT") == 1);
        assertEquals("raise-to-wake kept when 24 h is written", 1, watch.deviceState[6]);

        later();
        // Recovery is confirmed in a dialog; the watch records the control "4:2", after which
        // raise-to-wake is back to 0.
        screen.findViewById(R.id.tv_recover).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(2131361927).performClick();
        AppRun.waitFor(() -> watch.controls.contains("4:2"));
        assertEquals(0, watch.deviceState[6]);

        later();
        // Unbinding disconnects the watch, finishes the screen and clears the app's connected
        // flag.
        screen.findViewById(R.id.tv_unbind).performClick();
        AppRun.waitFor(() -> !watch.connected());
        assertTrue(screen.isFinishing());
        assertFalse(ChartConstants.getInstance().isConnected());
    }

    @Test
    public void noticeSwitchesAndStepGoalChangeTheWatch() {
        watch.notices[0] = 0b1; // calls on, the rest off
        DeviceNoticeActivity notices = open(DeviceNoticeActivity.class);
        // the watch's switches replace the app's stored ones (all on by default)
        AppRun.waitFor(() -> DeviceDataManagerBean.getInstance().getSwitchStatus() != null
                && !DeviceDataManagerBean.getInstance().getSwitchStatus().isSms());
        // A later() before every click keeps each tap outside the screens' 800 ms gate.
        later();
        notices.findViewById(R.id.iv_notice_wechat).performClick();
        // Bit 0b1000 of notices[0] is the WeChat switch.
        AppRun.waitFor(() -> (watch.notices[0] & 0b1000) != 0);
        later();
        notices.findViewById(R.id.iv_notice_msg).performClick();
        AppRun.waitFor(() -> (watch.notices[0] & 0b10) != 0);
        // The mask 0b1001 is calls (0b1) plus WeChat (0b1000). For example, a final value of
        // 0b1011 & 0b1001 = 0b1001 shows that writing the SMS bit left both of them set.
        assertEquals("calls and WeChat stay on", 0b1001, watch.notices[0] & 0b1001);
        assertTrue("the phone still forwards WeChat after the SMS switch",
                DeviceDataManagerBean.getInstance().getSwitchStatus().isWechat());

        TargetSettingsActivity target = open(TargetSettingsActivity.class);
        later();
        target.findViewById(2131362641).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Finds the first NumberPicker anywhere in the dialog's view tree.
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        wheel.setValue(11); // 12000
        find(picker.getWindow().getDecorView(), TextView.class, "保存").performClick();
        // Saving writes the goal to the watch and then closes the screen; the test waits for each
        // in turn.
        AppRun.waitFor(() -> watch.stepGoal == 12000);
        AppRun.waitFor(target::isFinishing);
    }

    @Test
    public void dialCentreListsTheServersDialsForTheWatchAndSwitchesItsDial() {
        watch.dials.clear();
        // The watch holds dials 101 and 102, with 101 showing, so both are expected in the "mine"
        // list.
        watch.dials.addAll(Arrays.asList(101, 102));
        watch.currentDial = 101;
        DeviceDialSettingsActivity dials = open(DeviceDialSettingsActivity.class);
        RecyclerView mine = dials.findViewById(R.id.rv_mine_dial_list);
        RecyclerView all = dials.findViewById(R.id.rv_all_dial_list);
        AppRun.waitFor(() -> mine.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 2);
        // Checks that the dial list came from the server's per-model endpoint.
        assertTrue(AppRun.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/clockDialA/findByDialAsByModel")));
        // Lays out the list so rows 0 and 1 exist before their names are read.
        layout(mine);
        assertEquals(Arrays.asList("经典数字", "运动指针"), Arrays.asList(name(mine, 0), name(mine, 1)));

        // Row 1 is dial 102; tapping it makes the watch switch its current dial to 102.
        mine.getChildAt(1).findViewById(R.id.rel_item).performClick();
        AppRun.waitFor(() -> watch.currentDial == 102);
    }

    @Test
    public void dialDownloadSendsTheWholeFileFromTheServerToTheWatch() throws Exception {
        watch.dials.clear();
        watch.dials.add(101);
        watch.currentDial = 101;
        // The storage permissions are granted before the screen is built.
        shadowOf(AppApplication.instance).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        DeviceDialSettingsActivity dials = open(DeviceDialSettingsActivity.class);
        RecyclerView mine = dials.findViewById(R.id.rv_mine_dial_list);
        RecyclerView all = dials.findViewById(R.id.rv_all_dial_list);
        AppRun.waitFor(() -> all.getAdapter().getItemCount() == 2);
        // Only 101 is on the watch, while the server lists two dials.
        assertEquals("only the watch's own dial is listed as mine", 1, mine.getAdapter().getItemCount());
        layout(all);
        // Row 1 of the full list is dial 102, as the intent extra checked next confirms.
        all.getChildAt(1).findViewById(R.id.rel_item).performClick();
        Intent started = shadowOf(dials).getNextStartedActivity();
        assertEquals(102, started.getIntExtra("KEY_DIAL_ID", 0));

        DeviceDialDownloadActivity download = Robolectric.buildActivity(DeviceDialDownloadActivity.class, started).setup().get();
        later();
        download.findViewById(R.id.tv_download).performClick();
        // Fetches the same file from the URL passed in the intent, so the bytes the watch received
        // can be compared with it.
        byte[] served = fetch(started.getStringExtra("KEY_DIAL_FILE_PATH"));
        // The file goes over in 512-byte chunks, and the ceiling division gives their count, for
        // example (1025 + 511) / 512 = 3.
        AppRun.waitFor(() -> watch.file != null && watch.fileChunks == (served.length + 511) / 512);
        assertEquals(102, watch.fileType);
        assertArrayEquals(served, watch.file);
        AppRun.waitFor(() -> "已下载".equals(((TextView) download.findViewById(R.id.tv_download)).getText().toString()));
        assertTrue(watch.dials.contains(102));
        // the transfer over, the dial centre reads the watch's dials again (event 63)
        AppRun.waitFor(() -> dialReads() == 2);
    }

    /** Dial-list requests (0x44, sub-code 0, list 1) the watch has received. */
    private long dialReads() {
        // Expected twice in the download test: once when the dial centre opens and once after the
        // transfer.
        return watch.frames.stream().filter(f -> f[0] == 0x44 && f[3] == 0 && f[4] == 1).count();
    }

    private static byte[] fetch(String url) throws Exception {
        // try-with-resources closes the stream even if reading fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * Measures the list 1080 px wide and up to 4000 px tall, then lays it out, so its rows are
     * attached and getChildAt returns them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static String name(RecyclerView list, int row) {
        // Reads the dial name shown in the given row; the list must already be laid out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_dial_name)).getText().toString();
    }

    /**
     * Depth-first search that returns the first match in pre-order, or null if there is none. A
     * null text matches any view of the type. A non-null text is compared by casting to TextView,
     * so text should be passed only with a TextView type.
     */
    private static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
