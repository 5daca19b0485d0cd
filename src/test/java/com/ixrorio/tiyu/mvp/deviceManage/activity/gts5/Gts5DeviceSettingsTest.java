/*
 * Drives the GTS5 settings screen and its permission guide against a watch whose stored settings
 * (`watch.settings`) and command counts (`watch.count`) the tests read directly. Each screen is
 * opened from the intent its caller fired, then built and set up by Robolectric. Pickers are
 * driven through their private fields: a value is written straight into the wheel or calendar,
 * then the picker's submit button is clicked. Heart-rate changes are checked in two places: on the
 * watch's 0x31 payload, and in the `DeviceDataManagerBean` singleton that the app reads back.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

/** GTS5 device settings on a bound, connected watch stand-in: heart-rate control, reset, unbind, permission guide. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class Gts5DeviceSettingsTest extends AppRun.ConnectedGts5Watch {
    /** The intent the caller fired, then the screen built from it. */
    private static ActivityController<?> startedBy(Activity caller, java.util.function.Consumer<Activity> starter) {
        // Drains intents started earlier, so the intent read below is the one `starter` fired and
        // not a leftover.
        while (shadowOf(caller).getNextStartedActivity() != null) { }
        starter.accept(caller);
        // If `starter` started nothing, `i` is null and the next line throws a
        // NullPointerException rather than returning.
        Intent i = shadowOf(caller).getNextStartedActivity();
        try {
            // `setup()` takes the activity through create, start and resume, so its views and
            // pickers exist when the controller is returned.
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private DeviceGTS5SettingsActivity settings() {
        return (DeviceGTS5SettingsActivity) startedBy(main, DeviceGTS5SettingsActivity::start).get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> c, Object o, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an assertion, so callers need no
            // `throws` clause.
            throw new AssertionError(e);
        }
    }

    private static void pickTime(Activity s, int row, String picker, int hour, int minute) {
        click(s, row);
        TimePickerView p = field(DeviceGTS5SettingsActivity.class, s, picker);
        // The picker's calendar is set directly instead of scrolling wheels. Submit then reports
        // whatever this calendar holds.
        Calendar selected = field(TimePickerView.class, p, "selected");
        selected.set(Calendar.HOUR_OF_DAY, hour);
        selected.set(Calendar.MINUTE, minute);
        ((View) field(BasePickerView.class, p, "btnSubmit")).performClick();
    }

    private int[] heartRateControl() {
        // The 0x31 payload as the watch stores it: start hour, start minute, end hour, end minute,
        // interval.
        byte[] p = watch.settings.get(0x31);
        // Only the interval is masked, so a byte above 127 reads as unsigned. For example, (byte)
        // 200 gives 200 rather than -56. The hour and minute values stay below 128, so they need
        // no mask.
        return new int[]{p[0], p[1], p[2], p[3], p[4] & 0xFF};
    }

    private static int[] readBack() {
        DeviceDataManagerBean.HeartRateDetection d = DeviceDataManagerBean.getInstance().getHeartRateDetection();
        // Same field order as `heartRateControl()`, so the two arrays can be compared with
        // `Arrays.equals`.
        return new int[]{d.getStartHour(), d.getStartMinute(), d.getEndHour(), d.getEndMinute(), d.getInterval()};
    }

    /** The interval picked, then the start and end of the window, reach the watch (0x31) and are read back from it. */
    @Test
    public void heartRateIntervalAndWindowReachTheWatchAndReadBack() {
        DeviceGTS5SettingsActivity s = settings();
        TextView interval = s.findViewById(R.id.tv_interval_time);
        assertEquals("10分钟", interval.getText().toString());                   // the watch's 08:00-22:00 every 10 min
        click(s, R.id.interval_picker);
        OptionsPickerView<?> picker = field(DeviceGTS5SettingsActivity.class, s, "intervalPicker");
        ((NumberPicker) field(OptionsPickerView.class, picker, "wheel")).setValue(2);   // 30 minutes
        ((View) field(BasePickerView.class, picker, "btnSubmit")).performClick();
        // The wait covers three results of one pick: the watch payload, the value read back into
        // the bean, and the label. Wheel index 2 becomes 30 on all three.
        AppRun.waitFor(() -> Arrays.equals(new int[]{8, 0, 22, 0, 30}, heartRateControl())
                && readBack()[4] == 30 && interval.getText().toString().equals("30分钟"));

        pickTime(s, R.id.start_time_picker, "startTimePicker", 7, 30);
        // Only the start fields change. The end (22:00) and the 30-minute interval chosen above
        // are kept.
        AppRun.waitFor(() -> Arrays.equals(new int[]{7, 30, 22, 0, 30}, heartRateControl()) && readBack()[0] == 7);
        pickTime(s, R.id.end_time_picker, "endTimePicker", 21, 15);
        AppRun.waitFor(() -> Arrays.equals(new int[]{7, 30, 21, 15, 30}, heartRateControl()));
        AppRun.waitFor(() -> Arrays.equals(new int[]{7, 30, 21, 15, 30}, readBack()));
        assertEquals("07:30", ((TextView) s.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("21:15", ((TextView) s.findViewById(R.id.tv_end_time)).getText().toString());

        // an end not after the start is refused: nothing more is sent, and the window stays as it was
        int sent = watch.count(0x31);
        // 07:00 is earlier than the current 07:30 start, so it is rejected.
        pickTime(s, R.id.end_time_picker, "endTimePicker", 7, 0);
        // Gives any delayed send or toast two seconds to run before the count and label are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("结束时间应晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, watch.count(0x31));
        assertEquals("21:15", ((TextView) s.findViewById(R.id.tv_end_time)).getText().toString());
        // 07:15 is accepted because it is checked against the kept 21:15 end, not the refused
        // 07:00.
        pickTime(s, R.id.start_time_picker, "startTimePicker", 7, 15);                  // after the refused 07:00, before the kept end
        AppRun.waitFor(() -> Arrays.equals(new int[]{7, 15, 21, 15, 30}, heartRateControl()));
    }

    /** Factory reset confirmed in its dialog sends 0x0F, and the watch is back at its defaults. */
    @Test
    public void factoryResetConfirmedResetsTheWatch() {
        // Seeds a non-default window, so the reset's effect can be seen below.
        watch.settings.put(0x31, new byte[]{7, 30, 21, 15, 30, 120});
        DeviceGTS5SettingsActivity s = settings();
        click(s, R.id.reset_device);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("是否将手环恢复出厂设置？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Clicks the dialog's confirm button, looked up by its raw resource id.
        confirm.findViewById(2131361927).performClick();
        AppRun.waitFor(() -> watch.count(0x0F) > 0);
        // One byte at offset 0 of 0x31 is the start hour. It is back to 8, the 08:00 start the
        // watch reports by default in the first test.
        assertEquals(8, watch.setting(0x31, 0, 1));
        AppRun.waitFor(() -> TaskQueue.getInstance().getCurrentTask() == null);   // the queue goes on: no reply is awaited
    }

    /** Unbind closes the watch link as the user's own disconnect (no reconnect), marks the app disconnected and closes. */
    @Test
    public void unbindDisconnectsTheWatch() {
        DeviceGTS5SettingsActivity s = settings();
        assertTrue(ChartConstants.getInstance().isBleConnected());
        // Clears the recorded events so only those raised by the unbind are checked.
        events.clear();
        click(s, R.id.finish);
        assertTrue(s.isFinishing());
        // Checked right after the click, before any callback runs: the app-side connected flag
        // drops at once, while the BLE flag is only checked after the events arrive.
        assertFalse(ChartConstants.getInstance().isConnected());
        AppRun.waitFor(() -> events.contains(2) && events.contains(101));
        assertFalse(ChartConstants.getInstance().isBleConnected());
        assertTrue(DeviceDataManagerBean.getInstance().isActiveDisConnected());
        // Six seconds of idle time gives any reconnect attempt the chance to raise event 105
        // before the assertion below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(events.contains(105));                                     // no reconnect follows
    }

    /** Permission guide: the battery-optimisation status follows the system, its row asks to be exempted, a tip opens its dialog. */
    @Test
    public void permissionGuideShowsBatteryStatusAndTips() {
        DeviceGTS5SettingsActivity s = settings();
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // Not exempted before the guide opens, so it starts in the "ask" state.
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        // The guide is started from the settings screen, so `s` is the caller whose intents are
        // drained and read.
        ActivityController<?> c = startedBy(s, a -> click(a, R.id.rl_device_permission_settings));
        Activity p = c.get();
        View exempted = p.findViewById(2131362977);
        View askExempt = p.findViewById(2131362976);
        assertEquals(View.GONE, exempted.getVisibility());
        assertEquals(View.VISIBLE, askExempt.getVisibility());

        click(askExempt);
        Intent ask = shadowOf(p).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Pause and resume make the guide re-read the system's exemption status. Without this, the
        // views would keep their first state.
        c.pause().resume();                                                     // back from the system screen
        assertEquals(View.VISIBLE, exempted.getVisibility());
        assertEquals(View.GONE, askExempt.getVisibility());

        click(p.findViewById(2131362974));                                      // background-run tip
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        ImageView image = tip.findViewById(R.id.iv_tips_image);
        // The tip image is checked by the drawable resource it was created from.
        assertEquals(2131231214, shadowOf(image.getDrawable()).getCreatedFromResId());
        tip.findViewById(R.id.btn_confirm).performClick();                      // no brand screen here: the app's details
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(p).getNextStartedActivity().getAction());
    }
}
