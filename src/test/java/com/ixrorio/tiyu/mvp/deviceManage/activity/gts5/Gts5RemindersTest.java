/*
 * Exercises the sedentary and drink-water reminder screens and the device hub against a connected
 * GTS5 watch, reading what reached the watch from its stored 0x36/0x37 payloads and its request
 * log. A pick is sent, the cached reminder in `DeviceDataManagerBean` is cleared, and a freshly
 * opened screen must then show the value read back from the watch. The out-of-order tests snapshot
 * the number of set requests, make an invalid pick, and assert that the count, the label and the
 * watch bytes are unchanged. Screens open from the intent their caller fired; pickers are driven
 * through their private fields.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.SportsRemindSettingActivity;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/** GTS5 sedentary and drink-water reminders on a bound, connected watch stand-in, and the hub's function grid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class Gts5RemindersTest extends AppRun.ConnectedGts5Watch {

    /** Sedentary: a 120-minute interval picked reaches the watch (0x36), and a fresh screen reads it back from the watch. */
    @Test
    public void sedentaryIntervalReachesTheWatchAndReadsBack() {
        // The screen class comes from the intent the static start method fired, and the result is
        // cast to the variable's type.
        SedentaryReminderSettingsActivity s = start(main, SedentaryReminderSettingsActivity::start);
        AppRun.waitFor(() -> text(s, R.id.tv_interval_time).equals("60分钟"));          // as the watch holds it
        click(s, R.id.rl_interval_time);
        OptionsPickerView<?> picker = field(s, "intervalPicker");
        // Wheel index 3 stands for 120 minutes, which shows up below as the byte at offset 5.
        this.<NumberPicker>field(OptionsPickerView.class, picker, "wheel").setValue(3);    // 120
        this.<View>field(BasePickerView.class, picker, "btnSubmit").performClick();
        AppRun.waitFor(() -> watch.setting(0x36, 5, 1) == 120);
        // Offsets 0 to 4 still hold 0, 9, 0, 18, 0. Only the interval changed; the 09:00 to 18:00
        // window is kept.
        assertEquals(Arrays.asList(0, 9, 0, 18, 0), Arrays.asList(watch.setting(0x36, 0, 1), watch.setting(0x36, 1, 1),
                watch.setting(0x36, 2, 1), watch.setting(0x36, 3, 1), watch.setting(0x36, 4, 1)));

        // With the cached reminder gone, the new screen can only get 120 from the watch.
        DeviceDataManagerBean.getInstance().setLongSitReminder(null);                       // only the watch knows it now
        SedentaryReminderSettingsActivity again = start(main, SedentaryReminderSettingsActivity::start);
        AppRun.waitFor(() -> text(again, R.id.tv_interval_time).equals("120分钟"));
    }

    /** Drink water: a start time picked reaches the watch (0x37), and a fresh screen reads it back from the watch. */
    @Test
    public void drinkWaterStartTimeReachesTheWatchAndReadsBack() {
        DrinkWaterReminderSettingsActivity d = start(main, DrinkWaterReminderSettingsActivity::start);
        AppRun.waitFor(() -> text(d, 2131363055).equals("21:00"));                           // end, as the watch holds it
        pickTime(d, 2131362649, "startTimePicker", 8, 30);
        // Offsets 1 and 2 of 0x37 hold the start hour and minute.
        AppRun.waitFor(() -> watch.setting(0x37, 1, 1) == 8 && watch.setting(0x37, 2, 1) == 30);
        // Offsets 3 and 5 keep the watch's end hour (21) and its value of 60, so the pick changed
        // only the start.
        assertEquals(21, watch.setting(0x37, 3, 1));
        assertEquals(60, watch.setting(0x37, 5, 1));

        // Clears the cached value so the next screen must read the start back from the watch.
        DeviceDataManagerBean.getInstance().setDrinkWaterReminder(null);
        DrinkWaterReminderSettingsActivity again = start(main, DrinkWaterReminderSettingsActivity::start);
        AppRun.waitFor(() -> text(again, 2131363219).equals("08:30"));
    }

    /** A reminder window whose start is not before its end is refused with a toast and not sent; a refused pick
     *  leaves the window as it was, so a later valid pick is taken. */
    @Test
    public void reminderWindowOutOfOrderIsRefused() {
        SedentaryReminderSettingsActivity s = start(main, SedentaryReminderSettingsActivity::start);
        AppRun.waitFor(() -> text(s, R.id.tv_end_time).equals("18:00"));
        // Counts only 0x36 frames that carry a payload, so any read requests sent while the screen
        // loads do not count.
        int sent = sets(0x36);
        pickTime(s, R.id.rl_end_time, "endPicker", 8, 0);                                     // before the 09:00 start
        idle();
        assertEquals("结束时间应晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, sets(0x36));
        assertEquals("18:00", text(s, R.id.tv_end_time));
        // 10:00 is still before the 18:00 end that was kept after the refusal, so it is sent.
        pickTime(s, R.id.rl_start_time, "startPicker", 10, 0);                                // before the 18:00 end
        AppRun.waitFor(() -> watch.setting(0x36, 1, 1) == 10);
        assertEquals(18, watch.setting(0x36, 3, 1));

        DrinkWaterReminderSettingsActivity d = start(main, DrinkWaterReminderSettingsActivity::start);
        AppRun.waitFor(() -> text(d, 2131363055).equals("21:00"));
        sent = sets(0x37);
        // A start equal to the end counts as out of order too, with its own toast text.
        pickTime(d, 2131362649, "startTimePicker", 21, 0);                                    // equal to the end
        idle();
        assertEquals("开始时间应早于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, sets(0x37));
        // Offset 1 is still 9, the start hour the watch held before the refused pick.
        assertEquals(9, watch.setting(0x37, 1, 1));
    }

    /** The hub, opened from Home's device entry with the GTS5 connected, opens each function-grid entry's GTS5 screen. */
    @Test
    public void hubFunctionGridOpensEachScreen() {
        // Home's device card is clicked by its raw resource id.
        Intent hubIntent = startedBy(main, a -> click(a, 2131362606));                      // Home's device card
        // A null intent means the click started nothing.
        assertNotNull(hubIntent);
        DeviceManageActivity hub = Robolectric.buildActivity(DeviceManageActivity.class, hubIntent).setup().get();
        RecyclerView grid = hub.findViewById(R.id.rv_device_function_list);
        // Lays out the grid so that `getChildAt(i)` returns bound rows. Before layout there are no
        // child views.
        layOut(grid);
        List<Class<?>> expected = Arrays.asList(DeviceGTS5DialSettingsActivity.class, SportsRemindSettingActivity.class,
                DeviceGTS5NoticeActivity.class, SedentaryReminderSettingsActivity.class, DrinkWaterReminderSettingsActivity.class,
                EventReminderActivity.class, DeviceGTS5TargetSettingsActivity.class, CommonContactActivity.class,
                DeviceGTS5SettingsActivity.class);
        assertEquals(expected.size(), grid.getAdapter().getItemCount());
        List<String> opened = new ArrayList<>();
        // The hub is the caller each time, and `startedBy` drains earlier intents. So each entry
        // is paired with its own intent.
        for (int i = 0; i < expected.size(); i++) {
            View entry = grid.getChildAt(i);
            Intent next = startedBy(hub, a -> entry.findViewById(R.id.rel_item).performClick());
            // A row that starts nothing records "null". An intent that no registered activity
            // resolves is prefixed "unregistered ". A mismatch then shows which entry failed and
            // how.
            opened.add(((TextView) entry.findViewById(R.id.tv_title)).getText() + " -> " + (next == null ? null
                    : (app.getPackageManager().resolveActivity(next, 0) == null ? "unregistered " : "") + next.getComponent().getClassName()));
        }
        List<String> want = new ArrayList<>();
        // Titles are listed in the same order as `expected`, so the two lists compare one to one.
        String[] titles = {"表盘中心", "运动提醒", "消息通知", "久坐提醒", "喝水提醒", "事件提醒", "目标设置", "常用联系人", "设备设置"};
        for (int i = 0; i < titles.length; i++) {
            want.add(titles[i] + " -> " + expected.get(i).getName());
        }
        assertEquals(want, opened);
    }

    // ------------------------------------------------------------------------------ helpers

    /** Opens a time picker by its row, sets hour:minute on it and submits. */
    private void pickTime(Activity a, int row, String pickerField, int hour, int minute) {
        click(a, row);
        TimePickerView picker = field(a, pickerField);
        Calendar selected = field(TimePickerView.class, picker, "selected");
        selected.set(Calendar.HOUR_OF_DAY, hour);
        selected.set(Calendar.MINUTE, minute);
        this.<View>field(BasePickerView.class, picker, "btnSubmit").performClick();
    }

    /** Set requests (non-empty payload) of one command the watch took. */
    private int sets(int cmd) {
        int n = 0;
        // Each request frame holds its command at byte 1. Masking with 0xFF lets a command above
        // 0x7F compare equal.
        for (byte[] f : watch.requests) {
            // Only frames longer than six bytes count. A six-byte frame is not counted as a set.
            n += (f[1] & 0xFF) == cmd && f.length > 6 ? 1 : 0;
        }
        return n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Lets delayed sends and toasts run for two seconds, so "nothing was sent" is checked
        // after they would have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
    /** The intent a caller fired, started as the app would start it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity caller, Consumer<Activity> starter) {
        Intent i = startedBy(caller, starter);
        try {
            // The cast to `T` is unchecked. If the started class is not the one the caller
            // expects, the failure surfaces where the result is assigned.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent startedBy(Activity caller, Consumer<Activity> starter) {
        while (shadowOf(caller).getNextStartedActivity() != null) { }
        starter.accept(caller);
        // Runs tasks queued on the main looper, so a start that the click posts rather than
        // performs directly is still captured.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(caller).getNextStartedActivity();
    }

    private <T> T field(Object o, String name) {
        // Looks only at fields declared on the object's runtime class, not on its superclasses.
        return field(o.getClass(), o, name);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Class<?> c, Object o, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
