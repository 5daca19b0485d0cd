/*
 * Runs the order screens under Robolectric against the local server from AppRun. Orders are
 * created through the app's own Retrofit client and moved to paid or shipped on the server
 * directly. They are then acted on through OrderListActivity, OrderDetailsActivity and
 * ApplyRefundActivity. Each action is checked in the UI text and in the server's order record,
 * whose orderStatus the tests expect as "0" unpaid, "1" paid, "2" done, "3" cancelled and "6"
 * refunding. open records each activity controller in started so that close can tear them down.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import static com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivityTest.DIALOG_CONFIRM;
import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.http.RetrofitClient;
import com.ixrorio.tiyu.mvp.order.adapter.OrderListAdapter;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.stubserver.WeChatPayNotice;
import com.ixrorio.tiyu.util.SpUtils;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Order list and details, refund: the actions on orders the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * Set once per class and read by order and stock.
     */
    private static LocalServer server;
    /**
     * Controllers of the activities open built in this test; JUnit makes a new instance per test,
     * so the list never carries over.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Before
    public void login() {
        // Each test starts logged in as the seed user with userID 1001.
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
    }

    @After
    public void close() throws InterruptedException {
        // answers still on their way land in this test, not the next one
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        // Controllers go through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void listCancelsReturningStockConfirmsReceiptCopiesTrackingAndOpensDetails() {
        // Two orders of goods 6: an unpaid one with 2 units, and a 1-unit order that is then paid
        // and shipped with a carrier and tracking number. Stock is read after both exist, so the
        // effect of cancelling can be measured.
        String unpaid = createOrder(6, 2);
        String shipped = createOrder(6, 1);
        assertTrue(WeChatPayNotice.markOrderPaid(server, shipped));
        assertTrue(server.shipOrder(shipped, "顺丰速运", "SF9988776655"));
        int stock = stock(6);

        Activity a = open(OrderListActivity.class, new Intent(AppApplication.instance, OrderListActivity.class));
        // row returns null until both orders are loaded and bound, so the wait retries until they
        // are.
        AppRun.waitFor(() -> row(a, unpaid) != null && row(a, shipped) != null);
        assertEquals("待付款", ((TextView) row(a, unpaid).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("¥118", ((TextView) row(a, unpaid).findViewById(R.id.tv_pay_money_right)).getText().toString());   // 2 x 59

        // On an unpaid row, tv_apply_refund cancels, as the confirm title shows.
        click(row(a, unpaid).findViewById(R.id.tv_apply_refund));
        confirm("确认取消订单？");
        AppRun.waitFor(() -> "3".equals(order(unpaid).get("orderStatus").getAsString()));
        // Cancelling the 2-unit order returns both units to the stock of goods 6.
        assertEquals(stock + 2, stock(6));

        View ship = row(a, shipped);
        // The shipped row shows tv_logistics; clicking it puts the tracking number on the
        // clipboard.
        assertEquals(View.VISIBLE, ship.findViewById(R.id.tv_logistics).getVisibility());
        click(ship.findViewById(R.id.tv_logistics));
        assertEquals("SF9988776655", clipboard());
        // tv_appraisal on the shipped row confirms receipt, which moves the order to status "2"
        // and the label 已完成.
        click(ship.findViewById(R.id.tv_appraisal));
        confirm("确认已收到商品？");
        AppRun.waitFor(() -> "2".equals(order(shipped).get("orderStatus").getAsString()));
        // The row is looked up again after the status change because the list may rebind its rows.
        AppRun.waitFor(() -> "已完成".equals(((TextView) row(a, shipped).findViewById(R.id.tv_order_status)).getText().toString()));

        click(row(a, shipped).findViewById(R.id.tv_status_name));
        // Opening details passes the order number under KEY_ORDER_NO.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(shipped, details.getStringExtra("KEY_ORDER_NO"));
    }

    @Test
    public void detailsPayStaysUnpaidThenCopiesNumberAndCancels() {
        String orderNo = createOrder(6, 1);
        Activity a = open(OrderDetailsActivity.class, details(orderNo));
        AppRun.waitFor(() -> "待付款".equals(text(a, R.id.tvOrderStatus)));

        // Paying without WeChat installed still gets a prepayid on the server but leaves the order
        // unpaid at "0".
        click(a.findViewById(R.id.tvToPay));
        AppRun.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()) && order(orderNo).has("prepayid"));
        assertEquals("0", order(orderNo).get("orderStatus").getAsString());

        // Clicking the order number copies it to the clipboard.
        click(a.findViewById(R.id.tvOrderNo));
        assertEquals(orderNo, clipboard());
        click(a.findViewById(R.id.tvCancelOrder));
        confirm("确认取消订单？");
        AppRun.waitFor(() -> "已取消".equals(text(a, R.id.tvOrderStatus)));
        assertEquals("3", order(orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void refundNeedsAReasonThenMovesTheOrderToRefunding() {
        // Goods 3 is marked paid at once through WeChatPayNotice, so the details page shows 已支付
        // and offers a refund.
        String orderNo = createOrder(3, 1);
        assertTrue(WeChatPayNotice.markOrderPaid(server, orderNo));
        Activity d = open(OrderDetailsActivity.class, details(orderNo));
        AppRun.waitFor(() -> "已支付".equals(text(d, R.id.tvOrderStatus)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvApplyRefund).getVisibility());
        click(d.findViewById(R.id.tvApplyRefund));
        Intent apply = shadowOf(d).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), apply.getComponent().getClassName());

        Activity a = open(ApplyRefundActivity.class, apply);
        // The refund amount is shown as 99, with no currency sign.
        assertEquals("99", text(a, R.id.tvAmount));
        // Submitting without a reason is refused with a toast; after pending work runs, the server
        // still has the order at "1".
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> true);
        assertEquals("1", order(orderNo).get("orderStatus").getAsString());

        click(a.findViewById(R.id.llSelectReason));
        // The reasons show in a popup window; the latest one Robolectric recorded is the one
        // llSelectReason opened.
        PopupWindow pop = shadowOf(AppApplication.instance).getLatestPopupWindow();
        RecyclerView reasons = pop.getContentView().findViewById(R.id.rv_list);
        // Waits until row 0 is bound before clicking its cl_item.
        AppRun.waitFor(() -> reasons.findViewHolderForAdapterPosition(0) != null);
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item).performClick();
        assertEquals("预约时间冲突", text(a, R.id.tvReason));
        click(a.findViewById(R.id.tvSubmit));
        // A successful submit finishes ApplyRefundActivity.
        AppRun.waitFor(a::isFinishing);

        JsonObject o = order(orderNo);
        // The server now has the order at "6", with the chosen reason in its refund log.
        assertEquals("6", o.get("orderStatus").getAsString());
        assertEquals("预约时间冲突", o.getAsJsonObject("appOrderRefundLogInfoVO").get("refundReason").getAsString());
        // the details page reloads on the refund event and links the refund-detail page
        AppRun.waitFor(() -> "退款审核中".equals(text(d, R.id.tvRefundStatusInfo)));
        click(d.findViewById(R.id.tvRefundDetails));
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // extras joins all extra values, so the refund-detail URL is found no matter which key
        // carries it.
        assertTrue(extras(web).contains("orderRefundDetails?orderNo=" + orderNo));
    }

    @Test
    public void goodsRefundShowsTheOrderTotalAndSendsTheOtherReasonRemark() {
        // Two units of goods 6 at 59 each: the unit price shows ¥59, and the total and goods price
        // show ¥118.
        String orderNo = createOrder(6, 2);
        assertTrue(WeChatPayNotice.markOrderPaid(server, orderNo));
        Activity d = open(OrderDetailsActivity.class, details(orderNo));
        AppRun.waitFor(() -> "待发货".equals(text(d, R.id.tvOrderStatus)));
        assertEquals("¥59", text(d, R.id.tvPrice));
        assertEquals("¥118", text(d, R.id.tvTotalPrice));
        assertEquals("¥118", text(d, R.id.tvGoodsPrice));
        click(d.findViewById(R.id.tvApplyRefund));

        Activity a = open(ApplyRefundActivity.class, shadowOf(d).getNextStartedActivity());
        // The refund amount is the whole order total, 118, not the unit price.
        assertEquals("118", text(a, R.id.tvAmount));
        click(a.findViewById(R.id.llSelectReason));
        RecyclerView reasons = shadowOf(AppApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        // Waits for all four reasons and for the fourth row to be bound; position 3 is 其他原因, which
        // reveals the remark box.
        AppRun.waitFor(() -> reasons.getAdapter().getItemCount() == 4 && reasons.findViewHolderForAdapterPosition(3) != null);
        reasons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cl_item).performClick();
        assertEquals("其他原因", text(a, R.id.tvReason));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlInstructionsRemark).getVisibility());
        ((TextView) a.findViewById(R.id.etRemarkDes)).setText("尺码不合适");
        click(a.findViewById(R.id.tvSubmit));
        AppRun.waitFor(a::isFinishing);

        JsonObject log = order(orderNo).getAsJsonObject("appOrderRefundLogInfoVO");
        // The remark is appended to the reason in parentheses: 其他原因 plus 尺码不合适 gives 其他原因(尺码不合适).
        assertEquals("其他原因(尺码不合适)", log.get("refundReason").getAsString());
        // The details page picks up the refund and shows ¥118 as the refund amount.
        AppRun.waitFor(() -> "¥118".equals(text(d, R.id.tvRefundAmount)));
    }

    /** An unpaid WeChat order made through the app's own API client (setup only). */
    private static String createOrder(int goodsId, int quantity) {
        // Builds the request body field by field; only goodsId and quantity vary, and every test
        // order uses address 1. blockingFirst waits for the response, and the order number is read
        // from its resultData.
        Map<String, Object> m = new HashMap<>();
        m.put("goodsInfoId", goodsId);
        m.put("objectId", "0");
        m.put("payPortType", "2");
        m.put("paymentMethod", 1);
        m.put("paymentChanne", "1");
        m.put("isFree", false);
        m.put("purchaseQuantity", quantity);
        m.put("userAddressInfoId", 1);
        return RetrofitClient.getInstance().createApiService().createOrder(m).blockingFirst().getResultData().getOrderNo();
    }

    private static Intent details(String orderNo) {
        // Carries the order number under KEY_ORDER_NO, the same key the list passes when it opens
        // details.
        return new Intent(AppApplication.instance, OrderDetailsActivity.class).putExtra("KEY_ORDER_NO", orderNo);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup moves the activity through create, start and resume; the controller is kept so
        // that close can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        AppRun.waitFor(() -> true);
        return c.get();
    }

    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the title before clicking, so a wrong or stale dialog fails the test instead of
        // being confirmed.
        assertTrue(AppRun.visibleTexts(dialog.getWindow().getDecorView()).contains(title));
        dialog.findViewById(DIALOG_CONFIRM).performClick();
    }

    /**
     * Finds the adapter position whose order number matches and scrolls there so the row gets
     * bound, then returns its item view. Returns null when the order is not in the data yet or its
     * row is not bound, which lets callers wait on it.
     */
    private static View row(Activity a, String orderNo) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        List<OrderListBean.Records> data = ((OrderListAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (orderNo.equals(data.get(i).getOrderNo())) {
                rv.scrollToPosition(i);
                AppRun.waitFor(() -> true);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                return h == null ? null : h.itemView;
            }
        }
        return null;
    }

    private static JsonObject order(String orderNo) {
        // Parses the server's current record on each call, so repeated calls inside a wait see
        // updates.
        return JsonParser.parseString(server.order(orderNo)).getAsJsonObject();
    }

    private static int stock(int goodsId) {
        // Looks the goods up by id in the server's goods table; an id that is not found fails the
        // test with an AssertionError.
        for (JsonElement g : JsonParser.parseString(server.table("goods")).getAsJsonArray()) {
            if (g.getAsJsonObject().get("id").getAsInt() == goodsId) {
                return g.getAsJsonObject().get("stock").getAsInt();
            }
        }
        throw new AssertionError("no goods " + goodsId);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) AppApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // First item of the primary clip, the last text the app copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Example: extras with a title and a url give "title\nurl\n", which a contains check can
     * search.
     */
    private static String extras(Intent intent) {
        StringBuilder sb = new StringBuilder();
        Bundle b = intent.getExtras();
        for (String k : b.keySet()) {
            sb.append(b.get(k)).append('\n');
        }
        return sb.toString();
    }
}
