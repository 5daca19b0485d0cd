/*
 * Reaches the Health Service tab by tapping its radio button in MainActivity. It checks the
 * goods-type tabs, the per-type pages, opening a goods item, opening search, and paging of the
 * recommend list against the local server. Helpers look everything up through
 * HealthServiceFragment.instance: tabs() gives its TabLayout, page(i) the list fragment the
 * ViewPager's adapter holds at position i once that fragment has a view, and list() that page's
 * RecyclerView. count() tallies requests for appGoodsInfo/listRecommend in the server's log, so a
 * test can tell that a load-more or refresh reached the server. Since loading is asynchronous,
 * every check on server data sits behind AppRun.waitFor.
 */
package com.ixrorio.tiyu.mvp.healthService.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.search.activity.SearchRecordActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The Health Service tab (MainActivity tab 1): a tab and a paged goods list per goods type. */
@RunWith(RobolectricTestRunner.class)
public class HealthServiceFragmentTest {

    /**
     * Kept so the tests can read the server's request log and base URL.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    /** "全部" then the server's active types; each page lists its type's goods; a goods opens its H5 detail page; the search box opens the search. */
    @Before
    public void rearmClicks() {
        AppRun.allowTap();
    }

    @After
    public void runPendingPosts() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsPerGoodsTypeListTheirGoods() throws InterruptedException {
        MainActivity main = startMain();
        main.findViewById(2131362521).performClick();   // mService_RB
        AppRun.waitFor(() -> HealthServiceFragment.instance != null && HealthServiceFragment.instance.getView() != null
                && tabs().getTabCount() > 0);
        TabLayout tabs = tabs();
        assertEquals(Arrays.asList("全部", "体质测评", "运动课程", "运动装备", "健康筛查"), tabNames(tabs));

        ServiceRecommendListFragment all = page(0);
        // Position 0 is the 全部 page, which lists 11 goods from the server.
        AppRun.waitFor(() -> list(all).getAdapter().getItemCount() == 11);

        tabs.getTabAt(3).select();   // 运动装备: serviceClass 3
        ServiceRecommendListFragment gear = page(3);
        // The gear page fills only after its own request returns, so the wait covers both its view
        // and a non-empty list.
        AppRun.waitFor(() -> gear.getView() != null && list(gear).getAdapter().getItemCount() > 0);
        // RecyclerView creates item views only during layout, so the list is laid out before its
        // texts and view holders are read.
        layout(list(gear));
        List<String> texts = AppRun.visibleTexts(list(gear));
        assertEquals(3, list(gear).getAdapter().getItemCount());
        assertTrue(texts.containsAll(Arrays.asList("智能运动手表 GTS5", "运动护膝", "专业计数跳绳")));
        assertFalse(texts.contains("运动水杯"));   // off sale

        // Position 0 holds goods 5, so the detail URL must end in goodsDetails?id=5.
        list(gear).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceGoodsDetailsH5Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("KEY_GOODS_ID", 0));
        assertTrue(detail.getStringExtra("KEY_URL").startsWith(server.baseUrl().replaceAll("/+$", "")));
        assertTrue(detail.getStringExtra("KEY_URL").endsWith("goodsDetails?id=5"));

        Thread.sleep(900);   // the tab's 800 ms double-tap guard reads the real clock
        // Moves the looper clock forward a second too, so delays posted in scheduler time also
        // expire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HealthServiceFragment.instance.getView().findViewById(R.id.tv_search_goods).performClick();
        assertEquals(SearchRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Ends the activity so it is not left running while the next test builds its own.
        main.finish();
    }

    /** Paging: load more asks the server for the next page; once a page comes back empty the list stops paging; pull-to-refresh starts again from page 1 without repeats. */
    @Test
    public void pagingStopsWhenTheServerHasNoMoreAndRefreshStartsOver() {
        MainActivity main = startMain();
        main.findViewById(2131362521).performClick();
        AppRun.waitFor(() -> HealthServiceFragment.instance != null && HealthServiceFragment.instance.getView() != null
                && tabs().getTabCount() > 0);
        ServiceRecommendListFragment all = page(0);
        // idle(all) makes sure the first load has settled back to the None state; otherwise the
        // layout would refuse the autoLoadMore below.
        AppRun.waitFor(() -> list(all).getAdapter().getItemCount() == 11 && idle(all));

        // Taken before the load, so the wait can tell that a new listRecommend request has gone
        // out.
        int before = count();
        assertTrue(all.refreshLayout.autoLoadMore());
        AppRun.waitFor(() -> count() > before && idle(all));
        // The next page adds nothing, so the count stays at 11.
        assertEquals(11, list(all).getAdapter().getItemCount());
        // After an empty page the layout is marked as having no more data, so autoLoadMore now
        // returns false.
        assertFalse("no page after the last", all.refreshLayout.autoLoadMore());

        int beforeRefresh = count();
        assertTrue(all.refreshLayout.autoRefresh());
        AppRun.waitFor(() -> count() > beforeRefresh && idle(all));
        // A refresh replaces the list with page 1 again, still 11 items rather than 22, and clears
        // the no-more-data mark, so paging works again.
        assertEquals(11, list(all).getAdapter().getItemCount());
        assertTrue("paging again after a refresh", all.refreshLayout.autoLoadMore());
        main.finish();
    }

    /**
     * RefreshState.None means no refresh or load-more is running.
     */
    private static boolean idle(ServiceRecommendListFragment f) {
        return f.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
    }

    private static TabLayout tabs() {
        return HealthServiceFragment.instance.getView().findViewById(R.id.mTabLayout);
    }

    /**
     * The match goes through a one-element array because the lambda cannot assign a local
     * variable. It compares by identity with getItem(i), so only the fragment the adapter gives
     * for that position is accepted, and only once its view exists.
     */
    private static ServiceRecommendListFragment page(int i) {
        ViewPager pager = HealthServiceFragment.instance.getView().findViewById(R.id.mViewpager);
        ServiceRecommendListFragment[] f = new ServiceRecommendListFragment[1];
        AppRun.waitFor(() -> {
            for (Fragment c : HealthServiceFragment.instance.getChildFragmentManager().getFragments()) {
                if (c instanceof ServiceRecommendListFragment && c.getView() != null
                        && pager.getAdapter() != null && c == ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)) {
                    f[0] = (ServiceRecommendListFragment) c;
                    return true;
                }
            }
            return false;
        });
        return f[0];
    }

    private static RecyclerView list(ServiceRecommendListFragment f) {
        return f.rv_service_recommend;
    }

    private static void layout(View v) {
        // Exactly 1080 px wide with unbounded height, so every item gets measured.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static List<String> tabNames(TabLayout tabs) {
        String[] names = new String[tabs.getTabCount()];
        for (int i = 0; i < names.length; i++) {
            // Each tab uses a custom view, so its name is read from tv_goods_type rather than from
            // the tab's own text.
            names[i] = ((android.widget.TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_goods_type)).getText().toString();
        }
        return Arrays.asList(names);
    }

    private static int count() {
        int n = 0;
        for (String r : server.requests()) {
            // Matched with endsWith, so only this path counts, whatever comes before it in the
            // logged request.
            if (r.endsWith("appGoodsInfo/listRecommend")) {
                n++;
            }
        }
        return n;
    }

    private static MainActivity startMain() {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = AppRun.started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for a goods name from the Home tab's data, so the first server loads are in before
        // the test taps anything.
        AppRun.waitFor(() -> AppRun.visibleTexts(main.getWindow().getDecorView()).contains("青少年体态评估套餐"));
        return main;
    }
}
