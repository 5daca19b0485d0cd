/*
 * Drives MainActivity the way a launcher tap would, and checks what its Archives tab does for a
 * logged-out user and for a logged-in user against the local server. Each test first builds the
 * splash with a launcher intent. It then takes the intent AppRun.started() returns and builds
 * MainActivity from it. In the logged-in test, the started-activity queue is cleared once. Each
 * tap is then followed at once by started(), so every assertion reads the screen opened by the tap
 * just before it.
 */
package com.ixrorio.tiyu.mvp.healthArchives.fragment;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Health Archives tab (tab 2) of MainActivity, reached from the launcher as a phone would, on the local server. */
@RunWith(RobolectricTestRunner.class)
public class HealthArchivesFragmentTest {
    /** The tab radio buttons by the ids MainActivity binds them with. */
    private static final int HOME_TAB = 2131362519;
    private static final int ARCHIVES_TAB = 2131362516;

    @BeforeClass
    public static void server() {
        // Started once for the class, so both tests talk to the same server.
        AppRun.server();
    }

    /** Splash (no first-run dialog) to MainActivity, with Home shown. */
    private static Activity main() {
        // Must be stored before the splash is built, so that the splash takes the path with no
        // first-run dialog.
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // MainActivity is built from the intent the splash itself started, so it gets the same
        // extras a real launch would give it.
        Intent next = AppRun.started();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void loggedOutUserTappingArchivesIsSentToLoginAndStaysOnHome() {
        Activity main = main();
        // Drops the intents queued during startup, so started() below can only return what the
        // Archives tap opened.
        shadowOf(AppApplication.instance).clearNextStartedActivities();
        RadioButton archives = main.findViewById(ARCHIVES_TAB);
        archives.performClick();
        // The condition holds from the start, so this call only gives AppRun.waitFor its turn to
        // process the work the tap left behind.
        AppRun.waitFor(() -> true);

        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The refused tap must leave Home checked and Archives unchecked after the login redirect.
        assertTrue(((RadioButton) main.findViewById(HOME_TAB)).isChecked());
        assertTrue(!archives.isChecked());
    }

    @Test
    public void archivesTabShowsTheUsersReportVisionAndArchiveAndOpensTheirPages() {
        // Both the seed login and the stored user id 1001 are needed, because the vision and
        // archive links below carry createBy=1001 and userId=1001.
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        Activity main = main();
        ((RadioButton) main.findViewById(ARCHIVES_TAB)).performClick();
        // The view is reached through the fragment's static instance, and it exists only once the
        // tab switch has been carried out.
        AppRun.waitFor(() -> HealthArchivesFragment.instance.getView() != null);
        View tab = HealthArchivesFragment.instance.getView();
        // Waits for texts from the report, vision and archive parts of the tab, so all of them
        // have arrived before the snapshot below.
        AppRun.waitFor(() -> AppRun.visibleTexts(tab).contains("85分") && AppRun.visibleTexts(tab).contains("4.8")
                && AppRun.visibleTexts(tab).contains("立即确认"));
        List<String> texts = AppRun.visibleTexts(tab);
        assertTrue(texts.toString(), texts.contains("2024春季体质测评") && texts.contains("5.0") && texts.contains("健康顾问：刘医生"));

        shadowOf(AppApplication.instance).clearNextStartedActivities();
        click(tab.findViewById(R.id.btnCheckReport));
        Intent report = started();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(UrlConstants.motionAnalysisReportUrl, report.getStringExtra("KEY_URL"));
        // KEY_PARAM is a JSON string, and the report id 31 must appear in it.
        assertTrue(report.getStringExtra("KEY_PARAM"), report.getStringExtra("KEY_PARAM").contains("\"id\":31"));

        click(tab.findViewById(R.id.btnCheckReportVision));
        // Checked with startsWith because further query parameters may follow createBy=1001.
        assertTrue(started().getStringExtra("KEY_URL").startsWith(UrlConstants.sightReportUrl + "type=2&source=1&id=41&createBy=1001"));

        click(tab.findViewById(R.id.tvToConfirm));
        assertTrue(started().getStringExtra("KEY_URL").startsWith(UrlConstants.userEditEstablishFileUrl + "fileId=51&userId=1001"));

        click(tab.findViewById(R.id.iv_head_photo2));                                   // the head photo opens the device hub
        assertEquals(DeviceManageActivity.class.getName(), started().getComponent().getClassName());
    }
}
