/*
 * Walks the service screens as the app starts them: each screen's own start or launch method is
 * called on a bare host() activity, and the screen is built from the recorded intent. row() and
 * progress() read the server's tables to check each booking, change, cancellation and arrival. The
 * first test uses service 501 and its configure row 602. The others buy goods 12 over HTTP and
 * mark the order paid, each getting a fresh service. book() holds the common appointment steps:
 * open the time screen, confirm the picker's time, submit, and wait for the screen to close.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.ixrorio.tiyu.stubserver.WeChatPayNotice;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My services, their details, offline services and the appointment screen, started as the app starts them, on the local server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * The raw view id clicked to confirm each dialog in these tests.
     */
    private static final int CONFIRM = 2131361927;

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * userID is read from the server's record for the phone, so each phone gets its own id without
     * it being written into the test.
     */
    private static void login(String phone) {
        SpUtils.put(AppApplication.instance, "token", AppRun.server().tokenFor(phone));
        SpUtils.put(AppApplication.instance, "userPhone", phone);
        SpUtils.put(AppApplication.instance, "userID", JsonParser.parseString(AppRun.server().user(phone)).getAsJsonObject().get("id").getAsInt());
    }

    /** The user buys the offline weight-loss camp (goods 12) and WeChat's notice marks it paid: a fresh service of its own. */
    private static int[] buyOfflineService(String phone) throws Exception {
        // Posts createOrder directly to the server with the user's token, outside the UI; trailing
        // slashes are stripped from baseUrl so the joined path has a single slash.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl().replaceAll("/+$", "") + "/api/appDerivativeGoodsOrder/createOrder").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", AppRun.server().tokenFor(phone));
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"goodsInfoId\":12}".getBytes(StandardCharsets.UTF_8));
        }
        // The order number is read from the reply's data object and used to find the rows the
        // payment creates.
        String orderNo;
        try (InputStream in = c.getInputStream()) {
            orderNo = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("orderNo").getAsString();
        }
        // Marking the order paid must succeed; it creates the userServices row found by orderNo
        // and the configureServices row linked to it by userServicerInfoId, and the pair of their
        // ids is returned.
        assertTrue(WeChatPayNotice.markOrderPaid(AppRun.server(), orderNo));
        int service = row("userServices", "orderNo", orderNo).get("id").getAsInt();
        return new int[]{service, row("configureServices", "userServicerInfoId", String.valueOf(service)).get("id").getAsInt()};
    }

    /**
     * Compares each row's column value as a string, so numeric ids are passed through
     * String.valueOf; returns the first match or null.
     */
    private static JsonObject row(String table, String key, String value) {
        for (JsonElement e : JsonParser.parseString(AppRun.server().table(table)).getAsJsonArray()) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String progress(int configureId) {
        // The tests expect "1" after booking, "0" after cancelling and "3" after confirming
        // arrival.
        return row("configureServices", "id", String.valueOf(configureId)).get("serviceProgress").getAsString();
    }

    /** The screen that starts the next one (the app starts these from its activities). */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static long updates() {
        // Counts requests to the configure-services update endpoint; comparing counts before and
        // after shows whether a submit reached the server.
        return AppRun.server().requests().stream().filter(q -> q.contains("appUserServiceConfigureServices/update")).count();
    }

    private static boolean shows(Activity a, String text) {
        return AppRun.visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    private static View rowView(Activity a, int position, int id) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the layout comes first; a position past the laid-out rows ends in a
        // NullPointerException.
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void confirmLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(CONFIRM).performClick();
    }

    /** Picks the time the picker offers and submits; the screen closes once the server took it. */
    private static String book(Intent intent) {
        Activity a = Robolectric.buildActivity(AppointmentServiceTimeActivity.class, intent).setup().get();
        // A filled store name shows the screen has loaded before the time row is clicked.
        AppRun.waitFor(() -> !((TextView) a.findViewById(R.id.tvStoreName)).getText().toString().isEmpty());
        click(a.findViewById(R.id.rlSelectTime));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirms whatever time the picker has preselected; tvTime then holds the chosen time.
        confirmLatestDialog();
        String shown = ((TextView) a.findViewById(R.id.tvTime)).getText().toString();
        click(a.findViewById(R.id.tvNowAppointment));
        AppRun.waitFor(a::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The shown time uses dots, and each '.' becomes '-' to match the form stored in
        // anticipateTime.
        return shown.replace('.', '-');
    }

    @Test
    public void serviceDetailsBookAnAppointmentAndItsOfflineListCancelsIt() {
        login("13800000000");
        MyServiceListActivity.start(host());
        Activity list = Robolectric.buildActivity(MyServiceListActivity.class, started()).setup().get();
        AppRun.waitFor(() -> shows(list, "青少年体态评估套餐"));
        // Clicking the first row must start the details screen for service 501.
        click(rowView(list, 0, R.id.fl_root));
        Intent open = started();
        assertEquals(501, open.getIntExtra(MyServiceDetailsActivity.serviceIdKey, 0));

        Activity details = Robolectric.buildActivity(MyServiceDetailsActivity.class, open).setup().get();
        AppRun.waitFor(() -> shows(details, "康复训练"));
        assertTrue(shows(details, "北京市朝阳区望京街1号"));
        // The results list at position 2 is nested in a row, so it is laid out on its own with
        // AppRun.layOut before its first child is clicked.
        RecyclerView results = (RecyclerView) rowView(details, 2, R.id.rv_service_items);
        AppRun.layOut(results);
        click(results.getChildAt(0).findViewById(R.id.rl_data_7f0a00c1));
        assertEquals("体态评估", started().getStringExtra("KEY_TITLE")); // a store detection's result opens its report
        // tv_test_res at position 1 opens the appointment screen in offline mode; after booking,
        // row 602 must have progress "1" and the time the screen showed.
        click(rowView(details, 1, R.id.tv_test_res));
        Intent appointment = started();
        assertEquals(AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_OFFLINE, appointment.getStringExtra(AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE));
        String time = book(appointment);
        assertEquals("1", progress(602));
        assertEquals(time, row("configureServices", "id", "602").get("anticipateTime").getAsString());
        AppRun.waitFor(() -> shows(details, "确认到店"));

        // The offline list must show the booked time; cancelling there and confirming sets
        // progress back to "0" and the row to 待预约.
        click(rowView(details, 1, R.id.rl_service_content));
        Activity offline = Robolectric.buildActivity(MyOfflineServiceListActivity.class, started()).setup().get();
        AppRun.waitFor(() -> shows(offline, "预约到店时间：" + time));
        click(rowView(offline, 0, R.id.tv_cancel));
        confirmLatestDialog();
        AppRun.waitFor(() -> "0".equals(progress(602)));
        AppRun.waitFor(() -> shows(offline, "待预约"));
    }

    /** A user without a confirmed archive sees the archive bar on the service details; it opens the archive page. */
    @Test
    public void serviceDetailsArchiveBarOpensTheArchivePage() throws Exception {
        login("13800000001");
        int[] ids = buyOfflineService("13800000001");
        MyServiceDetailsActivity.launch(host(), ids[0], "3", false);
        Activity details = Robolectric.buildActivity(MyServiceDetailsActivity.class, started()).setup().get();
        View bar = details.findViewById(R.id.ll_select_service_status_2);
        AppRun.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        click(bar);
        Intent page = started();
        assertEquals("专项检测档案", page.getStringExtra("KEY_TITLE"));
        // The archive page is checked by its title and by the fileId=0 and userId keys in its URL.
        assertTrue(page.getStringExtra("KEY_URL"), page.getStringExtra("KEY_URL").contains("fileId=0&userId="));
    }

    @Test
    public void offlineServiceCallsTheStoreBooksChangesAndConfirmsArrival() throws Exception {
        login("13800000001");
        int[] ids = buyOfflineService("13800000001");
        MyOfflineServiceListActivity.start(host(), ids[0], "3", "2", "1");
        Activity offline = Robolectric.buildActivity(MyOfflineServiceListActivity.class, started()).setup().get();
        AppRun.waitFor(() -> shows(offline, "减脂训练") && shows(offline, "阳光康复(东城店)"));

        // The phone area shows a PopupWindow, and its number row must start ACTION_DIAL with the
        // store's tel: URI.
        click(offline.findViewById(R.id.ll_phone_call));
        PopupWindow pop = shadowOf(AppApplication.instance).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.rl_phone_num));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getDataString());

        // Books the first item. tv_modify then reopens the time screen with the current time in
        // EXTRA_TIME, which must not be empty, and books again.
        click(rowView(offline, 0, R.id.tv_reservation));
        book(started());
        AppRun.waitFor(() -> shows(offline, "已预约"));
        click(rowView(offline, 0, R.id.tv_modify));
        Intent change = started();
        assertFalse(change.getStringExtra(AppointmentServiceTimeActivity.EXTRA_TIME).isEmpty());
        book(change);

        // Confirming arrival from view_first_line must set progress to "3" and show 已完成.
        click(rowView(offline, 0, R.id.view_first_line));
        confirmLatestDialog();
        AppRun.waitFor(() -> "3".equals(progress(ids[1])));
        AppRun.waitFor(() -> shows(offline, "已完成"));
    }

    /** With no store the provider is shown; submitting before a time is picked is refused and nothing is sent. */
    @Test
    public void appointmentShowsTheProviderAndRefusesASubmitWithoutATime() {
        login("13800000000");
        AppointmentServiceTimeActivity.start(host(), "", 501, null, 1,
                AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_ONLINE, "2", 601, "1");
        Activity a = Robolectric.buildActivity(AppointmentServiceTimeActivity.class, started()).setup().get();
        AppRun.waitFor(() -> shows(a, "阳光康复"));
        assertTrue(shows(a, "北京市东城区东直门3号"));

        // The update count before submitting lets the test show that a submit without a time sends
        // nothing.
        long sent = updates();
        click(a.findViewById(R.id.tvNowAppointment));
        // Waiting on a condition that is already true gives queued work a turn before the toast
        // and the open screen are checked.
        AppRun.waitFor(() -> true);
        assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(sent, updates());
    }

    /** A cancelled appointment goes back to "to book" and can be booked again. */
    @Test
    public void aCancelledAppointmentCanBeBookedAgain() throws Exception {
        login("13800000002");
        int[] ids = buyOfflineService("13800000002");
        MyOfflineServiceListActivity.start(host(), ids[0], "3", "2", "1");
        Activity offline = Robolectric.buildActivity(MyOfflineServiceListActivity.class, started()).setup().get();
        AppRun.waitFor(() -> shows(offline, "减脂训练"));
        click(rowView(offline, 0, R.id.tv_reservation));
        book(started());
        AppRun.waitFor(() -> shows(offline, "已预约"));

        click(rowView(offline, 0, R.id.tv_cancel));
        confirmLatestDialog();
        AppRun.waitFor(() -> "0".equals(progress(ids[1])) && shows(offline, "待预约"));
        // Cancelling must also clear anticipateTime to an empty string, not only reset progress.
        assertEquals("", row("configureServices", "id", String.valueOf(ids[1])).get("anticipateTime").getAsString());

        click(rowView(offline, 0, R.id.tv_reservation));
        // Booking again must set progress back to "1" and store the newly shown time.
        String again = book(started());
        assertEquals("1", progress(ids[1]));
        assertEquals(again, row("configureServices", "id", String.valueOf(ids[1])).get("anticipateTime").getAsString());
    }
}
