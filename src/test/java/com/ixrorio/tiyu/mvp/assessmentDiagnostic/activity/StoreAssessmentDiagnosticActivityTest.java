/*
 * Drives the store assessment screen through its static start helper on the local server, logged
 * in with userID 1001. open builds each screen and waits for a given text, api posts JSON to the
 * server with the stored token, and row reads a server table back to check what the screen
 * changed. One test follows the detection tab to the diagnosis report, its PDF, a file item and a
 * photo item. The other books a detection through the API, then checks its code dialog, the time
 * change and the cancel. It also checks that cancelling a finished service is refused.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.AppointmentServiceTimeActivity;
import com.ixrorio.tiyu.mvp.photoViewer.ImagePagerActivity;
import com.ixrorio.tiyu.mvp.web.FileWebViewActivity;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The store assessment screen with its detection tab, started as the service details and Mine start it, on the local server. */
@RunWith(RobolectricTestRunner.class)
public class StoreAssessmentDiagnosticActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Before
    public void login() {
        AppRun.loginAsSeedUser();
        // Stored as an int under "userID" right after the login, before every test.
        SpUtils.put(AppApplication.instance, "userID", 1001);
    }

    /** Opens the screen with the extras MyServiceDetailsActivity passes for a detection row, and waits for the tab. */
    private static Activity open(int serviceId, String detectionName, String storeInfoId, String waitFor) {
        // Apart from the service id, detection name and store id, every extra is fixed at the
        // value shown.
        StoreAssessmentDiagnosticActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), serviceId, detectionName, 1, storeInfoId, "1", 0, "1");
        Activity a = Robolectric.buildActivity(StoreAssessmentDiagnosticActivity.class, started()).setup().get();
        View decor = a.getWindow().getDecorView();
        // The awaited text appears only once the tab's data from the server is shown; returning
        // earlier would hand back an empty screen.
        AppRun.waitFor(() -> AppRun.visibleTexts(decor).contains(waitFor));
        return a;
    }

    private static String api(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl().replaceAll("/+$", "") + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", (String) SpUtils.get(AppApplication.instance, "token", ""));
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws IOException for an error status, so a failing
        // call fails the test instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Scans the whole table dump and returns the last object whose key has the given int value, or
     * null when none matches. Callers dereference the result at once, so a missing row ends in a
     * NullPointerException.
     */
    private static JsonObject row(String table, String key, int value) {
        JsonObject hit = null;
        for (JsonElement e : JsonParser.parseString(AppRun.server().table(table)).getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                hit = e.getAsJsonObject();
            }
        }
        return hit;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // tall enough for every row: rows holding a file list take the list's whole height
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout must match the exact measured size; a shorter height would leave later rows
        // uncreated.
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static void confirmLatestDialog() {
        // Clicks the view with this id in the most recently shown dialog, so it must follow the
        // click that opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(2131361927).performClick();
    }

    @Test
    public void detectionTabListsItemsAndOpensTheDiagnosisReportAndItsPdf() {
        Activity a = open(501, "体态评估", "1", "足底压力");
        View decor = a.getWindow().getDecorView();
        assertTrue(AppRun.visibleTexts(decor).toString(), AppRun.visibleTexts(decor).containsAll(
                java.util.Arrays.asList("体态评估", "检测项目", "已检测", "已使用", "查看诊断报告")));
        assertEquals("学到体育(朝阳店)", ((TextView) a.findViewById(R.id.tv_store_name)).getText().toString());

        click(a.findViewById(R.id.tv_bottom_button));
        Intent report = started();
        // The report screen is built from the intent the bottom button started, and its own bottom
        // bar then starts the PDF viewer.
        Activity viewing = Robolectric.buildActivity(ViewingDiagnosticReportsActivity.class, report).setup().get();
        assertTrue(AppRun.visibleTexts(viewing.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("体态评估报告", "刘医生")));
        click(viewing.findViewById(R.id.ll_bottom));
        Intent pdf = started();
        assertEquals(FileWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("KEY_FILE_URL").endsWith("files/posture_report_601.pdf"));

        RecyclerView items = laidOut(a.findViewById(R.id.rv_list));
        // The outer list and the first item's nested file list each need their own layout before
        // their first child exists.
        laidOut(items.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.layout_file).performClick();
        assertEquals(FileWebViewActivity.class.getName(), started().getComponent().getClassName());

        // a photo item's thumbnail opens the photo pager on its photo
        items.scrollToPosition(1);
        // Scrolling takes effect only on the next layout, so the list is laid out again before its
        // children are searched.
        laidOut(items);
        View photoRow = null;
        // The photo row is found by its text rather than its position, and the loop keeps the last
        // matching child.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppRun.visibleTexts(items.getChildAt(i)).contains("足底压力")) {
                photoRow = items.getChildAt(i);
            }
        }
        laidOut(photoRow.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.layout_file).performClick();
        Intent photos = started();
        assertEquals(ImagePagerActivity.class.getName(), photos.getComponent().getClassName());
        assertTrue(photos.getStringArrayListExtra("imgurls").toString(), photos.getStringArrayListExtra("imgurls").get(0).endsWith("files/foot_702.png"));
        // Building the pager from the started intent checks that it sets up with those extras
        // without throwing.
        Robolectric.buildActivity(ImagePagerActivity.class, photos).setup();
    }

    /** A booked detection shows its check-in code, opens the time picker to change it and can be cancelled; a finished one is refused by the server. */
    @Test
    public void bookedAppointmentShowsItsCodeAndCancelsButAFinishedOneStays() throws Exception {
        // The order for goods 2 adds a userServices row with that goodsInfoId, and row then finds
        // it to get the new service id.
        api("appDerivativeGoodsOrder/createOrder", "{\"goodsInfoId\":2}");
        JsonObject service = row("userServices", "goodsInfoId", 2);
        int sid = service.get("id").getAsInt();
        // Puts the new service into the booked state the screen shows: progress 1 with an
        // anticipated time.
        api("appUserServiceConfigureServices/updateByUserServicerInfoId", "{\"userServicerInfoId\":" + sid
                + ",\"serviceNum\":1,\"type\":\"1\",\"serviceProgress\":1,\"anticipateTime\":\"2026-12-20 10:00:00\"}");
        Activity a = open(sid, "体质测评", "2", "未使用");
        assertEquals("学到体育(海淀店)", ((TextView) a.findViewById(R.id.tv_store_name)).getText().toString());

        click(a.findViewById(R.id.rl_qr_code_view));
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing() && code.findViewById(R.id.iv_cover) != null);

        click(a.findViewById(R.id.tv_update_appointment));                       // change the booked time
        assertEquals(AppointmentServiceTimeActivity.class.getName(), started().getComponent().getClassName());

        click(a.findViewById(R.id.tv_cancel_appointment));
        confirmLatestDialog();
        // Cancelling resets progress to "0" on the server and clears anticipateTime to an empty
        // string.
        AppRun.waitFor(() -> "0".equals(row("configureServices", "userServicerInfoId", sid).get("serviceProgress").getAsString()));
        assertEquals("", row("configureServices", "userServicerInfoId", sid).get("anticipateTime").getAsString());

        // Service 501's configured row 601 has progress "3", so the server refuses its cancel with
        // a toast and leaves the progress as it was.
        Activity done = open(501, "体态评估", "1", "已使用");
        click(done.findViewById(R.id.tv_cancel_appointment));
        confirmLatestDialog();
        AppRun.waitFor(() -> "服务已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", row("configureServices", "id", 601).get("serviceProgress").getAsString());
    }
}
