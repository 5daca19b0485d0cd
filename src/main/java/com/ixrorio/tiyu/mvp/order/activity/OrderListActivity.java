/*
 * Shows a paged list of orders in a pull-to-refresh list and lets the user cancel an order or
 * confirm receipt after a confirmation dialog. initData wires the refresh layout and the list,
 * then loads page 1 through the presenter. onOrderList appends each page to records and settles
 * the load-more footer. Pull-to-refresh clears records and restarts at page 1, and load-more asks
 * for the next page. A successful cancel, a receipt confirmation, or event code 23 or 106 calls
 * autoRefresh, so the list reloads from page 1. pageNo and records are shared by the listeners,
 * the loader and the result callback.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.presenter.order.OrderPresenter;
import com.ixrorio.tiyu.util.ClipboardHelper;
import com.ixrorio.tiyu.view.order.OrderView;
import com.ixrorio.tiyu.mvp.order.adapter.OrderListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.TitleCancelConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseDataActivity<OrderView, OrderPresenter> implements OrderView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Page requested by the next loadOrders call: it starts at 1, pull-to-refresh resets it to 1,
     * and each load-more raises it by one.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per page and sent to the server; the last page is judged from the total in
     * the response, not from this size.
     */
    private int pageSize = 20;
    private OrderListAdapter adapter;
    private OrderPresenter presenter;
    /**
     * Rows shown so far, in display order; the click handler looks a row up here by its adapter
     * position, so this list must match the rows on screen.
     */
    private List<OrderListBean.Records> records = new ArrayList<>();
    /**
     * Last dialog built by showOrderActionDialog; each call builds a fresh one and overwrites this
     * field.
     */
    private TitleCancelConfirmDialog confirmDialog = null;

    /**
     * Must run before any onOrderList result arrives, because that callback and the refresh
     * listener use adapter.
     */
    private void initRecyclerView() {
        // Spacing for each row edge, converted from dp resources to pixels: 16dp top and bottom,
        // 12dp left and right.
        HashMap<String, Integer> decorationMap = new HashMap<>();
        decorationMap.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.dimen_16_dp));
        decorationMap.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.dimen_16_dp));
        decorationMap.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.dimen_12_dp));
        decorationMap.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.dimen_12_dp));
        rvList.addItemDecoration(new ItemDecorationSpace(decorationMap));

        adapter = new OrderListAdapter(R.layout.item_order_list_layout, records);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        // tv_status_name and tv_Confirm_receive_goods both open the order details for the tapped row's orderNo.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_status_name:
                case R.id.tv_Confirm_receive_goods:
                    OrderDetailsActivity.start(getSelf(), records.get(position).getOrderNo());
                    break;
                case R.id.tv_logistics: //拷贝快递单号
                    ClipboardHelper clipboardHelper = new ClipboardHelper(getApplicationContext(), records.get(position).getExpressNo());
                    clipboardHelper.copy();
                    break;
                case R.id.tv_apply_refund: //取消订单
                    // The row's numeric id, not its orderNo, is what the later server call
                    // receives.
                    showOrderActionDialog(1, records.get(position).getId());
                    break;
                case R.id.tv_appraisal: //确认收货
                    showOrderActionDialog(2, records.get(position).getId());
                    break;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setOnRefreshListener(refresh -> {
            // Clearing before the reload matters because onOrderList compares the response total
            // with records.size(); leftover rows would be counted against the new total or shown
            // twice.
            records.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            loadOrders();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // The next page is requested after a 500 ms delay, and pageNo is only raised when that
            // delayed task runs.
            refresh.getLayout().postDelayed(() -> {
                pageNo += 1;
                loadOrders();
            }, 500);
        });
    }

    /**
     * A type of 1 asks to cancel the order and any other value asks to confirm receipt; confirming
     * passes the same type and id to operateOrder, and cancelling does nothing.
     */
    private void showOrderActionDialog(int type, int id) {
        TitleCancelConfirmDialog.TitleCancelConfirmListener listener = new TitleCancelConfirmDialog.TitleCancelConfirmListener() {
            @Override
            public void confirm() {
                operateOrder(type, id);
            }

            @Override
            public void cancel() {

            }
        };
        confirmDialog = new TitleCancelConfirmDialog(getSelf(), listener);
        if (type == 1) confirmDialog.setTitle("确认取消订单？");
        else confirmDialog.setTitle("确认已收到商品？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定");
        confirmDialog.showDialog();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCancelOrder(BaseResultBean bean) {
        // autoRefresh fires the refresh listener, so the list is cleared and reloaded from page 1
        // to show the new status.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onReceiptConfirmed(BaseResultBean bean) {
        // Same reload as after a cancel.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_layout;
    }

    @Override
    public OrderPresenter createPresenter() {
        // Also keeps the presenter in a field, because loadOrders and operateOrder call it
        // directly.
        return presenter = new OrderPresenter(this);
    }

    /**
     * Order matters here: the refresh listeners and the adapter must exist before loadOrders,
     * whose result comes back through onOrderList.
     */
    @Override
    public void initData() {
        setTitle("我的订单");
        initBackButton();
        initRefreshLayout();
        initRecyclerView();
        loadOrders();
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @Override
    public void onWxPayInfo(WxPayOrderInfoBean bean) {

    }

    /**
     * Appends a page only while the server total exceeds the rows already held. For example, with
     * a total of 45 and 20 rows per page, page 1 is added at size 0, page 2 at size 20, and page 3
     * (5 rows) at size 40, giving 45. A null response or an empty page sets the empty view and
     * stops further load-more. A non-empty page that arrives once records already reaches the
     * total is not added.
     */
    @Override
    public void onOrderList(OrderListBean bean) {
        if (bean != null) {
            if (bean.getRecords().size() > 0) {
                if (bean.getTotal() > records.size()) {
                    records.addAll(bean.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.list_empty_data, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.list_empty_data, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Redraws in every case, then ends the loading state, which also closes the refresh header
        // (see stopLoading).
        adapter.notifyDataSetChanged();
        stopLoading();
    }

    @Override
    public void onOrderError(String code, String message) {

    }

    /**
     * Sends the current pageNo and pageSize, so callers must set pageNo first; results arrive in
     * onOrderList.
     */
    public void loadOrders() {
        showLoading();
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("pageNo", pageNo);
        parameterMap.put("pageSize", pageSize);
        presenter.loadOrderList(parameterMap);
    }

    /**
     * A type of 1 sends only the id to cancelOrder; any other type sends the id with orderStatus
     * "2" to confirmReceipt. Results return through onCancelOrder or onReceiptConfirmed.
     */
    public void operateOrder(int type, int id) {
        Map<String, Object> parameterMap = new HashMap<>();
        if (type == 1) {
            parameterMap.put("id", id);
            presenter.cancelOrder(parameterMap);
        } else {
            parameterMap.put("id", id);
            parameterMap.put("orderStatus", "2");
            presenter.confirmReceipt(parameterMap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent msg) {
        // Codes 23 and 106 both reload the list from page 1; other codes are ignored.
        switch (msg.getCode()) {
            case 23:
                refreshLayout.autoRefresh();
                break;
            case 106: //刷新订单列表
                // Starts over from page 1 through the refresh listener.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void startLoading() {
        stopLoading();
    }

    @Override
    public void stopLoading() {
        // Also closes the pull-to-refresh header, so it does not keep spinning after a load ends.
        super.stopLoading();
        refreshLayout.finishRefresh();
    }
}
