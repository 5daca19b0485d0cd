/*
 * Shows one order's details, looked up by the order number passed in the launch Intent. initData
 * sets up price formatting and calls loadOrderDetail, which asks OrderPresenter for a one-record
 * page filtered by that number. The presenter answers through the OrderView callbacks, and
 * onOrderList reads record 0 to choose visible sections, icons and buttons by order status and
 * type, then fills the texts. Pay, cancel and confirm-receipt go back through the presenter, and
 * their success callbacks and event-bus messages call loadOrderDetail again. The fields orderNo,
 * orderId, expressNo, telephone, goodsProperty and totalPriceText are written by onOrderList and
 * read by the click handlers, so actions use the most recently loaded order, or the empty and zero
 * defaults before any load.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.presenter.order.OrderPresenter;
import com.ixrorio.tiyu.view.order.OrderView;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.pay.WxPayManager;
import com.ixrorio.tiyu.payconfig.wxpay.WxPayInfo;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ClipboardHelper;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.dialog.SingleButtonDialog;
import com.ixrorio.tiyu.weight.dialog.TitleCancelConfirmDialog;
import com.ixrorio.tiyu.weight.pop.CallPhonePopWindow;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseDataActivity<OrderView,OrderPresenter> implements OrderView {
    /**
     * Intent extra key under which start stores the order number; loadOrderDetail and the
     * refund-details link read it back, so writer and readers must share this one key.
     */
    private static String extraOrderNoKey = "KEY_ORDER_NO";
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Set in createPresenter; loadOrderDetail, submitPayment and handleOrderAction all call
     * through this reference, so it has to be assigned before any of them runs.
     */
    private OrderPresenter orderPresenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_status_remark)
    TextView tvOrderStatusRemark;
    @BindView(R.id.tv_refund_details)
    TextView tvRefundDetails;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address_view)
    RelativeLayout rlAddressView;
    @BindView(R.id.iv_cover)
    CustomRoundImageView ivCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_payment_price_name)
    TextView tvPaymentPriceName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_payment)
    TextView tvPayPayment;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_send_goods_time)
    TextView tvSendGoodsTime;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_apply_refund)
    TextView tvApplyRefund;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.ll_refund_business_view)
    LinearLayout llRefundBusinessView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_contact_business)
    TextView tvContactBusiness;
    @BindView(R.id.ll_refund_layout)
    LinearLayout llRefundLayout;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_status_info)
    TextView tvRefundStatusInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_enroll_name)
    TextView tvEnrollName;
    @BindView(R.id.tv_match_name)
    TextView tvMatchName;
    @BindView(R.id.ll_report_info)
    LinearLayout llReportInfo;
    @BindView(R.id.tv_confirm_goods)
    TextView tvConfirmGoods;
    @BindView(R.id.tv_goods_tips)
    TextView tvGoodsTips;
    @BindView(R.id.ll_payment_price)
    LinearLayout llPaymentPrice;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    /**
     * Copied from record 0 in onOrderList and handed to the cancel and confirm dialogs; stays 0 if
     * no record has loaded yet.
     */
    private int orderId = 0;//当前订单id
    private String orderNo = "";//订单编号
    private String expressNo = "";//快递单号
    private String telephone = "";//商家联系电话
    private String  goodsProperty = "";//商品属性
    /**
     * Replaced on every successful load with the formatted order price, shown twice on screen and
     * passed to ApplyRefundActivity.
     */
    private String  totalPriceText = "0.0";//订单总价格
    /**
     * Built in initData; onOrderList formats every price with it, so it must exist before the
     * first result arrives.
     */
    private DecimalFormat decimalFormat = null;//保留小数位数

    /**
     * Callers pass only the order number; every other detail is fetched after launch.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(extraOrderNoKey, orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public OrderPresenter createPresenter() {
        orderPresenter = new OrderPresenter(this);
        return orderPresenter;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * 不使用刷新布局
     */
    private void disableRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 加载详情
     */
    public void loadOrderDetail() {
        // onOrderList ends this loading state with stopLoading on both its empty and its filled
        // path.
        showLoading();
        // The order list query is reused as a detail lookup: page 1 with page size 1, narrowed by
        // order number, so onOrderList reads only index 0 of the records.
        Map map = new HashMap();
        map.put("pageNo", 1);
        map.put("pageSize", 1);
        //根据订单编号查询订单详情
        map.put("orderNo", getIntent().getStringExtra(extraOrderNoKey));
        // The number is read from the launch Intent on each call rather than from the orderNo
        // field, so the first load and later reloads use the same value.
        orderPresenter.loadOrderList(map);
    }

    @Override
    public void initData() {
        initBackButton();
        setTitle("订单详情");
        disableRefreshLayout();
        // White back icon and title text match the light status bar font chosen in initView.
        back.setImageResource(R.mipmap.ic_back_white);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        // 创建一个DecimalFormat对象
        decimalFormat = new DecimalFormat("0.##");
        // 设置舍入模式为舍弃
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Runs after decimalFormat exists because onOrderList formats prices with it; with pattern
        // 0.## and rounding DOWN, 12.999 shows as 12.99, 8.50 as 8.5 and 8.0 as 8, never rounded
        // up.
        loadOrderDetail();
    }

    @Override
    public void initView() {
        // Makes the status bar transparent with light icons and gives ImmersionBar viewStatusBar
        // as its placeholder view, which it sizes to the status bar height so content starts below
        // it.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.transparent);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.statusBarView(viewStatusBar);
        mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the view updates started by
     * loadOrderDetail are allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent event) {
        // Codes other than 106 and 15 return at once without reloading; both handled codes go on
        // to the loadOrderDetail call after the switch.
        switch (event.getCode()){
            case 106:
                break;
            case 15:
                // Code 15 carries an int result: 0 shows a success toast, -2 a cancel toast, -1
                // nothing; a null payload would throw on unboxing and a non-Integer one on the
                // cast.
                int code = (int) event.getData();
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付成功");
                        loadOrderDetail();
                        break;
                    case -1:
                        loadOrderDetail();
                        break;
                    case -2:
                        ToastUtil.showToast("取消付款");
                        loadOrderDetail();
                        break;
                }
                break;
            default:
                return;
        }
        loadOrderDetail();
    }

    /**
     * Each field holds the most recently created popup or dialog; a new one replaces it on every
     * open.
     */
    private CallPhonePopWindow callPhonePopWindow = null;
    private TitleCancelConfirmDialog confirmDialog = null;

    /**
     * 展示点击联系客服功能
     */
    private void showCallPhoneDialog(String telephone) {
        getSelf();
        // The popup hands back the number to dial; ACTION_DIAL only opens the dialer with it
        // filled in, so the user still presses call and no call permission is used.
        CallPhonePopWindow.CallPhoneCallback callPhoneCallback = (tel) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        };
        callPhonePopWindow = new CallPhonePopWindow(this,callPhoneCallback);
        callPhonePopWindow.setPhoneNumber(telephone);
        callPhonePopWindow.show();
    }



    /**
     * 提交支付操作
     */
    private void submitPayment(String orderNo) {
        // On success the presenter answers with onWxPayInfo, which passes the returned payment
        // parameters to startWxPay; the order number is the only per-order value sent.
        Map map = new HashMap();
        map.put("orderNo", orderNo);
        //微信支付
        map.put("paymentChanne", 1);
        map.put("payPortType", 2);
        orderPresenter.loadWxPay(map);
    }

    /**
     * 调用微信支付
     */
    private void startWxPay(WxPayOrderInfoBean wxPayOrderInfoBean) {
        // Partner id, prepay id, nonce, sign and timestamp from the server reply go into WxPayInfo
        // unchanged and in the order its constructor takes them, then the shared WxPayManager
        // sends the request; no result is returned here.
        WxPayInfo payInfo = new WxPayInfo("YOUR_WX_APP_ID", wxPayOrderInfoBean.getPartnerid(), wxPayOrderInfoBean.getPrepayid(), wxPayOrderInfoBean.getNoncestr(), wxPayOrderInfoBean.getSign(), wxPayOrderInfoBean.getTimestamp());
        WxPayManager.getInstance().sendPayRequest(payInfo);
    }

    @Override
    public void onOrderList(OrderListBean orderListBean) {
        // A missing or empty result only ends loading and leaves every view as it was, so a reload
        // that finds nothing keeps the previous order on screen.
        if (orderListBean == null || orderListBean.getRecords().size() <= 0) {
            stopLoading();
            return;
        }
        // Views are reused across reloads, so each status branch below sets the visibility of the
        // sections it relies on; anything a branch leaves alone keeps what the layout or an
        // earlier load gave it.
        llRefundBusinessView.setVisibility(View.VISIBLE);
        // The refund button appears only when the record's refund flag is true, whatever the
        // status.
        tvApplyRefund.setVisibility(orderListBean.getRecords().get(0).isRefundFlag() ? View.VISIBLE : View.GONE);
        String orderStatusText = orderListBean.getRecords().get(0).getOrderStatusName();
        tvOrderStatus.setText(TextUtils.isEmpty(orderStatusText) ? "" : orderStatusText);
        int purchaseQuantity = orderListBean.getRecords().get(0).getPurchaseQuantity();
        tvGoodsCount.setText("x"+purchaseQuantity);
        // Kept for ApplyRefundActivity, which receives it when the refund button is tapped.
        this.goodsProperty = orderListBean.getRecords().get(0).getGoodsProperty();
        // Status and type are strings compared as "0".equals(value), so a null value matches no
        // branch instead of throwing; statuses other than 0, 1, 2, 3, 4 and 6 skip this whole
        // block and keep the previous visibility.
        if ("0".equals(orderListBean.getRecords().get(0).getOrderStatus())) {//待付款
            // Within pending payment, type 1 hides address, quantity and report info and splits on
            // payment method: online orders get the pay button and the 24-hour notice, any other
            // method gets the store phone and customer buttons and an offline-payment note.
            if ("1".equals(orderListBean.getRecords().get(0).getOrderType())){
                if ("1".equals(orderListBean.getRecords().get(0).getPaymentMethod())){//1 在线支付，其他为线下支付
                    ivOrderStatus.setImageResource(R.mipmap.ic_wait_pay);
                    tvOrderStatusRemark.setVisibility(View.VISIBLE);
                    tvOrderStatusRemark.setText("下单后24小时未付款自动取消订单");
                    llPaymentPrice.setVisibility(View.VISIBLE);//实付款布局显示出来
                    llPayment.setVisibility(View.VISIBLE);//去付款布局显示出来
                    tvGoodsPrice.setVisibility(View.VISIBLE);//需要支付的金额textview显示
                    tvToPay.setVisibility(View.VISIBLE);//去付款textview显示
                } else {
                    tvStorePhone.setVisibility(View.VISIBLE);
                    tvCustomer.setVisibility(View.VISIBLE);
                    llPaymentPrice.setVisibility(View.VISIBLE);//实付款布局显示出来
                    llPayment.setVisibility(View.GONE);//去付款布局隐藏
                    tvGoodsPrice.setVisibility(View.GONE);//需要支付的金额textview隐藏
                    tvOrderStatusRemark.setVisibility(View.VISIBLE);
                    tvOrderStatusRemark.setText("待线下支付");
                    tvToPay.setVisibility(View.GONE);//去付款textview隐藏
                }
                tvPaymentPriceName.setText("应付款：");
                tvGoodsCount.setVisibility(View.GONE);
                rlAddressView.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.GONE);
            } else if ("3".equals(orderListBean.getRecords().get(0).getOrderType())){//报告
                ivOrderStatus.setImageResource(R.mipmap.ic_wait_pay);
                tvOrderStatusRemark.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setText("下单后24小时未付款自动取消订单");
                llPaymentPrice.setVisibility(View.VISIBLE);//实付款布局显示出来
                llPayment.setVisibility(View.VISIBLE);//去付款布局显示出来
                tvGoodsPrice.setVisibility(View.VISIBLE);//需要支付的金额textview显示
                tvToPay.setVisibility(View.VISIBLE);//去付款textview显示
                tvPaymentPriceName.setText("应付款：");
                tvGoodsCount.setVisibility(View.GONE);
                rlAddressView.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.VISIBLE);
            } else {
                rlAddressView.setVisibility(View.VISIBLE);
                tvGoodsCount.setVisibility(View.VISIBLE);
                llReportInfo.setVisibility(View.GONE);
                llPaymentPrice.setVisibility(View.VISIBLE);//实付款布局显示出来
                llPayment.setVisibility(View.VISIBLE);//去付款布局显示出来
                tvGoodsPrice.setVisibility(View.VISIBLE);//需要支付的金额textview显示
                tvToPay.setVisibility(View.VISIBLE);//去付款textview显示
                tvPaymentPriceName.setText("应付款：");
                if ("1".equals(orderListBean.getRecords().get(0).getPaymentMethod())){//1 在线支付，其他为线下支付
                    ivOrderStatus.setImageResource(R.mipmap.ic_wait_pay);
                    tvOrderStatusRemark.setVisibility(View.VISIBLE);
                    tvOrderStatusRemark.setText("下单后24小时未付款自动取消订单");
                } else {
                    tvOrderStatusRemark.setVisibility(View.GONE);
                }
            }
            // Pending orders of every type end with the cancel button and the bottom bar visible.
            tvCancelOrder.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        } else if ("1".equals(orderListBean.getRecords().get(0).getOrderStatus())) {
            rlAddressView.setVisibility(View.VISIBLE);
            tvGoodsCount.setVisibility(View.VISIBLE);
            llPaymentPrice.setVisibility(View.VISIBLE);
            ivOrderStatus.setImageResource(R.mipmap.ic_wait_pay);
            tvOrderStatusRemark.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            tvPaymentPriceName.setText("实付款：");
        } else if ("2".equals(orderListBean.getRecords().get(0).getOrderStatus())) {//已取消
            if ("1".equals(orderListBean.getRecords().get(0).getOrderType())){
                rlAddressView.setVisibility(View.GONE);
                tvGoodsCount.setVisibility(View.GONE);
                llPaymentPrice.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.GONE);
            } else if ("3".equals(orderListBean.getRecords().get(0).getOrderType())){//报告
                rlAddressView.setVisibility(View.GONE);
                tvGoodsCount.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.VISIBLE);
                llPaymentPrice.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            } else {
                llReportInfo.setVisibility(View.GONE);
                rlAddressView.setVisibility(View.VISIBLE);
                tvGoodsCount.setVisibility(View.VISIBLE);
                llPaymentPrice.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            }
            ivOrderStatus.setImageResource(R.mipmap.ic_canceled);
            rlBottom.setVisibility(View.GONE);
            llPayment.setVisibility(View.GONE);//去付款布局隐藏
            tvPaymentPriceName.setText("实付款：");

        } else if ("3".equals(orderListBean.getRecords().get(0).getOrderStatus())) {
            if ("1".equals(orderListBean.getRecords().get(0).getOrderType())){
                rlAddressView.setVisibility(View.GONE);
                tvGoodsCount.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.GONE);
                llPaymentPrice.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setVisibility(View.GONE);
            } else if ("3".equals(orderListBean.getRecords().get(0).getOrderType())){//报告
                rlAddressView.setVisibility(View.GONE);
                tvGoodsCount.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.VISIBLE);
                llPaymentPrice.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            } else {
                llReportInfo.setVisibility(View.GONE);
                rlAddressView.setVisibility(View.VISIBLE);
                tvGoodsCount.setVisibility(View.VISIBLE);
                llPaymentPrice.setVisibility(View.VISIBLE);
                tvOrderStatusRemark.setVisibility(View.GONE);
            }
            tvPaymentPriceName.setText("应付款：");
            ivOrderStatus.setImageResource(R.mipmap.ic_paid);
            rlBottom.setVisibility(View.GONE);
            llPayment.setVisibility(View.GONE);//去付款布局隐藏
        } else if ("4".equals(orderListBean.getRecords().get(0).getOrderStatus())) {
            rlAddressView.setVisibility(View.VISIBLE);
            tvGoodsCount.setVisibility(View.VISIBLE);
            llPaymentPrice.setVisibility(View.VISIBLE);
            tvOrderStatusRemark.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            tvConfirmGoods.setVisibility(View.VISIBLE);
            tvGoodsTips.setVisibility(View.VISIBLE);

            ivOrderStatus.setImageResource(R.mipmap.ic_wait_pay);
            llPayment.setVisibility(View.GONE);//去付款布局隐藏
            tvPaymentPriceName.setText("实付款：");
        } else if ("6".equals(orderListBean.getRecords().get(0).getOrderStatus())) {
            ivOrderStatus.setImageResource(R.mipmap.ic_wait_pay);
            tvOrderStatusRemark.setVisibility(View.GONE);
            llPaymentPrice.setVisibility(View.VISIBLE);
            tvGoodsCount.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            llPayment.setVisibility(View.GONE);
            tvPaymentPriceName.setText("实付款：");
            rlAddressView.setVisibility(View.GONE);
        }
        String storeNameText = orderListBean.getRecords().get(0).getStoreName();
        String serviceAbbreviation = orderListBean.getRecords().get(0).getServiceAbbreviation();
        // Store name falls back to the service abbreviation, then to an empty string when both are
        // empty or null.
        tvStoreName.setText(TextUtils.isEmpty(storeNameText) ? TextUtils.isEmpty(serviceAbbreviation) ? "":serviceAbbreviation : storeNameText);//店铺名
        String photoUrl = orderListBean.getRecords().get(0).getPhotoUrl();
        ImageLoader.loadUrl(AppApplication.instance, ivCover, photoUrl);//商品或者服务的图片
        String itemTitleText = orderListBean.getRecords().get(0).getItemTitle();
        tvGoodsName.setText(TextUtils.isEmpty(itemTitleText) ? "" : itemTitleText);//商品名
        double commodityPrice = orderListBean.getRecords().get(0).getCommodityPrice();
        // Same truncating format as the total: a unit price of 99.999 shows as ¥99.99.
        String commodityPriceText = decimalFormat.format(commodityPrice);
        tvPrice.setText(TextUtils.isEmpty(commodityPriceText) ? "" : "¥"+commodityPriceText);//商品单价
        double price = orderListBean.getRecords().get(0).getPrice();
        // One formatted string feeds both the order total and the amount-to-pay view, and is later
        // passed to the refund screen.
        totalPriceText = decimalFormat.format(price);
        tvTotalPrice.setText(TextUtils.isEmpty(totalPriceText) ? "" : "¥"+totalPriceText);//订单总额
        tvGoodsPrice.setText(TextUtils.isEmpty(totalPriceText) ? "" : "¥"+totalPriceText);//实付款
        // Replaces the field read by the pay, copy and refund actions, so they act on the order
        // just loaded.
        orderNo = orderListBean.getRecords().get(0).getOrderNo();
        tvOrderNo.setText(TextUtils.isEmpty(orderNo) ? "订单编号："+"" : "订单编号："+orderNo);//订单编号
        //支付方式
        String paymentMethodNameText = orderListBean.getRecords().get(0).getPaymentMethodName();
        // Each info row keeps its label even when the value is empty; the visibility call beside
        // it decides whether the row shows.
        tvPayPayment.setText(TextUtils.isEmpty(paymentMethodNameText) ? "支付方式："+"" : "支付方式："+paymentMethodNameText);
        tvPayPayment.setVisibility(TextUtils.isEmpty(paymentMethodNameText)?View.GONE:View.VISIBLE);//支付方式
        //支付渠道名称
        String channelNameText = orderListBean.getRecords().get(0).getPaymentChanneName();
        tvPayChannel.setText(TextUtils.isEmpty(channelNameText) ? "支付渠道："+"" : "支付渠道："+channelNameText);
        // These visibility calls overwrite each other and the last one per view wins: tvPayPayment
        // ends hidden for statuses 0 and 3 and shown otherwise, even with an empty method name;
        // tvPayChannel ends shown only when price > 0 and the channel name is non-empty, so a
        // price of 0 hides it for any status.
        tvPayChannel.setVisibility("3".equals(orderListBean.getRecords().get(0).getOrderStatus())?View.GONE:View.VISIBLE);//支付渠道
        tvPayPayment.setVisibility("3".equals(orderListBean.getRecords().get(0).getOrderStatus())?View.GONE:View.VISIBLE);//支付方式
        if ("0".equals(orderListBean.getRecords().get(0).getOrderStatus())){
            tvPayChannel.setVisibility(View.GONE);//支付渠道
            tvPayPayment.setVisibility(View.GONE);//支付方式
        }
        tvPayChannel.setVisibility(price>0&&!TextUtils.isEmpty(channelNameText)?View.VISIBLE:View.GONE);//支付渠道
        // Each timestamp and shipping row below follows one rule: the labelled text is always set,
        // and the row is shown only when its value is non-empty, so a null or empty field hides
        // it.
        String orderTime = orderListBean.getRecords().get(0).getOrderTime();
        tvOrderTime.setText(TextUtils.isEmpty(orderTime) ? "下单时间："+"" : "下单时间："+orderTime);//下单时间
        tvOrderTime.setVisibility(TextUtils.isEmpty(orderTime)?View.GONE:View.VISIBLE);//下单时间
        String compayInfo = orderListBean.getRecords().get(0).getCompayInfo();
        tvExpressName.setText(TextUtils.isEmpty(compayInfo) ? "物流公司："+"" : "物流公司："+compayInfo);//物流公司
        tvExpressName.setVisibility(TextUtils.isEmpty(compayInfo)?View.GONE:View.VISIBLE);//物流公司
        expressNo = orderListBean.getRecords().get(0).getExpressNo();
        tvExpressNo.setText(TextUtils.isEmpty(expressNo) ? "快递单号："+"" : "快递单号："+expressNo);//快递单号
        tvExpressNo.setVisibility(TextUtils.isEmpty(expressNo)?View.GONE:View.VISIBLE);//快递单号
        String paymentTime = orderListBean.getRecords().get(0).getPaymentTime();
        tvPayTime.setText(TextUtils.isEmpty(paymentTime) ? "付款时间："+"" : "付款时间："+paymentTime);//付款时间
        tvPayTime.setVisibility(TextUtils.isEmpty(paymentTime)?View.GONE:View.VISIBLE);//付款时间
        String finishTime = orderListBean.getRecords().get(0).getFinishTime();
        tvFinishTime.setText(TextUtils.isEmpty(finishTime) ? "完成时间："+"" : "完成时间："+finishTime);//完成时间
        tvFinishTime.setVisibility(TextUtils.isEmpty(finishTime)?View.GONE:View.VISIBLE);//完成时间
        String cancelTime = orderListBean.getRecords().get(0).getCancelTime();
        tvCancelTime.setText(TextUtils.isEmpty(cancelTime) ? "取消时间："+"" : "取消时间："+cancelTime);//取消时间
        tvCancelTime.setVisibility(TextUtils.isEmpty(cancelTime)?View.GONE:View.VISIBLE);//取消时间
        String deliveryTime = orderListBean.getRecords().get(0).getDeliveryTime();
        tvSendGoodsTime.setText(TextUtils.isEmpty(deliveryTime) ? "发货时间："+"" : "发货时间："+deliveryTime);//发货时间
        tvSendGoodsTime.setVisibility(TextUtils.isEmpty(deliveryTime)?View.GONE:View.VISIBLE);//发货时间
        String userAddressText = orderListBean.getRecords().get(0).getUserAddress();
        tvAddress.setText(TextUtils.isEmpty(userAddressText) ? "" : userAddressText);//收货地址
        String telText = orderListBean.getRecords().get(0).getTel();
        tvAddressPhone.setText(TextUtils.isEmpty(telText) ? "" : telText);//收货地址用户电话
        String userNameText = orderListBean.getRecords().get(0).getUserName();
        tvAddressName.setText(TextUtils.isEmpty(userNameText) ? "" : userNameText);//收货地址用户姓名

        // orderId feeds cancel and confirm-receipt; telephone falls back to an empty string, which
        // the call popup then receives as is.
        orderId = orderListBean.getRecords().get(0).getId();
        telephone =!TextUtils.isEmpty(orderListBean.getRecords().get(0).getTelephone()) ? orderListBean.getRecords().get(0).getTelephone() : "";
        String enrollNameText = orderListBean.getRecords().get(0).getEnrollName();
        tvEnrollName.setText(TextUtils.isEmpty(enrollNameText) ? "" : enrollNameText);//报名的学员姓名
        String matchNameText = orderListBean.getRecords().get(0).getMatchName();
        tvMatchName.setText(TextUtils.isEmpty(matchNameText) ? "" : matchNameText);//报名的赛事
        // A non-null refund log shows the refund section; without one the whole section is hidden.
        OrderListBean.Records.AppOrderRefundLogInfoVO orderRefundLogInfoVO = orderListBean.getRecords().get(0).getAppOrderRefundLogInfoVO();
        //显示或者隐藏退款布局
        if (orderRefundLogInfoVO != null) {
            llRefundLayout.setVisibility(View.VISIBLE);
            String remark = orderRefundLogInfoVO.getRefundReason();
            tvRefundReason.setText(TextUtils.isEmpty(remark) ? "退款原因：" : "退款原因："+remark);//退款原因
            tvRefundReason.setVisibility(TextUtils.isEmpty(remark)?View.GONE:View.VISIBLE);//"退款原因："、textview
            String refundStatusInfoText = orderRefundLogInfoVO.getRefundStatusName();
            // The refund status name also overwrites the status remark set by the status branches
            // above, such as the 24-hour notice, and hides that remark when the name is empty.
            if (!TextUtils.isEmpty(refundStatusInfoText)){
                tvRefundStatusInfo.setText(refundStatusInfoText);//退款状态
                tvOrderStatusRemark.setText(refundStatusInfoText);//退款状态
            } else {
                tvRefundStatusInfo.setText("");//退款状态
                tvOrderStatusRemark.setText("");//退款状态
            }
            tvRefundStatusInfo.setVisibility(TextUtils.isEmpty(refundStatusInfoText)?View.GONE:View.VISIBLE);//退款状态、textview
            tvOrderStatusRemark.setVisibility(TextUtils.isEmpty(refundStatusInfoText)?View.GONE:View.VISIBLE);//订单状态备注
            String applyTime = orderRefundLogInfoVO.getApplyTime();
            tvRefundTime.setText(TextUtils.isEmpty(applyTime) ? "发起时间："+"" : "发起时间："+applyTime);//退款申请时间
            tvRefundTime.setVisibility(TextUtils.isEmpty(applyTime)?View.GONE:View.VISIBLE);//退款申请时间、textview
            double refundPrice = orderRefundLogInfoVO.getPrice();
            // Refund amounts use the same truncating format, so 20.005 shows as ¥20.
            String refundPriceText = decimalFormat.format(refundPrice);
            tvRefundAmount.setText(TextUtils.isEmpty(refundPriceText) ? "" : "¥"+refundPriceText);//退款金额
            tvRefundAmount.setVisibility(TextUtils.isEmpty(totalPriceText)?View.GONE:View.VISIBLE);//退款金额、textview
        } else {
            llRefundLayout.setVisibility(View.GONE);
        }
        // Ends the loading state started in loadOrderDetail once every view has been filled.
        stopLoading();
    }

    @Override
    public void onWxPayInfo(WxPayOrderInfoBean wxPayOrderInfoBean) {
        // Second step of paying: submitPayment asks the presenter, and this callback starts the
        // client-side payment with the reply.
        startWxPay(wxPayOrderInfoBean);
    }

    @Override
    public void onCancelOrder(BaseResultBean baseResultBean) {
        // Reloads so onOrderList re-runs the status branches and the screen reflects the cancelled
        // order.
        loadOrderDetail();
    }

    @Override
    public void onReceiptConfirmed(BaseResultBean baseResultBean) {
        // Same reload after confirming receipt, so buttons and status icon follow the new status.
        loadOrderDetail();
    }

    /**
     * 展示已经购买过该报告
     */
    private void showAlreadyPurchasedDialog(){
        // The listener's confirm does nothing, so this dialog only informs and no request follows.
        getSelf();
        SingleButtonDialog.ButtonListener buttonListener = new SingleButtonDialog.ButtonListener() {
            @Override
            public void confirm() {

            }
        };
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(OrderDetailsActivity.this,buttonListener);
        singleButtonDialog.setContentText("已购买过该报告，无需重复购买");
        singleButtonDialog.setConfirmText("好的");
        singleButtonDialog.show();
    }

    @Override
    public void onOrderError(String code, String msg) {
        // The code is compared as a string, leading zero included; it gets the already-purchased
        // dialog, any other error with a message shows a toast, and one with an empty message
        // shows nothing.
        if ("03034".equals(code)) {
            showAlreadyPurchasedDialog();
        } else if (!TextUtils.isEmpty(msg)){
            ToastUtil.showToast(msg);
        }
    }

    /**
     * 根据操作进行区分提示语
     */
    private void showConfirmDialog(int operate ,int id) {
        // operate 1 titles the dialog as cancelling; any other value titles it as confirming
        // receipt, and the same operate and id reach handleOrderAction only when the user presses
        // confirm.
        getSelf();
        TitleCancelConfirmDialog.TitleCancelConfirmListener confirmListener = new TitleCancelConfirmDialog.TitleCancelConfirmListener() {
            @Override
            public void confirm() {
                handleOrderAction(operate,id);
            }

            @Override
            public void cancel() {

            }
        };
        // A new dialog is built on each call and stored in confirmDialog, replacing the previous
        // one.
        confirmDialog = new TitleCancelConfirmDialog(OrderDetailsActivity.this,confirmListener);
        if (operate == 1) {
            confirmDialog.setTitle("确认取消订单？");
        } else {
            confirmDialog.setTitle("确认已收到商品？");
        }
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定");
        confirmDialog.show();
    }

    /**
     * 根据操作进行不同的处理
     */
    public void handleOrderAction(int operate,int id) {
        // Mirrors showConfirmDialog: 1 cancels by id, any other value confirms receipt and also
        // sends orderStatus "2"; success comes back through onCancelOrder or onReceiptConfirmed,
        // and both reload the details.
        Map map = new HashMap();
        if (operate == 1) {
            map.put("id",id);
            orderPresenter.cancelOrder(map);
        } else {
            map.put("id",id);
            map.put("orderStatus","2");
            orderPresenter.confirmReceipt(map);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.tv_to_pay, R.id.tv_cancel_order, R.id.tv_apply_refund,
            R.id.tv_contact_business, R.id.tv_refund_details,R.id.tv_order_no,R.id.tv_express_no,
            R.id.tv_store_phone,R.id.tv_customer,R.id.tv_confirm_goods})
    public void onViewClicked(View view) {
        // Every click first passes AppTools.isIntervalElapsed(800); when it returns false the tap
        // does nothing at all.
        if (!AppTools.isIntervalElapsed(800)) return;
        switch (view.getId()) {
            case R.id.tvOrderNo://复制订单编号
                //复制到剪切板
                expressHelper = new ClipboardHelper(getApplicationContext(),orderNo);
                // Copies the order number from the last load; before any load it copies an empty
                // string.
                expressHelper.copy();
                break;
            case R.id.tvExpressNo://复制快递单号
                //复制到剪切板
                expressHelper = new ClipboardHelper(getApplicationContext(),expressNo);
                expressHelper.copy();
                break;
            case R.id.tvToPay://去付款
                // Paying needs the order number filled by onOrderList, so a tap before the first
                // load is ignored.
                if (!TextUtils.isEmpty(orderNo)) {
                    submitPayment(orderNo);
                }
                break;
            case R.id.tvStorePhone://联系商家
                showCallPhoneDialog(telephone);
                break;
            case R.id.tvContactBusiness://联系商家
                showCallPhoneDialog(telephone);
                break;
            case R.id.tvCustomer://在线客服
                getSelf();
                WebViewActivity.startWebView(this,"","https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
                break;
            case R.id.tvApplyRefund://申请退款
                getSelf();
                // Passes the order number, goods property and formatted total taken from the last
                // loaded record.
                ApplyRefundActivity.start(this,orderNo,goodsProperty,totalPriceText);
                break;
            case R.id.tvCancelOrder://取消订单
                // Cancel and confirm-receipt never call the presenter directly; they go through
                // the confirmation dialog with the loaded orderId.
                showConfirmDialog(1,orderId);
                break;
            case R.id.tvConfirmGoods://确认收货
                showConfirmDialog(2,orderId);
                break;
            case R.id.tvRefundDetails://退款详情
                // The query value is the order number from the launch Intent, appended directly
                // after the base refund-details URL.
                String orderRefundDeatails = UrlConstants.orderRefundDetailsUrl+"orderNo="+getIntent().getStringExtra(extraOrderNoKey);
                getSelf();
                WebViewActivity.startWebViewNoParam(this, "退款详情", orderRefundDeatails,false,true);
                break;
        }
    }

    /**
     * One helper field serves both copy actions and is replaced by a new ClipboardHelper on every
     * copy tap.
     */
    private ClipboardHelper expressHelper = null;
}
