/*
 * Drives the message screens under Robolectric against a local server that is fetched once for the
 * class, and checks both the views and the server's JSON tables. Before each test the tap guard is
 * released and the seed user is logged in as user 1001. Server requests finish asynchronously, so
 * assertions on server state poll through AppRun.waitFor. Helpers run the main looper and force a
 * layout so RecyclerView rows exist, find the n-th view of a type in the tree, and pick a list row
 * by its visible text. Confirmations go through the most recently shown dialog.
 */
package com.ixrorio.tiyu.mvp.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.UMPushExtraBean;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.history.PushMessageHelper;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.ExercisePrescriptionListActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyOfflineServiceListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.SpUtils;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Message centre, notice settings, push click and push registration. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * Static and set once in startServer, so every test reads and changes the same server object's
     * tables.
     */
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

    @Before
    public void login() {
        // Other tests rely on this being false; umengRegistersAfterPrivacyAgreement sets it back
        // to true to bring up the first-run privacy dialog on the splash.
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        // Written after loginAsSeedUser so 1001 holds whatever that call stores; unread("1001")
        // and the server rows use the same id in string form.
        SpUtils.put(AppApplication.instance, "userID", 1001);
    }

    /**
     * Counts this user's rows in the server's messages table whose readType is anything but "1".
     * Both fields are read with getAsString, so JSON numbers match as text. For example, rows for
     * 1001 with readType 0, 1 and 0 give 2.
     */
    private static int unread(String userId) {
        int n = 0;
        for (JsonElement e : JsonParser.parseString(server.table("messages")).getAsJsonArray()) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())
                    && !"1".equals(e.getAsJsonObject().get("readType").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static void settle(Activity a) {
        // Advancing the looper clock by a second runs delayed UI work, such as adapter updates
        // posted after a response, before the forced layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = a.getWindow().getDecorView();
        // A fixed 1080x4000 exact measure and layout makes the RecyclerViews create child rows,
        // which they don't do in an unmeasured window.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        // Layout can post more work, so the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the index-th view of the type in depth-first pre-order, counting from 0, or null
     * when there are fewer matches. seen is a one-element array so every recursive call shares one
     * counter.
     */
    private static <T extends View> T find(View root, Class<T> type, int index) {
        int[] seen = {0};
        return type.cast(find(root, type, index, seen));
    }

    private static View find(View v, Class<?> type, int index, int[] seen) {
        // The counter moves only on a match, and the post-increment compares the old count, so
        // index 0 returns the first match and index 1 the second.
        if (type.isInstance(v) && seen[0]++ == index) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, index, seen);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Lays out the list at 1080x3000 so its adapter binds rows, then returns the first attached
     * child whose visible texts include the title. When no row has it, the test fails and the
     * message lists what the list shows.
     */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (AppRun.visibleTexts(c).contains(title)) {
                return c;
            }
        }
        throw new AssertionError("no row " + title + " in " + AppRun.visibleTexts(list));
    }

    private static void confirmLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // The fixed id is the dialog button that every caller uses to accept the prompt; idling
        // afterwards runs the work the click posts.
        d.findViewById(2131361927).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service list shows the server's messages, a tap routes by type and marks read; exercise alerts come from the DB; clear unread. */
    @Test
    public void messageCentreListsRoutesMarksReadAndClearsUnread() {
        // A local alert with id 7001 is seeded unread so the second list has a row. It is removed
        // with clearAll at the end so later tests don't see it.
        MessageListManager dao = new MessageListManager(AppApplication.instance);
        MessageListBean alert = new MessageListBean();
        alert.setId(7001L);
        alert.setTitle("久坐提醒");
        alert.setContent("您已久坐1小时");
        alert.setStatus(0);
        alert.setReadFlag(0);
        alert.setMessageType(1);
        alert.setCreateTime("2024-05-01 10:00:00");
        dao.insert(alert);

        Activity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView[] lists = new RecyclerView[2];
        // Each poll settles the screen again. The first RecyclerView in tree order holds the
        // server's service messages and the second holds the DB alerts. The wait ends once the
        // first list reports 3 items.
        AppRun.waitFor(() -> {
            settle(a);
            lists[0] = find(a.getWindow().getDecorView(), RecyclerView.class, 0);
            lists[1] = find(a.getWindow().getDecorView(), RecyclerView.class, 1);
            return lists[0] != null && lists[0].getAdapter().getItemCount() == 3;
        });
        row(lists[0], "预约提醒");
        row(lists[1], "久坐提醒");
        View reportRow = row(lists[0], "报告已出");
        // A visible red_dot marks an unread row and GONE marks a read one.
        assertEquals(View.VISIBLE, reportRow.findViewById(R.id.red_dot).getVisibility());
        assertEquals(View.GONE, row(lists[0], "发货通知").findViewById(R.id.red_dot).getVisibility());

        // Taken before the tap so the check stays relative to whatever unread rows the seed data
        // holds.
        int before = unread("1001");
        reportRow.findViewById(R.id.container_ll).performClick();
        // The tap routes this message to the prescription list and passes the message's service
        // id, 501, as the serviceIdKey extra.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExercisePrescriptionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra(MyOfflineServiceListActivity.serviceIdKey, -1));
        // Marking as read reaches the server asynchronously; the count must drop by exactly one.
        AppRun.waitFor(() -> unread("1001") == before - 1);
        // Settling again lets the adapter rebind before the dot is read.
        settle(a);
        assertEquals(View.GONE, row(lists[0], "报告已出").findViewById(R.id.red_dot).getVisibility());

        // A DB alert routes to device management instead and is marked by setting its local status
        // to 1; no server call is involved.
        row(lists[1], "久坐提醒").findViewById(R.id.container_ll).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceManageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, (int) dao.loadById(7001L).getStatus());

        // Clear-unread asks for confirmation first. After that the server count for 1001 reaches 0
        // and the remaining dots go.
        a.findViewById(R.id.tv_clear_unread).performClick();
        confirmLatestDialog();
        AppRun.waitFor(() -> unread("1001") == 0);
        settle(a);
        assertEquals(View.GONE, row(lists[0], "预约提醒").findViewById(R.id.red_dot).getVisibility());
        dao.clearAll();
    }

    /** Clearing the list empties the local alerts and the user's messages on the server, and the open lists reload. */
    @Test
    public void noticeSettingsClearListLocallyAndOnServer() {
        MessageListManager dao = new MessageListManager(AppApplication.instance);
        MessageListBean alert = new MessageListBean();
        alert.setId(7002L);
        alert.setTitle("喝水提醒");
        alert.setStatus(0);
        alert.setCreateTime("2024-05-01 11:00:00");
        dao.insert(alert);
        SpUtils.put(AppApplication.instance, "token", server.tokenFor("13800000001"));
        SpUtils.put(AppApplication.instance, "userID", 1002);
        // The total minus one, so the test assumes user 1002 owns exactly one server message;
        // waiting for this size shows exactly that row was deleted.
        int others = JsonParser.parseString(server.table("messages")).getAsJsonArray().size() - 1;
        Activity a = Robolectric.buildActivity(MessageNoticeSettingActivity.class).setup().get();
        settle(a);
        a.findViewById(R.id.tv_clear_list).performClick();
        confirmLatestDialog();
        AppRun.waitFor(() -> JsonParser.parseString(server.table("messages")).getAsJsonArray().size() == others);
        // No quoted "1002" is left anywhere in the table's JSON.
        assertFalse(server.table("messages").contains("\"1002\""));
        assertTrue(dao.loadAll().isEmpty());
    }

    /** A clicked push opens MainActivity with the parsed extra and the screen its type names. */
    @Test
    public void pushClickParsesExtraAndRoutesThroughMain() {
        // Push payload in the shape the click activity gets in its "body" extra. The extra fields
        // are strings, and messageType 3 selects the offline service list.
        String body = "{\"msg_id\":\"uA1\",\"display_type\":\"notification\",\"body\":{\"title\":\"服务提醒\",\"text\":\"到店\"},"
                + "\"extra\":{\"messageType\":\"3\",\"userServicerInfoId\":\"42\",\"storeId\":\"9\",\"msgId\":\"801\"}}";
        Activity a = Robolectric.buildActivity(MfrMessageActivity.class,
                new Intent().putExtra("body", body)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops intents in start order, so the routed screen is started
        // first and MainActivity second.
        Intent routed = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOfflineServiceListActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(42, routed.getIntExtra(MyOfflineServiceListActivity.serviceIdKey, -1));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        UMPushExtraBean bean = (UMPushExtraBean) main.getSerializableExtra("KEY_UM_PUSH_EXTRA_BEAN");
        assertEquals("3", bean.getMessageType());
        assertEquals("42", bean.getUserServicerInfoId());
        // The extra has no serviceProviderId and the bean reports "0", so storeId does not feed
        // that field.
        assertEquals("0", bean.getServiceProviderId());
        assertTrue(a.isFinishing());
    }

    /** Rule: push routing by message type (2 prescriptions, 3/4 offline services, 5 service details, 6 and unknown nothing). */
    @Test
    public void pushRoutingByType() {
        // A plain Activity is enough as host because dispatchPushMessage only starts activities
        // from the context it is given.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] cases = {
                {"2", ExercisePrescriptionListActivity.class.getName()},
                {"4", MyOfflineServiceListActivity.class.getName()},
                {"5", MyServiceDetailsActivity.class.getName()},
                {"6", null},
                {"9", null}};
        // A null expectation means nothing was started. Each intent is popped as it is checked, so
        // nothing from one case reaches the next.
        for (String[] c : cases) {
            UMPushExtraBean bean = new UMPushExtraBean();
            bean.setMessageType(c[0]);
            bean.setUserServicerInfoId("5");
            PushMessageHelper.dispatchPushMessage(host, bean);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals("type " + c[0], c[1], next == null ? null : next.getComponent().getClassName());
        }
    }

    /** Umeng registers for push only once the privacy agreement is accepted on the splash; the Huawei channel on the next start after it. */
    @Test
    public void umengRegistersAfterPrivacyAgreement() {
        // Setting the first-run flag brings back the privacy dialog on the splash.
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Before agreement there is no push registration id and HuaWeiRegister has not been
        // registered with the application.
        assertNull(PushAgent.getInstance(AppApplication.instance).getRegistrationId());
        assertNotSame(AppApplication.instance, HuaWeiRegister.getRegistered());
        confirmLatestDialog();
        AppRun.waitFor(() -> PushAgent.getInstance(AppApplication.instance).getRegistrationId() != null);
        // After agreement a registration id of 44 characters appears and the splash closes itself.
        assertEquals(44, PushAgent.getInstance(AppApplication.instance).getRegistrationId().length());
        assertTrue(splash.isFinishing());
        // onCreate is called on the existing application instance to replay startup, which now
        // takes the HuaWeiRegister path.
        AppApplication.instance.onCreate(); // the next start reads the stored agreement
        assertSame(AppApplication.instance, HuaWeiRegister.getRegistered());
    }
}
