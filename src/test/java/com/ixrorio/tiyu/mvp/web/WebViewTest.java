/*
 * Exercises WebViewActivity's share entry and its JavaScript bridge, plus FileWebViewActivity's
 * PDF view, against the stub server. openWeb() marks the first run as done, runs
 * UserManager.checkLogin on a plain host activity, starts the web screen through startWithSource
 * and builds it from the started intent. bridge() fetches the object the screen registered under
 * the name "android" from the shadow WebView. js() calls a method on it by reflection, as page
 * script would. The WeChat test installs a package under WeChat's name, signed with the
 * certificate the SDK itself holds, so the SDK's install check passes.
 */
package com.ixrorio.tiyu.mvp.web;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.mine.activity.CourseVideoPlayListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.util.WxShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** WebViewActivity with its JS bridge and share, FileWebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    /** The app's tap guards keep their state across tests: start each test clean. */
    @org.junit.Before
    public void resetClickGuard() {
        AppRun.allowTap();
    }

    private static Object bridge(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.mWebview)).getJavascriptInterface("android");
    }

    /** The page's JS calling android.name(args...) on the bridge object. */
    private static void js(Object bridge, String name, Object... args) throws Exception {
        // Picks the first public method with this name and argument count; overloads with the same
        // count are not told apart, and wrong argument types make invoke throw.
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
        // A bare Activity only serves as the context that starts the web screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.checkLogin(host);
        // url is the page to load, requestUrl a second address; the copy-link check below finds
        // requestUrl on the clipboard.
        WebViewActivity.startWithSource(host, "健康档案", url, requestUrl);
        // started() hands back the intent the host just started, and the test builds the web
        // screen from it.
        return Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
    }

    /** The share entry comes from share/listAll; the share window copies the link; the bridge opens PDF, order, video list, checks enrol status and closes. */
    @Test
    public void webPageShareAndBridgeCalls() throws Exception {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        String base = server.baseUrl();
        Activity web = openWeb(base + "h5/healthRecords?id=5", base + "h5/healthRecords");
        View share = web.findViewById(R.id.id_choose_share_project);
        AppRun.waitFor(() -> share.getVisibility() == View.VISIBLE);
        click(share);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // One second of app time passes before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(pop.getContentView().findViewById(R.id.ll_share_copy_url));
        assertFalse(pop.isShowing());
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds requestUrl, without the ?id=5 query of the loaded page.
        assertEquals(base + "h5/healthRecords", clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        Object android = bridge(web);
        js(android, "toAppViewPDF", base + "files/report_5.pdf");
        Intent pdf = started();
        assertEquals(FileWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF address reaches the file screen unchanged in the KEY_FILE_URL extra.
        assertEquals(base + "files/report_5.pdf", pdf.getStringExtra("KEY_FILE_URL"));

        js(android, "toCreateOrderPage", 1);
        assertEquals(SubmitOrderActivity.class.getName(), started().getComponent().getClassName());

        // Five arguments, four strings and an int, so js() matches on a count of five.
        js(android, "reportToAppVideoList", "1", "2", "1", 111, "111,112");
        Intent[] videos = new Intent[1];
        // The start comes asynchronously, so the test polls; the array lets the lambda keep the
        // intent it found.
        AppRun.waitFor(() -> (videos[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals(CourseVideoPlayListActivity.class.getName(), videos[0].getComponent().getClassName());

        int before = server.requests().size();
        js(android, "loginStatus");
        // Only requests made after this call count, so a queryIsSee from earlier cannot pass.
        AppRun.waitFor(() -> server.requests().subList(before, server.requests().size()).contains("POST /api/user/queryIsSee"));

        js(android, "closePage");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    /** Rule: the bridge's login-gated calls send a signed-out user to login instead. */
    @Test
    public void bridgeAsksSignedOutUserToLogIn() throws Exception {
        // Clearing the token signs the user out.
        SpUtils.put(AppApplication.instance, "token", "");
        Activity web = openWeb(server.baseUrl() + "h5/goodsDetails?id=1", null);
        Object android = bridge(web);
        // Each gated call below starts LoginActivity; started() takes the next recorded start each
        // time, so every call is checked on its own.
        js(android, "toCreateOrderPage", 1);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        js(android, "loginStatus");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        js(android, "toConsultingPage");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        js(android, "toAppStudyMyService", 7, "1");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The motion report page reads its parameters from the bridge; its calls dial the store, open consulting and my service. */
    @Test
    public void reportPageBridgeParamsAndScreens() throws Exception {
        AppRun.loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.checkLogin(host);
        String param = "{\"userId\":1001,\"type\":\"2\",\"id\":5,\"typeH5AndApp\":\"app\"}";
        WebViewActivity.startWebViewWithParam(host, "", UrlConstants.motionAnalysisReportUrl, param, true, false);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.title_bar).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.id_choose_share_project).getVisibility()); // no share entry asked for
        Object android = bridge(web);
        // The bridge returns the param string exactly as passed in.
        assertEquals(param, android.getClass().getMethod("motionAnalysisReport_v2").invoke(android));

        js(android, "callPhone", "13912345678");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // callPhone starts the dialler with a tel: URI; it does not call.
        assertEquals("tel:13912345678", dial.getDataString());

        js(android, "toConsultingPage");
        Intent consult = started();
        assertEquals(WebViewActivity.class.getName(), consult.getComponent().getClassName());
        // Consulting opens another WebViewActivity with an outside chat page as its KEY_URL.
        assertTrue(consult.getStringExtra("KEY_URL").contains("53kf.com"));

        js(android, "toAppStudyMyService", 7, "1");
        Intent service = started();
        assertEquals(MyServiceDetailsActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(7, service.getIntExtra(MyServiceDetailsActivity.serviceIdKey, 0));
        assertEquals("1", service.getStringExtra(MyServiceDetailsActivity.typeKey));
    }

    /** The page's media upload asks for storage and camera first; then the file input offers the photo chooser and hands the pick back to the page. */
    @Test
    public void mediaUploadAsksPermissionThenChoosesPhoto() throws Exception {
        Activity web = openWeb(server.baseUrl() + "h5/healthRecords?id=5", null);
        Object android = bridge(web);
        js(android, "openMedia", "photo");
        // Without the permissions, openMedia asks for them with request code 104.
        assertEquals(104, shadowOf(web).getLastRequestedPermission().requestCode);
        // Robolectric also records the permission request as an activity started for a result,
        // with the same code.
        assertEquals(104, shadowOf(web).getNextStartedActivityForResult().requestCode); // the system's permission screen

        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        js(android, "openMedia", "photo");
        WebView page = web.findViewById(R.id.mWebview);
        Uri[][] handed = new Uri[1][];
        // Plays the WebView asking for a file: the callback keeps the Uris the page would get
        // back.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> handed[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        // The chooser wraps the actual pick intent in EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.parse("content://media/external/images/media/42");
        // Feeds an OK result with one photo Uri back to the activity, as if the chooser had
        // returned.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, handed[0]);
    }

    /** Share to WeChat hands the WeChat SDK a web page message (link, title, text, thumb, scene); without WeChat it only says so. */
    @Test
    public void shareToWeChatHandsTheSdkTheLink() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decode art as a phone does: no bitmap from non-image data
        AppRun.loginAsSeedUser();
        String base = server.baseUrl();
        Activity web = openWeb(base + "h5/healthRecords?id=5", base + "h5/healthRecords");
        View share = web.findViewById(R.id.id_choose_share_project);
        AppRun.waitFor(() -> share.getVisibility() == View.VISIBLE);
        Application app = RuntimeEnvironment.getApplication();
        click(share);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_wechat_friend));
        // With no WeChat package installed, the share only shows a toast and starts nothing.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // WeChat installed (its package with the certificate the SDK checks); the share goes to WeChat's entry screen and no further.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);

        // Each pair is a share button and the scene it must hand the SDK: the chat session for
        // one, the timeline for the other.
        int[][] sceneOfButton = {{R.id.ll_share_wechat_friend, SendMessageToWX.Req.WXSceneSession},
                {R.id.ll_share_friend_circle, SendMessageToWX.Req.WXSceneTimeline}};
        for (int[] button : sceneOfButton) {
            click(share);
            click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button[0]));
            SendMessageToWX.Req req = sentToWeChat(app);
            assertEquals(button[1], req.scene);
            assertEquals(base + "h5/healthRecords", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("我的健康档案", req.message.title);
            assertEquals("来看看我的运动健康档案", req.message.description);
            // The thumb must hold bytes even though images are decoded strictly here.
            assertTrue(req.message.thumbData.length > 0);
        }
        // Tapped before the share image has loaded (or it failed): the launcher icon is the thumb.
        WxShareUtil.shareWebpage(app, "YOUR_WECHAT_APP_ID", base + "h5/healthRecords", "我的健康档案", "", null, 0);
        assertTrue(sentToWeChat(app).message.thumbData.length > 0);
    }

    /** What the WeChat SDK handed WeChat's entry screen. */
    private static SendMessageToWX.Req sentToWeChat(Application app) {
        Intent toWx = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        // Rebuilds the request from the started intent's extras through the SDK's own constructor,
        // so the fields are read as WeChat would read them.
        return new SendMessageToWX.Req(toWx.getExtras());
    }

    /** The PDF is downloaded from the server and shown page by page. */
    @Test
    public void pdfDownloadsAndShows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileWebViewActivity.start(host, "体态报告", server.baseUrl() + "files/report_5.pdf");
        Activity file = Robolectric.buildActivity(FileWebViewActivity.class, started()).setup().get();
        PDFView pdf = file.findViewById(R.id.pdfView);
        // The page count stays at zero until the file has downloaded and opened, so the test
        // polls.
        AppRun.waitFor(() -> pdf.getPageCount() > 0);
        assertTrue(server.requests().contains("GET /files/report_5.pdf"));
    }
}
