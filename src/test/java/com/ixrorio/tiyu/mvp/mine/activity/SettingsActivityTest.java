/*
 * Drives the settings screen as user 1001 against the local server: version check and update
 * download, cache clearing, the agreement and service pages, and logout. settings() writes the
 * login state before building the activity, and open() runs the whole setup lifecycle. The update
 * test changes the server's published version partway through. It then runs the download service
 * itself from the intent the app started, because Robolectric only records started services.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.azhon.appupdate.dialog.UpdateDialog;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.service.DownloadService;
import com.hjq.permissions.Permission;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings offer and download the server's newer version, clear the cache, open the agreements and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static Activity open() {
        return settings().setup().get();
    }

    /**
     * The login state is written before buildActivity, so the screen created afterwards sees a
     * logged-in user; UserManager.loggedIn is set directly alongside the stored token.
     */
    private static ActivityController<SettingsActivity> settings() {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        UserManager.loggedIn = true;
        return Robolectric.buildActivity(SettingsActivity.class);
    }

    @Test
    public void screenIsBuiltAgainWhenRecreated() {
        // recreate() destroys the activity and builds a new instance; the version label must be
        // filled again on that new instance.
        Activity settings = settings().setup().recreate().get();
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tvVersionName)).getText().toString());
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloaded() {
        Activity settings = open();
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tvVersionName)).getText().toString());
        // The storage permission group is granted to the application before the version check, so
        // the update and download steps run with storage access.
        shadowOf(AppApplication.instance).grantPermissions(Permission.Group.STORAGE);
        click(settings.findViewById(R.id.classify));
        AppRun.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));   // the published 1.0.0 is this app
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // publishVersion(2) changes what the server offers, so the same click must now show an
        // UpdateDialog whose text names v1.1.0.
        AppRun.server().publishVersion(2);
        click(settings.findViewById(R.id.classify));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleTexts(dialog.getWindow().getDecorView()).contains("发现新版本 v1.1.0"));

        click(dialog.getUpdateButton());
        // The update button only starts DownloadService, and Robolectric records that intent
        // rather than running the service.
        Intent service = shadowOf(AppApplication.instance).getNextStartedService();
        assertNotNull("the download service is started", service);
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        File apk = DownloadManager.getInstance().getApkFile();
        // Deleting the apk first means a non-empty file afterwards can only come from this
        // download.
        apk.delete();
        // Builds the service from the recorded intent and delivers one start command, which
        // performs the download the app asked for.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        AppRun.waitFor(() -> !DownloadManager.getInstance().isDownloading() && apk.length() > 0);
        assertTrue(AppRun.server().requests().contains("GET /files/android_xdty_health_110.apk"));
    }

    @Test
    public void cacheIsClearedAgreementsOpenAndLogoutEndsTheSession() throws Exception {
        Activity settings = open();
        // A 300,000-byte file in the cache directory gives clearing something to delete;
        // afterwards the file must be gone and the size label must read "0M".
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300_000]);
        }
        click(settings.findViewById(R.id.clearCache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(2131361927));
        assertFalse(junk.exists());
        assertEquals("0M", ((TextView) settings.findViewById(R.id.tvCacheSize)).getText().toString());

        click(settings.findViewById(R.id.privacyPolicy));
        // Building AgreementActivity from the recorded intent lets the test check that its WebView
        // loaded privacySettingsUrl.
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, page).setup().get();
        assertEquals("隐私政策", page.getStringExtra("KEY_TITLE"));
        assertEquals(UrlConstants.privacySettingsUrl, shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        click(settings.findViewById(R.id.service));                                   // customer service
        assertEquals(WebViewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Logout must clear UserManager's login state and the stored token and finish the screen;
        // reading the token with a default of "" gives "" when it is removed or emptied.
        click(settings.findViewById(R.id.rlLogout));
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", SpUtils.get(AppApplication.instance, "token", ""));
        assertTrue(settings.isFinishing());
    }
}
