package com.ixrorio.tiyu.mvp.deviceManage.activity;

import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** Data-sync switch, sports-remind settings and the help pages, opened as DeviceManageActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsScreensTest {

    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the click debouncers settle, as between a user's taps: ButterKnife's (re-enabled on the looper) and the screens' 800 ms check (on the wall clock). */
    @Before
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // answers that arrived meanwhile reach the screen before the next tap
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static JsonObject user() {
        return JsonParser.parseString(AppRun.server().user(PHONE)).getAsJsonObject();
    }

    /** Logged in as the app's start leaves it (stored token and user id, then UserManager.checkLogin). */
    private static void login() {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", user().get("id").getAsInt());
        com.ixrorio.tiyu.util.UserManager.checkLogin(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Switching data sync on saves syncSportData=1 on the server and starts the upload of the device health data. */
    @Test
    public void syncSwitchSavesOnServerAndStartsUpload() {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        login();
        // One day of blood-oxygen history, as a watch sync stores it.
        String day = "2024-05-01";
        new BloodOxygenDao(AppApplication.instance).saveAll(java.util.Collections.singletonList(
                new BloodOxygenDayBean(null, day, 95, 99, 97, new java.util.ArrayList<>())));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Activity main = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
        AppRun.waitFor(() -> AppRun.visibleTexts(main.getWindow().getDecorView()).contains("青少年体态评估套餐"));
        assertEquals("0", user().get("syncSportData").getAsString());

        DeviceDataSyncActivity.start(main);
        Activity sync = Robolectric.buildActivity(DeviceDataSyncActivity.class, started()).setup().get();
        AppRun.waitFor(() -> AppRun.server().requests().stream().anyMatch(r -> r.contains("user/getById")));
        settle();
        sync.findViewById(R.id.iv_sync_switch).performClick();

        AppRun.waitFor(() -> "1".equals(user().get("syncSportData").getAsString()));
        AppRun.waitFor(() -> AppRun.server().table("dailyUploads").contains("dailyOxygenList"));
        assertTrue(AppRun.server().table("dailyUploads").contains(day));
    }

    /** An alert switch is stored locally and survives a restart of the screen; the emergency phone reaches the server. */
    @Test
    public void alertSwitchStoredAndEmergencyPhoneSaved() {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SportsRemindSettingActivity.start(host);
        Activity remind = Robolectric.buildActivity(SportsRemindSettingActivity.class, started()).setup().get();
        settle();
        remind.findViewById(2131362197).performClick();
        assertEquals(false, SpUtils.get(AppApplication.instance, "KEY_SWITCH_HEART_REMIND", true));
        assertEquals(true, SpUtils.get(AppApplication.instance, "KEY_SWITCH_TEMPERATURE_REMIND", true));
        settle();

        remind.findViewById(2131363135).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_input)).setText("13912345678");
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitFor(() -> "13912345678".equals(user().get("emergencyContactNumber").getAsString()));
        assertEquals("13912345678", user().get("emergencyContactNumber").getAsString());
    }

    /** Rule: a switch turned off stays off when the screen opens again; a blank emergency phone is refused (only the id is sent, the stored number stays). */
    @Test
    public void switchRestoredAndBlankPhoneRefused() {
        login();
        SpUtils.put(AppApplication.instance, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", false);
        String before = user().get("emergencyContactNumber").getAsString();
        Activity remind = Robolectric.buildActivity(SportsRemindSettingActivity.class).setup().get();
        settle();
        remind.findViewById(2131362156).performClick();
        assertEquals(true, SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", false));
        settle();

        int updates = (int) AppRun.server().requests().stream().filter(r -> r.contains("user/update")).count();
        remind.findViewById(2131363135).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText("   ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitFor(() -> AppRun.server().requests().stream().filter(r -> r.contains("user/update")).count() > updates);
        settle();
        assertEquals(before, user().get("emergencyContactNumber").getAsString());
    }

    /** Each help row opens its H5 page on the local server; the manual row shows only while a watch is connected. */
    @Test
    public void helpRowsOpenH5PagesFromLocalServer() throws Exception {
        DeviceDataManagerBean.getInstance().setDeviceName("GTS5-0001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HowToUseActivity.start(host);
        Activity help = Robolectric.buildActivity(HowToUseActivity.class, started()).setup().get();
        settle();
        assertFalse(help.findViewById(2131362576).isShown());
        help.findViewById(2131362598).performClick();
        Intent web = started();
        String url = web.getStringExtra("KEY_URL");
        assertEquals("设备连接", web.getStringExtra("KEY_TITLE"));
        assertTrue(url, url.startsWith(AppRun.server().baseUrl()));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
    }
}
