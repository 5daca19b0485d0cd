/*
 * Runs SubmitOrderActivity and OrderPayResultActivity under Robolectric against the local server,
 * one test per payment path. Each path is judged by the server's orders table, read through orders
 * and latest, where latest picks the newest order of a goods id by highest id. For WeChat, the
 * server's payment notice and the app's PayResp are both supplied by the test itself, in that
 * order. text and DIALOG_CONFIRM are package-visible and used by OrderListActivityTest as well;
 * open and close keep the same controller bookkeeping as there.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.mine.activity.MyAddressListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.stubserver.WeChatPayNotice;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Submit order and pay result: WeChat (never completes here), a test-fed paid answer, free and offline orders, the poll. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {
    /** The confirm button of the app's dialogs (the id their code looks up). */
    static final int DIALOG_CONFIRM = 2131361927;

    /**
     * Set once per class; polls reads its request log.
     */
    private static LocalServer server;
    /**
     * Controllers of the activities open built in this test, destroyed in close.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Before
    public void login() {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
    }

    @After
    public void close() throws InterruptedException {
        // answers still on their way land in this test, not the next one
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        for (ActivityController<?> c : started) {
            // Controllers go through pause, stop and destroy in lifecycle order.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void wechatOrderIsCreatedWithAddressAndRemarkAndStaysUnpaid() {
        Activity a = open(SubmitOrderActivity.class, submitIntent(5));
        // Waits for the goods name and the default address to load; a WeChat order labels the
        // button 确认支付.
        AppRun.waitFor(() -> text(a, R.id.tv_goods_name).equals("智能运动手表 GTS5") && text(a, R.id.tv_address).contains("望京街"));
        assertEquals("确认支付", text(a, R.id.tv_buy_now));

        // Picking an address opens MyAddressListActivity with typeKey set to fromOrderKey.
        click(a.findViewById(R.id.rl_address_view));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(MyAddressListActivity.fromOrderKey, pick.getStringExtra(MyAddressListActivity.typeKey));

        ((EditText) a.findViewById(R.id.et_remark_des)).setText("工作日送");
        // Order count taken before submit; the wait below also requires the remark to reach the
        // server.
        int before = orders().size();
        click(a.findViewById(R.id.tv_buy_now));
        AppRun.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()) && latest(5).has("prepayid")
                && "工作日送".equals(latest(5).get("remark").getAsString()));

        JsonObject o = latest(5);
        assertEquals(before + 1, orders().size());
        assertEquals("0", o.get("orderStatus").getAsString());
        // The order stores the address as a single string.
        assertEquals("北京市朝阳区望京街100号1单元101", o.get("userAddress").getAsString());
        AppRun.waitFor(() -> true);
        // After pending work runs, no activity was started: without WeChat the submit page stays
        // where it is.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void paidAnswerFedByTestReachesPayResultWithService() {
        Activity a = open(SubmitOrderActivity.class, submitIntent(3));
        AppRun.waitFor(() -> text(a, R.id.tv_goods_name).equals("少儿体能入门课"));
        click(a.findViewById(R.id.tv_buy_now));
        AppRun.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()) && latest(3).has("prepayid"));
        String orderNo = latest(3).get("orderNo").getAsString();

        // WeChat's two answers, given here by the test: the payment notice to the server, the result to the app
        assertTrue(WeChatPayNotice.markOrderPaid(server, orderNo));
        // create() is enough to call onResp; errCode 0 is the success answer.
        ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class).create();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.get().onResp(resp);
        AppRun.waitFor(() -> true);

        // The submit page reacts by starting OrderPayResultActivity with the order number.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra(OrderPayResultActivity.keyOrderNo));
        Activity result = open(OrderPayResultActivity.class, next);
        assertEquals("支付成功", text(result, R.id.tvResult));
        // Waits for tvIntoMyService to show; clicking it opens MyServiceDetailsActivity.
        AppRun.waitFor(() -> result.findViewById(R.id.tvIntoMyService).getVisibility() == View.VISIBLE);
        click(result.findViewById(R.id.tvIntoMyService));
        assertEquals(MyServiceDetailsActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeOrderIsPaidAtOnce() {
        Activity a = open(SubmitOrderActivity.class, submitIntent(2));
        // Goods 2 is free: the price shows 免费 and the button 确认购买.
        AppRun.waitFor(() -> "确认购买".equals(text(a, R.id.tv_buy_now)));
        assertEquals("免费", text(a, R.id.tv_goods_price));
        click(a.findViewById(R.id.tv_buy_now));
        // There is no WeChat step: the click goes straight to OrderPayResultActivity marked as
        // success, and the server order is already "1" with paymentMethod "0".
        Intent next = AppRun.started();

        assertEquals(OrderPayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderPayResultActivity.keyPaySuccess, next.getStringExtra(OrderPayResultActivity.keyPayResultStatus));
        JsonObject o = latest(2);
        assertEquals(o.get("orderNo").getAsString(), next.getStringExtra(OrderPayResultActivity.keyOrderNo));
        assertEquals("1", o.get("orderStatus").getAsString());
        assertEquals("0", o.get("paymentMethod").getAsString());
    }

    @Test
    public void offlinePaymentConfirmsThenOpensTheUnpaidOrder() {
        Activity a = open(SubmitOrderActivity.class, submitIntent(5));
        AppRun.waitFor(() -> text(a, R.id.tv_address).contains("望京街"));
        // rl_payOffline is reached through tv_show_pay_type_more; choosing it relabels the button
        // 提交订单.
        click(a.findViewById(R.id.tv_show_pay_type_more));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_payOffline).getVisibility());
        click(a.findViewById(R.id.rl_payOffline));
        assertEquals("提交订单", text(a, R.id.tv_buy_now));

        int before = orders().size();
        click(a.findViewById(R.id.tv_buy_now));
        // The first click only asks for confirmation; the order count stays the same until the
        // dialog's confirm.
        assertEquals(before, orders().size());
        ShadowDialog.getLatestDialog().findViewById(DIALOG_CONFIRM).performClick();
        // Confirming finishes the submit page and opens the new order's details.
        assertTrue(a.isFinishing());
        Intent next = AppRun.started();

        JsonObject o = latest(5);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.get("orderNo").getAsString(), next.getStringExtra("KEY_ORDER_NO"));
        // Offline orders have paymentMethod "2", stay unpaid at "0" and get no prepayid.
        assertEquals("2", o.get("paymentMethod").getAsString());
        assertEquals("0", o.get("orderStatus").getAsString());
        assertFalse(o.has("prepayid"));
    }

    @Test
    public void payResultPollStopsAfterFiveAsksWhileUnpaid() {
        Activity a = open(SubmitOrderActivity.class, submitIntent(4));
        AppRun.waitFor(() -> text(a, R.id.tv_goods_name).equals("跳绳进阶训练课"));
        click(a.findViewById(R.id.tv_buy_now));
        AppRun.waitFor(() -> latest(4) != null && latest(4).has("prepayid"));
        String orderNo = latest(4).get("orderNo").getAsString();
        PayResp resp = new PayResp();
        // errCode -2 leads to a result intent carrying keyPayFail.
        resp.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        AppRun.waitFor(() -> true);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayResultActivity.keyPayFail, next.getStringExtra(OrderPayResultActivity.keyPayResultStatus));

        // the success page for an order whose payment notice never comes
        long asked = polls();
        // Copies that intent but overrides the status with keyPaySuccess, which opens a success
        // page for an order the server still has unpaid.
        Activity result = open(OrderPayResultActivity.class, new Intent(next).putExtra(OrderPayResultActivity.keyPayResultStatus, OrderPayResultActivity.keyPaySuccess));
        AppRun.waitFor(() -> result.findViewById(R.id.rlIntoMyServiceView).getVisibility() == View.GONE);
        // Advances the main looper by 10 seconds of clock time. Within that span the page must ask
        // getByOrderNo exactly five times, counted as the request count after minus asked, while
        // the order stays "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(5, polls() - asked);
        assertEquals("0", JsonParser.parseString(server.order(orderNo)).getAsJsonObject().get("orderStatus").getAsString());
    }

    static Intent submitIntent(int goodsId) {
        Context c = AppApplication.instance;
        return new Intent(c, SubmitOrderActivity.class).putExtra("KEY_GOODS_ID", goodsId);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        AppRun.waitFor(() -> true);
        return c.get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private long polls() {
        // Counts every request the server logged whose path ends in
        // appUserServicerInfo/getByOrderNo.
        return server.requests().stream().filter(r -> r.endsWith("appUserServicerInfo/getByOrderNo")).count();
    }

    static List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        // Parses the orders table fresh on each call, so counts taken before and after a click
        // differ.
        for (JsonElement e : (JsonArray) JsonParser.parseString(AppRun.server().table("orders"))) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The newest order of the goods. */
    static JsonObject latest(int goodsId) {
        // Returns null when the goods has no order; otherwise the highest id wins, e.g. ids 7 and
        // 9 for goods 5 give the order with id 9.
        JsonObject best = null;
        for (JsonObject o : orders()) {
            if (o.get("goodsInfoId").getAsInt() == goodsId && (best == null || o.get("id").getAsInt() > best.get("id").getAsInt())) {
                best = o;
            }
        }
        return best;
    }
}
