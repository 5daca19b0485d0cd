/*
 * Tests the sports ranking list, the organisation change screen and the join screen against the
 * stub server. loginAs() signs a seeded user in by writing the token and user fields through
 * SpUtils. joined() checks server side effects by parsing the server's rankJoins table as JSON.
 * Screens opened with open() are kept in started and destroyed after each test. Taps are spaced
 * with pause() because the app's click guard counts wall-clock milliseconds. settle() runs the
 * main looper and lays out a view tree at 1080 by 4000, so list rows exist to be read. Popups and
 * dialogs are reached through Robolectric's latest-popup and latest-dialog shadows.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.weight.pop.ChangeGroupListPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Sports ranking, change organisation, join ranking. */
@RunWith(RobolectricTestRunner.class)
public class SportsRankTest {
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

    /**
     * An instance field, so JUnit's fresh instance for each test starts with an empty list; only
     * screens built by open() are added.
     */
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** A test's ranking screens close with it, so the organisation events of a later test reach none of them. */
    @org.junit.After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // Each recorded screen goes through pause, stop and destroy, so a later test's events
            // reach none of them.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Stores the four fields a signed-in session needs; the token is the one the stub server gives
     * for this phone, so its requests count as that user's.
     */
    private static void loginAs(String phone, int userId) {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        SpUtils.put(AppApplication.instance, "token", server.tokenFor(phone));
        SpUtils.put(AppApplication.instance, "userPhone", phone);
        SpUtils.put(AppApplication.instance, "userID", userId);
    }

    private static boolean joined(int userId, int sponsorId) {
        // The table is a JSON array of objects with userId and sponsorId; this returns true on the
        // first row matching both.
        for (JsonElement e : JsonParser.parseString(server.table("rankJoins")).getAsJsonArray()) {
            JsonObject j = e.getAsJsonObject();
            if (j.get("userId").getAsInt() == userId && j.get("sponsorId").getAsInt() == sponsorId) {
                return true;
            }
        }
        return false;
    }

    /** The app's click guard counts real milliseconds: wait past it before the next tap. */
    private static void pause() {
        try {
            // 850 ms of real time gets past the guard; the following second of app time then runs
            // anything the last tap scheduled.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void settle(Activity a) {
        settle(a.getWindow().getDecorView());
    }

    private static void settle(View decor) {
        // Runs queued work first so new data is bound, then measures and lays out the tree
        // exactly, so recycler views create a child for each row that fits; the last idle runs
        // what the layout posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long rankRequests() {
        // Log entries have the form "METHOD path", so this counts exact matches of the ranking
        // page call only.
        return server.requests().stream().filter("POST /api/sportRanking/listByPage"::equals).count();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirmLatestDialog() {
        // The dialog must exist; this taps the view with the id used here to go ahead, then runs
        // what the tap posted.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(2131361927).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list shows the sponsor's ranking and the user's rank; another organisation is picked; quitting leaves the ranking on the server. */
    @Test
    public void rankListSwitchesOrganisationAndQuits() {
        loginAs("13800000001", 1002);
        Activity a = open(SportsRankListActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Settles inside the condition, because each poll needs a fresh layout before rows and
        // labels can be read.
        AppRun.waitFor(() -> {
            settle(a);
            return AppRun.visibleTexts(list).contains("王大力") && "阳光小学".equals(text(a, R.id.tv_org_name));
        });
        assertTrue(AppRun.visibleTexts(list).contains("李小红"));
        // The signed-in user's place in the first organisation's ranking.
        assertEquals("2", text(a, R.id.tv_ranking_num));
        assertEquals("8650步", text(a, R.id.tv_join_rank_status));

        pause();
        a.findViewById(R.id.rl_option).performClick();
        // The options popup; its quit label is checked first, so the item tapped next is in the
        // same popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("退出排行", ((TextView) pop.getContentView().findViewById(R.id.layout_tv)).getText().toString());
        pop.getContentView().findViewById(R.id.ll_change_organization).performClick();
        Intent change = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangeOrganizationListActivity.class.getName(), change.getComponent().getClassName());
        // Robolectric only records a start, so the test builds the organisation screen itself from
        // the recorded intent.
        Activity orgs = Robolectric.buildActivity(ChangeOrganizationListActivity.class, change).setup().get();
        RecyclerView orgList = orgs.findViewById(R.id.rv_list);
        AppRun.waitFor(() -> {
            settle(orgs);
            return orgList.getChildCount() == 2;
        });
        // The second of the two organisation rows.
        View club = orgList.getChildAt(1);
        assertTrue(AppRun.visibleTexts(club).contains("学到体育跳绳俱乐部"));
        club.findViewById(R.id.rl_main).performClick();
        // Picking finishes the organisation screen; the list screen still open learns of the pick,
        // as the reload below shows.
        assertTrue(orgs.isFinishing());
        AppRun.waitFor(() -> {
            settle(a);
            // The reload for the new organisation drops one name and keeps the other.
            return "学到体育跳绳俱乐部".equals(text(a, R.id.tv_org_name)) && !AppRun.visibleTexts(list).contains("王大力")
                    && AppRun.visibleTexts(list).contains("李小红");
        });
        // In the new organisation the same user ranks first.
        assertEquals("1", text(a, R.id.tv_ranking_num));

        pause();
        a.findViewById(R.id.rl_option).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This item bears the quit label checked earlier.
        pop.getContentView().findViewById(R.id.ll_add_organization).performClick();
        confirmLatestDialog();
        // After the confirm, the join to sponsor 2 is gone on the server and the status label
        // turns back to the join prompt.
        AppRun.waitFor(() -> !joined(1002, 2) && "加入排行".equals(text(a, R.id.tv_join_rank_status)));
        // The join to sponsor 1 stays, so quitting leaves only the current organisation.
        assertTrue(joined(1002, 1));
        // The rank number is hidden once the user is out of this ranking.
        assertEquals(View.GONE, a.findViewById(R.id.tv_ranking_num).getVisibility());
    }

    /** Team switch: the sponsor's teams from the server fill the team popup; picking one reloads the ranking for that team only. */
    @Test
    public void rankListSwitchesTeam() {
        loginAs("13800000001", 1002);
        Activity a = open(SportsRankListActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        AppRun.waitFor(() -> {
            settle(a);
            return AppRun.visibleTexts(list).containsAll(java.util.Arrays.asList("王大力", "李小红"))
                    && server.requests().contains("GET /api/team/listBySponsorId/1");
        });

        pause();
        // On this screen the view with id iv_back opens the team popup.
        a.findViewById(R.id.iv_back).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof ChangeGroupListPopWindow && pop.isShowing());
        RecyclerView teams = pop.getContentView().findViewById(R.id.rv_list);
        AppRun.waitFor(() -> {
            // The popup is not part of the activity's window, so its own content view is laid out.
            settle(pop.getContentView());
            return teams.getChildCount() == 2;
        });
        assertTrue(AppRun.visibleTexts(teams.getChildAt(0)).contains("三年级一班"));
        assertTrue(AppRun.visibleTexts(teams.getChildAt(1)).contains("三年级二班"));
        teams.getChildAt(1).findViewById(R.id.rl_main).performClick();
        // Picking a team closes the popup and sets the group label at once; the list reloads
        // afterwards.
        assertFalse(pop.isShowing());
        assertEquals("三年级二班", text(a, R.id.tv_group_name));
        AppRun.waitFor(() -> {
            settle(a);
            return !AppRun.visibleTexts(list).contains("李小红") && AppRun.visibleTexts(list).contains("王大力");
        });

        // I2 after a team switch: the organisation picked again comes whole, not for the old team
        pause();
        a.findViewById(R.id.rl_option).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_change_organization).performClick();
        // The organisation screen is built straight from the intent the options item started.
        Activity orgs = Robolectric.buildActivity(ChangeOrganizationListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView orgList = orgs.findViewById(R.id.rv_list);
        AppRun.waitFor(() -> {
            settle(orgs);
            return orgList.getChildCount() == 2;
        });
        assertTrue(AppRun.visibleTexts(orgList.getChildAt(0)).contains("阳光小学"));
        // Takes the count before the pick, so the wait below needs a ranking request made after
        // it.
        long asked = rankRequests();
        orgList.getChildAt(0).findViewById(R.id.rl_main).performClick();
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        AppRun.waitFor(() -> {                        // the reload the pick starts has come back
            settle(a);
            // Waits until a new ranking request was made, the pull-to-refresh is idle, no loading
            // dialog shows, and both names are back: the whole organisation, not the old team.
            return rankRequests() > asked && refresh.getState() == RefreshState.None && !ShadowDialog.getLatestDialog().isShowing()
                    && AppRun.visibleTexts(list).containsAll(java.util.Arrays.asList("王大力", "李小红"));
        });
        // The group label falls back to its prompt once the team is dropped.
        assertEquals("请选择团体", text(a, R.id.tv_group_name));
    }

    /** Join needs the agreement ticked, is refused (sync dialog) while sport-data sync is off, and joins on the server when it is on. */
    @Test
    public void joinNeedsAgreementAndDataSync() {
        loginAs("13800000000", 1001);
        Activity a = Robolectric.buildActivity(JoinSportsRankActivity.class).setup().get();
        // The extras are put on the intent after setup, so only code that reads the intent later
        // sees them.
        a.getIntent().putExtra(JoinSportsRankActivity.sponsorIdKey, 2).putExtra(JoinSportsRankActivity.sponsorNameKey, "学到体育跳绳俱乐部");
        int before = server.requests().size();
        pause();
        a.findViewById(R.id.btn_join).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without the agreement ticked, the tap makes no user lookup request.
        assertFalse(server.requests().subList(before, server.requests().size()).contains("POST /api/user/getById"));

        pause();
        a.findViewById(R.id.btn_check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Whatever dialog is latest after ticking is kept, so the wait below needs a new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        pause();
        a.findViewById(R.id.btn_join).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加入运动排行，需同步您的运动数据，请开启数据同步。"));
        // The refusal leaves the server without a join and the screen open.
        assertFalse(joined(1001, 2));
        assertFalse(a.isFinishing());

        // Another seeded user, for whom the server lets the join through, as the wait below
        // checks.
        loginAs("13800000002", 1003);
        pause();
        a.findViewById(R.id.btn_join).performClick();
        // Joining sponsor 2 is recorded on the server and the screen closes itself.
        AppRun.waitFor(() -> joined(1003, 2) && a.isFinishing());
    }
}
