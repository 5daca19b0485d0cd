/*
 * Tests the GTS5 loader's local health alerts, which compare the watch's latest values with
 * thresholds that MainActivity fetches from targetReference/getValue on the local server. The
 * check method writes a set of readings into the shared DeviceDataManagerBean and then calls the
 * loader's alert method by reflection. Results are read from three places: the stored
 * MessageListBean rows, the posted notifications, and the dialog that DeviceManageActivity shows
 * when it is opened with the notification's intent. One test follows a heart-rate alert through
 * the notification, the dialog and the message list. The other checks the threshold boundary and
 * that the step-goal alert is raised only once a day.
 */
package com.ixrorio.tiyu.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.message.activity.MessageListActivity;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/** Local health alerts: the GTS5 loader's check of the watch's values against the TargetReferenceValue thresholds. */
@RunWith(RobolectricTestRunner.class)
public class HealthAlertTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** MainActivity with the home tab's thresholds loaded from targetReference/getValue. */
    private static MainActivity main() {
        // The session is stored before the activity starts, so its requests go out as the seed
        // user's.
        AppRun.loginAsSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits only until the thresholds request has been sent; the two seconds of looper time
        // after it let the reply be handled and the threshold stored.
        AppRun.waitFor(() -> AppRun.server().requests().stream().anyMatch(r -> r.contains("targetReference/getValue")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    /** Runs the loader's alert check on the values the last health-detail reply stored. */
    private static void check(Context context, int heartRate, int steps, int target) throws Exception {
        DeviceDataManagerBean d = DeviceDataManagerBean.getInstance();
        d.setHeartRate(heartRate);
        // Oxygen and blood pressure are fixed for every call, so only the heart rate and the steps
        // change between checks.
        d.setOxygen(98);
        d.setBloodPressureSS(110);
        d.setBloodPressureFS(70);
        d.setCurrentStepsNum(steps);
        d.setTargetStepsNum(target);
        DeviceDataLoader2.getInstance().init(context);
        // getDeclaredMethod with setAccessible reaches the method without public access.
        Method m = DeviceDataLoader2.class.getDeclaredMethod("notifyHealthAlerts");
        m.setAccessible(true);
        m.invoke(DeviceDataLoader2.getInstance());
        // Runs whatever the check posted to the main looper before the test looks for
        // notifications or messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) AppApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Alerts: a heart rate past the threshold raises the notification, stores the message the exercise-reminder list shows, and the tapped notification opens the indicator dialog (DeviceIndicatorRemindDialog). */
    @Test
    public void highHeartRateRaisesNotificationDialogAndMessage() throws Exception {
        MainActivity main = main();
        int threshold = DeviceDataManagerBean.getInstance().getHeart_range_alert();
        // Five above the threshold, so the heart-rate alert is expected.
        check(main, threshold + 5, 0, 0);

        List<MessageListBean> stored = new MessageListManager(main).loadAll();
        assertEquals(1, stored.size());
        assertEquals("请注意，您的心率过高！", stored.get(0).getTitle());
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("请注意，您的心率过高！", n.extras.getString(Notification.EXTRA_TITLE));

        // The notification's PendingIntent keeps the intent it wraps; opening MainActivity with
        // that intent is treated as the tap.
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        Activity fromTap = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        Intent device = null;
        // Drains every activity started from the tap and keeps the last one aimed at
        // DeviceManageActivity.
        for (Intent i; (i = shadowOf(fromTap.getApplication()).getNextStartedActivity()) != null; ) {
            if (DeviceManageActivity.class.getName().equals(i.getComponent().getClassName())) device = i;
        }
        Robolectric.buildActivity(DeviceManageActivity.class, device).setup();
        // The dialog is only looked for after a second of looper time, so anything the screen
        // posts on start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.visibleTexts(dialog.getWindow().getDecorView()).toString().contains("您的心率过高！"));

        Activity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ViewPager pager = findPager(list.getWindow().getDecorView());
        // The alert's message is looked for on page 1 of the pager.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.visibleTexts(list.getWindow().getDecorView()).contains("请注意，您的心率过高！"));
    }

    /** Rule: an alert is raised only past the threshold (one under: nothing); the step goal raises its own alert once a day. */
    @Test
    public void alertOnlyPastThresholdAndStepGoalOncePerDay() throws Exception {
        MainActivity main = main();
        int threshold = DeviceDataManagerBean.getInstance().getHeart_range_alert();
        // One below the threshold with 5000 of 8000 steps, so neither alert may be raised.
        check(main, threshold - 1, 5000, 8000);
        assertTrue(new MessageListManager(main).loadAll().isEmpty());
        assertTrue(notifications().isEmpty());

        // 8000 of 8000 steps raises the step-goal alert, so reaching the target exactly counts as
        // done.
        check(main, threshold - 1, 8000, 8000);
        List<MessageListBean> stored = new MessageListManager(main).loadAll();
        assertEquals(1, stored.size());
        assertEquals("今日步数目标已完成！", stored.get(0).getTitle());
        assertEquals(1, notifications().size());
        Intent tapped = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(1000, tapped.getIntExtra("KEY_PAGE_TYPE", 0));
        // The tapped intent's extras are copied into a new intent and passed to
        // DeviceManageActivity directly, without going through MainActivity.
        Robolectric.buildActivity(DeviceManageActivity.class, new Intent().putExtras(tapped.getExtras())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜，今日目标已完成！"));
        // A non-empty KEY_REMIND_DATE records that the day's step alert was given.
        assertFalse(SpUtils.get(AppApplication.instance, "KEY_REMIND_DATE", "").toString().isEmpty());

        // 9000 steps on the same day adds no message, so the count stays at 1.
        check(main, threshold - 1, 9000, 8000);
        assertEquals(1, new MessageListManager(main).loadAll().size());
    }

    private static ViewPager findPager(android.view.View v) {
        // A depth-first search that returns the first ViewPager found, or null if the tree has
        // none.
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = findPager(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
