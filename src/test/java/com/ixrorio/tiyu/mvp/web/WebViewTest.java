package com.ixrorio.tiyu.mvp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseVideoPlayListActivity;
import com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

/** WebViewActivity with its JS bridge and share (H1), FileWebViewActivity (H2). */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    /** The app's click guard keeps its last time across tests while the clock restarts: start each test clean. */
    @org.junit.Before
    public void resetClickGuard() throws Exception {
        java.lang.reflect.Field f = com.ixrorio.tiyu.util.AppTools.class.getDeclaredField("lastCheckTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    /** A tap through ButterKnife's click debouncer, whose static re-enable post a test's end can drop. */
    private static void tap(View v) throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    private static Object bridge(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.mWebview)).getJavascriptInterface("android");
    }

    /** The page's JS calling android.name(args...) on the bridge object. */
    private static void js(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    private static Activity openWeb(String url, String requestUrl) {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.checkLogin(host);
        WebViewActivity.startWithSource(host, "健康档案", url, requestUrl);
        return Robolectric.buildActivity(WebViewActivity.class, started(host)).setup().get();
    }

    /** H1: the share entry comes from share/listAll; the share window copies the link; the bridge opens PDF, order, video list, checks enrol status and closes. */
    @Test
    public void webPageShareAndBridgeCalls() throws Exception {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        String base = server.baseUrl();
        Activity web = openWeb(base + "h5/healthRecords?id=5", base + "h5/healthRecords");
        View share = web.findViewById(R.id.id_choose_share_project);
        AppRun.waitFor(() -> share.getVisibility() == View.VISIBLE);
        tap(share);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(pop.getContentView().findViewById(R.id.ll_share_copy_url));
        assertFalse(pop.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        Object android = bridge(web);
        js(android, "toAppViewPDF", base + "files/report_5.pdf");
        Intent pdf = started(web);
        assertEquals(FileWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(base + "files/report_5.pdf", pdf.getStringExtra("KEY_FILE_URL"));

        js(android, "toCreateOrderPage", 1);
        assertEquals(SubmitOrderActivity.class.getName(), started(web).getComponent().getClassName());

        js(android, "reportToAppVideoList", "1", "2", "1", 111, "111,112");
        Intent[] videos = new Intent[1];
        AppRun.waitFor(() -> (videos[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals(CourseVideoPlayListActivity.class.getName(), videos[0].getComponent().getClassName());

        int before = server.requests().size();
        js(android, "loginStatus");
        AppRun.waitFor(() -> server.requests().subList(before, server.requests().size()).contains("POST /api/user/queryIsSee"));

        js(android, "closePage");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    /** Rule: the bridge's login-gated calls send a signed-out user to login instead. */
    @Test
    public void bridgeAsksSignedOutUserToLogIn() throws Exception {
        SpUtils.put(AppApplication.instance, "token", "");
        Activity web = openWeb(server.baseUrl() + "h5/goodsDetails?id=1", null);
        Object android = bridge(web);
        js(android, "toCreateOrderPage", 1);
        assertEquals(LoginActivity.class.getName(), started(web).getComponent().getClassName());
        js(android, "loginStatus");
        assertEquals(LoginActivity.class.getName(), started(web).getComponent().getClassName());
    }

    /** H2: the PDF is downloaded from the server and shown page by page. */
    @Test
    public void pdfDownloadsAndShows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileWebViewActivity.start(host, "体态报告", server.baseUrl() + "files/report_5.pdf");
        Activity file = Robolectric.buildActivity(FileWebViewActivity.class, started(host)).setup().get();
        PDFView pdf = file.findViewById(R.id.pdfView);
        AppRun.waitFor(() -> pdf.getPageCount() > 0);
        assertTrue(server.requests().contains("GET /files/report_5.pdf"));
    }
}
