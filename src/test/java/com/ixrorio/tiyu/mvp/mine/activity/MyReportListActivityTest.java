/*
 * Tests the report list against the local server's enroll/listReport. login writes a server-issued
 * token, phone and id into preferences, so one call switches users. open starts the screen through
 * its own start method from a bare host activity and builds it from the recorded intent. listCalls
 * counts list requests in the server's log, so paging is judged by how many requests were made,
 * and rows lays out the RecyclerView so its children exist.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.http.UrlConstants;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My reports", started as the Home tab's report icon starts it, on the local server's enroll/listReport. */
@RunWith(RobolectricTestRunner.class)
public class MyReportListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static void login(String phone, int id) {
        // The token comes from the server for this phone, and it is written together with the
        // phone and id so that switching from 1001 to 1002 in the paging test changes every value
        // at once.
        SpUtils.put(AppApplication.instance, "token", AppRun.server().tokenFor(phone));
        SpUtils.put(AppApplication.instance, "userPhone", phone);
        SpUtils.put(AppApplication.instance, "userID", id);
    }

    private static Activity open() {
        // Starting from a throwaway host lets started() return the exact intent the app's start
        // method builds.
        MyReportListActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        return Robolectric.buildActivity(MyReportListActivity.class, started()).setup().get();
    }

    private static long listCalls() {
        // Counts logged requests ending in /enroll/listReport; callers compare against a count
        // taken earlier rather than an absolute number.
        return AppRun.server().requests().stream().filter(r -> r.endsWith("/enroll/listReport")).count();
    }

    private static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        // measure(0, 0) passes unspecified size in both directions, and the layout then places the
        // rows in a 1080 by 1920 box.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Newest report first; a sight report opens the sight page with query keys, a detection report the analysis page with JSON. */
    @Test
    public void listsTheUsersReportsAndOpensEachOnItsPage() {
        login("13800000000", 1001);
        Activity a = open();
        View decor = a.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.visibleTexts(decor).contains("2023秋季视力筛查"));
        // The index order in the visible texts is the display order, so the 2024 report must
        // appear above the 2023 one.
        assertTrue(AppRun.visibleTexts(decor).indexOf("2024春季体质测评") < AppRun.visibleTexts(decor).indexOf("2023秋季视力筛查"));

        RecyclerView rv = rows(a);
        // Row 0 is the sight report: its URL must start with sightReportUrl followed by type=2,
        // source=1, id=301 and createBy=1001.
        rv.getChildAt(0).findViewById(R.id.tvSeeReport).performClick();
        String sight = started().getStringExtra("KEY_URL");
        assertTrue(sight, sight.startsWith(UrlConstants.sightReportUrl + "type=2&source=1&id=301&createBy=1001"));

        // Row 1 opens the fixed analysis URL and passes the report as JSON in KEY_PARAM,
        // containing source "2" and id 302.
        rv.getChildAt(1).findViewById(R.id.tvSeeReport).performClick();
        Intent motion = started();
        assertEquals(UrlConstants.motionAnalysisReportUrl, motion.getStringExtra("KEY_URL"));
        assertTrue(motion.getStringExtra("KEY_PARAM").contains("\"source\":\"2\"") && motion.getStringExtra("KEY_PARAM").contains("\"id\":302"));
    }

    /** Loading past the last page asks the server once more, keeps the rows and stops paging; no reports shows the empty view. */
    @Test
    public void pagingStopsAtTheLastPageAndAnEmptyListShowsTheEmptyView() {
        login("13800000000", 1001);
        Activity a = open();
        AppRun.waitFor(() -> AppRun.visibleTexts(a.getWindow().getDecorView()).contains("2023秋季视力筛查"));
        long before = listCalls();
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first autoLoadMore starts a load and sends one more list request. Once the layout is
        // idle again, a second call returns false because paging has stopped, and the adapter
        // still holds the same 2 rows.
        assertTrue(refresh.autoLoadMore());
        AppRun.waitFor(() -> listCalls() == before + 1);
        AppRun.waitFor(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        assertEquals(2, rows(a).getAdapter().getItemCount());

        // User 1002 has no reports: the new screen sends its own list request and shows a single
        // child without tvSeeReport, and loading more is refused.
        login("13800000001", 1002);
        Activity empty = open();
        AppRun.waitFor(() -> listCalls() == before + 2);
        AppRun.waitFor(() -> rows(empty).getChildCount() == 1 && rows(empty).findViewById(R.id.tvSeeReport) == null);
        SmartRefreshLayout emptyRefresh = empty.findViewById(R.id.refreshLayout);
        AppRun.waitFor(() -> emptyRefresh.getState() == RefreshState.None);
        assertFalse(emptyRefresh.autoLoadMore());
    }
}
