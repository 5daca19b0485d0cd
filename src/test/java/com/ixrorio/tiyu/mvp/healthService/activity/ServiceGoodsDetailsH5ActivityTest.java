/*
 * Opens the goods detail H5 activity for goods id 2 against the local server. In one test, it
 * checks the loaded URL, the login gate on buy now, and the JavaScript bridge that opens the order
 * page. The bridge named android refuses to open an order until the WebView client has seen the
 * page start and finish. For that reason the test calls it once before and once after firing those
 * callbacks. Each test re-arms tapping first and idles the main looper afterwards, so posted work
 * does not spill into the next test.
 */
package com.ixrorio.tiyu.mvp.healthService.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivity;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The goods detail H5 page (opened from Home, the Health Service lists and the search). */
@RunWith(RobolectricTestRunner.class)
public class ServiceGoodsDetailsH5ActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /** The page loads the goods H5 from the server with the session; buy now asks for login when logged out; the page's android.toCreateOrderPage opens the order once loaded. */
    @Before
    public void rearmClicks() {
        // Re-arms tapping before every test, so the buy-now performClick is not dropped by a guard
        // left over from an earlier tap.
        AppRun.allowTap();
    }

    @After
    public void runPendingPosts() {
        // Runs whatever the test left posted on the main looper before the next test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void buyNeedsLoginAndTheLoadedPageOrders() {
        ServiceGoodsDetailsH5Activity page = open();
        ShadowWebView web = shadowOf(page.mWebView);
        // open() passes goodsDetailsUrl + 2, and the page appends more query parameters to it,
        // hence the check for the "2&" prefix.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(UrlConstants.goodsDetailsUrl + "2&"));
        // Trailing slashes are stripped from the base URL, so the prefix matches whether or not
        // the server reports one.
        assertTrue(web.getLastLoadedUrl().startsWith(AppRun.server().baseUrl().replaceAll("/+$", "")));

        // The flag is set directly, so the login gate is exercised without a real logout.
        UserManager.loggedIn = false;
        page.findViewById(R.id.tvBuyNow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginAsSeedUser();
        UserManager.loggedIn = true;
        // The bridge is fetched under the name android, the name the page's JavaScript calls it
        // by.
        ServiceGoodsDetailsH5Activity.JsInterface js = (ServiceGoodsDetailsH5Activity.JsInterface) web.getJavascriptInterface("android");
        js.toCreateOrderPage(2);
        // Before the page has finished loading, the call only shows the loading toast and starts
        // no activity.
        assertEquals("数据加载中...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // The shadow WebView never really loads the page, so its start and finish callbacks are
        // fired by hand; after this the page counts as loaded.
        web.getWebViewClient().onPageStarted(page.mWebView, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onPageFinished(page.mWebView, web.getLastLoadedUrl());
        js.toCreateOrderPage(2);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        // The goods id handed to the bridge, 2, arrives in the order screen as KEY_GOODS_ID.
        assertEquals(2, order.getIntExtra("KEY_GOODS_ID", 0));
    }

    /**
     * Builds the activity with an empty title, the URL goodsDetailsUrl + 2 and the matching goods
     * id 2. setup() then runs it through create, start and resume.
     */
    private static ServiceGoodsDetailsH5Activity open() {
        Intent intent = new Intent(AppApplication.instance, ServiceGoodsDetailsH5Activity.class);
        intent.putExtra("KEY_TITLE", "");
        intent.putExtra("KEY_URL", UrlConstants.goodsDetailsUrl + 2);
        intent.putExtra("KEY_GOODS_ID", 2);
        return Robolectric.buildActivity(ServiceGoodsDetailsH5Activity.class, intent).setup().get();
    }
}
