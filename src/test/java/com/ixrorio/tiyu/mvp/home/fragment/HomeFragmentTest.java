/*
 * Starts MainActivity through the splash screen against the local server, either logged in as the
 * seed user or logged out. It checks the Home tab: server content and paging, the goods-type grid
 * jumping to the Health Service tab, banners, shortcuts, the code scanner, and the health-data
 * upload. startMain keeps the ActivityController, so closeMain can pause, stop and destroy the
 * activity after each test. Clicks are spaced by a real 850 ms sleep plus a looper idle, because
 * the tap guard reads the wall clock. The server's request log, user record and dailyUploads table
 * are read back as JSON to check what the app sent.
 */
package com.ixrorio.tiyu.mvp.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.mvp.healthService.fragment.HealthServiceFragment;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyReportListActivity;
import com.ixrorio.tiyu.mvp.sportsrank.activity.SportsRankListActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/** The Home tab (MainActivity tab 0) on the local server's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static LocalServer server;
    /**
     * Controller of the MainActivity last built by startMain; it stays null in a test that never
     * calls startMain, and closeMain skips teardown then.
     */
    private ActivityController<MainActivity> mainController;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    /** Banners, goods types and recommended goods from the server, steps from row 1111; load more asks for page 2 and then stops. */
    @Before
    public void rearmClicks() {
        AppRun.allowTap();
    }

    @After
    public void closeMain() {
        // a Home tab left open would keep answering the EventBus events of later tests
        if (mainController != null) {
            // Steps the activity down in lifecycle order.
            mainController.pause().stop().destroy();
        }
        // Drains what the teardown posted, so it cannot run inside the next test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsServerContentAndPagesOn() {
        // Row 1111 is stored before startMain, so Home reads 4000 of 8000 steps and 120.5 kcal
        // from it when it starts.
        DeviceBaseInfoBean row = new DeviceBaseInfoBean();
        row.setId(1111L);
        row.setStepCount(4000);
        row.setStepTarget(8000);
        row.setStepCalories(120.5);
        new DeviceBaseInfoManager(AppApplication.instance).add(row);

        startMain(true);
        HomeFragment home = HomeFragment.instance;
        // The grid and the banner both fill from server answers, so the text snapshot waits for
        // both.
        AppRun.waitFor(() -> home.rvGridMenu.getAdapter().getItemCount() > 0 && home.banner.getRealCount() > 0);
        List<String> texts = AppRun.visibleTexts(home.getView());

        assertEquals(2, home.banner.getRealCount());   // classify 1, status 1
        assertEquals(4, home.rvGridMenu.getAdapter().getItemCount());
        assertTrue(texts.containsAll(Arrays.asList("体质测评", "运动课程", "运动装备", "健康筛查")));
        assertFalse(texts.contains("营养膳食"));
        assertEquals(11, home.rv_service_recommend.getAdapter().getItemCount());
        assertTrue(texts.containsAll(Arrays.asList("智能运动手表 GTS5", "暑期减脂营")));
        assertFalse(texts.contains("运动水杯"));   // goodsStatus 0
        assertEquals("4000", home.tvCurrentStepNum.getText().toString());
        assertEquals("8000步", home.tvTargetStepNum.getText().toString());
        assertEquals("120.5", home.tvCurrentKal.getText().toString());
        assertEquals("连接设备", home.tvHealthMonitoringStatus.getText().toString());

        // Load more sends one more listRecommend request, but its page adds nothing. The list
        // stays at 11 and the layout then reports no more data.
        int before = count("appGoodsInfo/listRecommend");
        assertTrue(home.refreshLayout.autoLoadMore());
        AppRun.waitFor(() -> count("appGoodsInfo/listRecommend") > before && !home.refreshLayout.isLoading());
        assertEquals(11, home.rv_service_recommend.getAdapter().getItemCount());
        assertFalse("no page after the last", home.refreshLayout.autoLoadMore());
    }

    /** Tapping a goods type in the grid switches to the Health Service tab with that type's tab selected. */
    @Test
    public void goodsTypeTapSelectsThatTypesTab() {
        MainActivity main = (MainActivity) startMain(false);
        HomeFragment home = HomeFragment.instance;
        RecyclerView grid = home.rvGridMenu;
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // The grid is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl).performClick();   // 运动装备

        HealthServiceFragment[] service = new HealthServiceFragment[1];
        // slowWaitFor is used because the tab switch and the tab selection run through delayed
        // posts that must not outrun the goods-type answer. The array lets the lambda keep the
        // fragment it found.
        slowWaitFor(() -> (service[0] = HealthServiceFragment.instance) != null && service[0].isVisible()
                && service[0].getView() != null && tabs(service[0]).getSelectedTabPosition() == 3);
        com.google.android.material.tabs.TabLayout tabs = tabs(service[0]);
        // Grid position 2 maps to tab and page 3, one further on, because the Health Service tabs
        // begin with 全部.
        assertEquals(5, tabs.getTabCount());
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) service[0].getView().findViewById(R.id.mViewpager)).getCurrentItem());
        assertTrue(((android.widget.RadioButton) main.findViewById(2131362521)).isChecked());
    }

    /** Banners: one that needs login asks for it when logged out; the others open their H5 page with the app's query. */
    @Test
    public void bannerNeedingLoginAsksForItAndOthersOpenTheirPage() throws Exception {
        Activity main = startMain(false);
        HomeFragment home = HomeFragment.instance;
        // Waiting for a count of 2 makes sure both banners are present before any is clicked.
        AppRun.waitFor(() -> home.banner.getRealCount() == 2);
        Intent open = clickBanner(main, home, 1);   // 春季体测, needLogin 0
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("KEY_URL");
        // After the goods id, the banner URL gains typeH5AndApp=app and isBanner=1, and more
        // parameters follow them.
        assertTrue(url, url.startsWith(server.baseUrl().replaceAll("/+$", "") + "/h5/goodsDetails?id=2&typeH5AndApp=app&isBanner=1&"));
        Intent login = clickBanner(main, home, 2);  // 我的健康档案, needLogin 1
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // logged out, the sports-quality status reads 立即登录 and asks for login; the vitals arrow expands the vitals
        AppRun.waitFor(() -> "立即登录".equals(home.tvSportsQualityStatus.getText().toString()));
        // Sleeps past the 800 ms wall-clock tap guard, then idles the looper so the guard is ready
        // again.
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.ll_sports_quality_view).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.ll_watch_data_unfolding).performClick();
        // The arrow tap only toggles the expanded flag and starts no screen.
        assertTrue(home.bodyConditionExpanded);
    }

    /** The Home shortcuts: my reports, the watch status and the monitoring card, customer service and the sports ranking open their screens. */
    @Test
    public void shortcutsOpenReportsAndTheDeviceHub() throws Exception {
        Activity main = startMain(true);
        HomeFragment home = HomeFragment.instance;
        // Parallel arrays: shortcut i must open screens[i]. Both the watch status icon and the
        // monitoring card open the device hub.
        int[] shortcuts = {R.id.iv_home_report, R.id.iv_watch_status, R.id.iv_manager_device_view, R.id.iv_contact_customer_service, R.id.ll_sports_ranking_view};
        Class<?>[] screens = {MyReportListActivity.class, DeviceManageActivity.class, DeviceManageActivity.class, WebViewActivity.class, SportsRankListActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            Thread.sleep(850);                                   // past the tab's 800 ms tap gate (wall clock)
            shadowOf(Looper.getMainLooper()).idle();             // ButterKnife re-arms its debouncer
            home.getView().findViewById(shortcuts[i]).performClick();
            // The next started intent is read right after each tap, so each check sees only what
            // that shortcut opened.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A scanned code opens its page in the web view only when the page is on the app's own server. */
    @Test
    public void scannedCodeOpensOnlyPagesOfTheAppsServer() throws Exception {
        Activity main = startMain(true);
        // A URL built from UrlConstants.getServer() is on the app's own server, so it opens in
        // WebViewActivity.
        Intent own = scan(main, UrlConstants.getServer() + "/xdtyh5/joinGroup?groupId=1");
        assertEquals(WebViewActivity.class.getName(), own.getComponent().getClassName());
        // A page on another host starts nothing, so no intent follows the scan.
        assertNull(scan(main, "http://pages.example.org/xdtyh5/joinGroup?groupId=1"));
    }

    /** Taps the greeting (which opens the code scanner), hands back the code and gives the screen opened next. */
    private static Intent scan(Activity main, String code) throws Exception {
        Thread.sleep(850);                                       // past the tab's 800 ms tap gate (wall clock)
        shadowOf(Looper.getMainLooper()).idle();
        // Clears earlier intents, so the first intent after the tap is the scanner.
        shadowOf(main).clearNextStartedActivities();
        HomeFragment.instance.getView().findViewById(R.id.tvGreetings).performClick();
        // Advances the looper 600 ms, so a delayed start posted by the tap gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        // The code comes back as the scanner's result: type 1 with the scanned string.
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", code);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, result);
        // This is null when the app opens nothing for the code.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Intent clickBanner(Activity main, HomeFragment home, int position) {
        // A holder is created and bound by hand for the given position and its item view clicked,
        // instead of relying on the ViewPager2 to lay out pages. Raw types are used because the
        // holder type is not known to the test.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) home.banner.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(home.banner.getViewPager2(), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Health-data upload: event 93 asks for the last sync date, then the days from that date on (not older ones) go to dailyMonitor/receive. */
    @Test
    public void uploadSendsOnlyDaysFromTheLastSyncDate() {
        SportsInfoManager steps = new SportsInfoManager(AppApplication.instance);
        // Two step days and one sleep night with deep 95 and light 240 are stored before Home
        // starts.
        steps.saveAll(Arrays.asList(
                new SportsInfoBean(null, "2030-01-10", 5200, 3.1, 180.0, new ArrayList<>()),
                new SportsInfoBean(null, "2030-01-15", 6500, 4.0, 210.0, new ArrayList<>())));
        new SleepInfoDaoUtils(AppApplication.instance).saveAll(Arrays.asList(new SleepInfoBean(null, "2030-01-15", 0, 95, 240, 0, 0)));
        startMain(true);

        EventBus.getDefault().post(new BaseEvent<>(93));
        // The wait ends once the server records 2030-01-15, the newest stored day, as the last
        // sync date.
        AppRun.waitFor(() -> lastSync().startsWith("2030-01-15"));
        JsonObject night = uploads().get(0).getAsJsonObject().getAsJsonArray("dailySleepList").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(95, 240), Arrays.asList(night.get("deepDuration").getAsInt(), night.get("lightDuration").getAsInt()));
        // The step list is searched by date, since the test does not rely on its order.
        JsonObject day = java.util.stream.StreamSupport.stream(uploads().get(0).getAsJsonObject().getAsJsonArray("dailyStepList").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(d -> "2030-01-15".equals(d.get("dateTime").getAsString())).findFirst().get();
        assertEquals(Arrays.asList(210.0, 4.0), Arrays.asList(day.get("calories").getAsDouble(), day.get("distance").getAsDouble()));
        // The user's stepCount takes the newest day's 6500.
        assertEquals(6500, user().get("stepCount").getAsInt());
        assertTrue(stepDays().contains(new HashSet<>(Arrays.asList("2030-01-10", "2030-01-15"))));

        // With 2030-01-15 as the last sync, adding 2030-01-16 and posting 93 again must upload the
        // 15th and 16th but not the 10th. Days from the sync date on are sent, that date included.
        steps.saveAll(Arrays.asList(new SportsInfoBean(null, "2030-01-16", 800, 0.5, 30.0, new ArrayList<>())));
        EventBus.getDefault().post(new BaseEvent<>(93));
        AppRun.waitFor(() -> lastSync().startsWith("2030-01-16"));
        assertEquals(800, user().get("stepCount").getAsInt());
        // every upload of this round (other Home tabs still subscribed may send too) leaves out the day before the last sync
        List<Set<String>> second = new ArrayList<>();
        // Only uploads of this round contain 2030-01-16, which tells them apart from the first
        // round's.
        for (Set<String> days : stepDays()) {
            if (days.contains("2030-01-16")) {
                second.add(days);
                assertFalse(days.toString(), days.contains("2030-01-10"));
            }
        }
        assertTrue(stepDays().toString(), second.contains(new HashSet<>(Arrays.asList("2030-01-15", "2030-01-16"))));
    }

    /** The days of each upload's dailyStepList (rows stamped with the stored user id). */
    private static List<Set<String>> stepDays() {
        List<Set<String>> out = new ArrayList<>();
        for (JsonElement up : uploads()) {
            Set<String> days = new HashSet<>();
            if (up.getAsJsonObject().has("dailyStepList")) {
                for (JsonElement d : up.getAsJsonObject().getAsJsonArray("dailyStepList")) {
                    // Every step row must carry user id 1001, the id startMain stores for
                    // logged-in runs.
                    assertEquals(1001, d.getAsJsonObject().get("userId").getAsInt());
                    days.add(d.getAsJsonObject().get("dateTime").getAsString());
                }
            }
            // An upload without a step list still adds an empty set, so the list has one entry per
            // upload.
            out.add(days);
        }
        return out;
    }

    private static String lastSync() {
        JsonObject u = user();
        // Empty when the user has no sync date yet, so the startsWith waits above stay false until
        // one is stored.
        return u.has("lastSyncDate") ? u.get("lastSyncDate").getAsString() : "";
    }

    private static JsonObject user() {
        // The seed user's record, read from the server by phone number.
        return JsonParser.parseString(server.user("13800000000")).getAsJsonObject();
    }

    private static com.google.android.material.tabs.TabLayout tabs(HealthServiceFragment f) {
        return f.getView().findViewById(R.id.mTabLayout);
    }

    private static JsonArray uploads() {
        return JsonParser.parseString(server.table("dailyUploads")).getAsJsonArray();
    }

    private static int count(String path) {
        int n = 0;
        for (String r : server.requests()) {
            if (r.endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** Like AppRun.waitFor, but the app clock runs near real time, so a delayed post does not outrun a network answer. */
    private static void slowWaitFor(java.util.function.BooleanSupplier condition) {
        // Gives up after 20 seconds of wall time.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each round advances the looper 10 ms and sleeps 10 ms, so posted delays expire at
            // about the pace real network answers arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Activity startMain(boolean loggedIn) {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        if (loggedIn) {
            // Logged-in runs store the seed login and user id 1001 before the splash starts.
            AppRun.loginAsSeedUser();
            SpUtils.put(AppApplication.instance, "userID", 1001);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = AppRun.started();
        // Kept in the field so closeMain can destroy this activity after the test.
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        Activity main = mainController.get();
        // Waits for a goods name from the server's data, so Home's first loads are in before the
        // test goes on.
        AppRun.waitFor(() -> AppRun.visibleTexts(main.getWindow().getDecorView()).contains("青少年体态评估套餐"));
        return main;
    }
}
