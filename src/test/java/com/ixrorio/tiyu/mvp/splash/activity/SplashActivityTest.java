package com.ixrorio.tiyu.mvp.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher's routes: first-run privacy consent (agree, refuse) and the tiyu:// deep link. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        // The splash asks the stub server for data, so the server must be up before any launch;
        // the returned reference is not kept.
        AppRun.server();
    }

    private static SplashActivity launch(Intent intent) {
        // setup() runs create, start and resume, which is where the splash begins its advert and
        // routing.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits past the advert and its countdown until the privacy dialog is up; checks it is that dialog. */
    private static Dialog privacyDialog() {
        // The dialog only appears after the advert and its countdown, so the test polls instead of
        // checking once.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title text in the view with this id must match, so a different dialog fails here and
        // not at a later tap.
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(2131362926)).getText().toString());
        return dialog;
    }

    @Test
    public void firstRunAgreeStoresConsentAndOpensMain() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The view with this id is the button whose effect the asserts below check: consent stored
        // and the main screen opened.
        privacyDialog().findViewById(2131361927).performClick();

        Intent next = AppRun.started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so only an explicitly stored false passes.
        assertEquals(false, SpUtils.get(AppApplication.instance, "IS_FIRST_RUN", true));
        assertEquals(true, SpUtils.get(AppApplication.instance, "IS_AGREED_PRIVACY_POLICY", false));
        // The splash finishes once it has handed over to the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunRefuseStoresRefusalAndFinishes() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The other button: the asserts below show it records a refusal.
        privacyDialog().findViewById(2131362991).performClick();
        // Finishing after a refusal can come later than the tap, so the test polls for it.
        AppRun.waitFor(splash::isFinishing);

        // The default passed is true, so a refusal must be written, not just left unset.
        assertEquals(false, SpUtils.get(AppApplication.instance, "IS_AGREED_PRIVACY_POLICY", true));
        // IS_FIRST_RUN stays true after a refusal, so the next launch asks for consent again.
        assertEquals(true, SpUtils.get(AppApplication.instance, "IS_FIRST_RUN", true));
        assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());
    }

    /** A tap on skip hides it, so that a second tap cannot route a second time. */
    @Test
    public void skipTappedOnceIsGone() throws Exception {
        // Marking the first run as done skips the consent dialog, so the advert and its skip
        // button come up.
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        View skip = splash.findViewById(R.id.btn_skip);
        AppRun.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // The guard reads real time, so the app clock of the shadow looper cannot move the test
        // past it.
        Thread.sleep(850);                                       // past the 800 ms tap gate (wall clock)
        skip.performClick();
        // Not VISIBLE, so GONE and INVISIBLE both pass.
        assertNotEquals(View.VISIBLE, skip.getVisibility());
    }

    /** Leaving the splash while its advert is due: the countdown does not start again and nothing opens. */
    @Test
    public void leftBeforeTheAdvertShowsOpensNothing() throws Exception {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        // Empties the queue first, so a start left over from setup or an earlier launch cannot
        // pass for one made here.
        shadowOf(AppApplication.instance).clearNextStartedActivities();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Waits until the splash has asked the server for the system option that decides the
        // advert.
        AppRun.waitFor(() -> AppRun.server().requests().stream().anyMatch(r -> r.contains("common/getSystemOption")));
        // Fifty rounds of 20 ms give the answer about a second of real time to arrive while only
        // queued main-looper tasks run.
        for (int i = 0; i < 50; i++) {                            // the answer arrives; the app's clock stays put
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Takes the splash through the rest of its lifecycle before the countdown could start.
        splash.pause().stop().destroy();
        // Moves the app clock five seconds, long enough for any timer left behind to fire and
        // start a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(AppApplication.instance).getNextStartedActivity());
    }

    @Test
    public void deepLinkHandsItsQueryKeysToMain() {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        // The url value is percent-encoded; the KEY_URL extra below is checked in decoded form.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("tiyu://app?pageType=2&goodsId=7&url=http%3A%2F%2Fh5%2Fgoods&mphone=13800000000&source=3&createBy=4&id=5"));
        // BROWSABLE is the category a link opened from a browser carries, so the link resolves as
        // one would.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // the manifest's filter sends the link to the launcher
        assertEquals(SplashActivity.class.getName(),
                AppApplication.instance.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SplashActivity splash = launch(link);
        Intent next = AppRun.started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Each query key becomes a main-screen extra: pageType, goodsId, url and mphone are
        // renamed, source, createBy and id keep their names, and numeric values arrive as ints.
        assertEquals(2, next.getIntExtra("KEY_PAGE_TYPE", 0));
        assertEquals(7, next.getIntExtra("KEY_GOODS_ID", 0));
        assertEquals("http://h5/goods", next.getStringExtra("KEY_URL"));
        assertEquals("13800000000", next.getStringExtra("KEY_URL_PHONE"));
        assertEquals(3, next.getIntExtra("source", 0));
        assertEquals(4, next.getIntExtra("createBy", 0));
        assertEquals(5, next.getIntExtra("id", 0));
        // A deep link with the first run already done routes straight on, so no consent dialog is
        // showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
