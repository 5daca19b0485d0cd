/*
 * Drives a checkout screen for one goods item: it loads the item by the id passed in the Intent,
 * shows one of three layouts chosen by goods type, lets the user set quantity, address, remark and
 * WeChat or offline payment, then creates the order and starts payment. Control runs as a chain
 * through the presenter: requestGoodsInfo leads to onGoodsInfo, which for types other than "1" and
 * "3" calls requestDefaultAddress and then onAddressList. The buy button calls submitOrder, whose
 * reply in onCreateOrderInfo saves the remark and calls requestPay, and onWxPayInfo hands the
 * prepay data to WxPayManager. Pay results, address picks and close requests come in as BaseEvent
 * objects in onMsgReceiver. Fields such as goodsType, priceText, orderNo and the address fields
 * carry state between these steps, so onGoodsInfo must have run before submitOrder reads them.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CreateOrderInfoBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.bean.OrderGoodsInfoBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.view.order.OrderConfirmView;
import com.ixrorio.tiyu.pay.WxPayManager;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.InputFilterUtil;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.mine.activity.MyAddressListActivity;
import com.ixrorio.tiyu.payconfig.wxpay.WxPayInfo;
import com.ixrorio.tiyu.presenter.order.OrderConfirmPresenter;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.NumberCountView;
import com.ixrorio.tiyu.weight.dialog.SingleButtonDialog;
import com.ixrorio.tiyu.weight.dialog.SubtitleDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseDataActivity<OrderConfirmView, OrderConfirmPresenter> implements OrderConfirmView {
    @BindView(R.id.etRemarkDes)
    AppCompatEditText etRemarkDes;
    @BindView(R.id.tvInputDesMaxNum)
    TextView tvInputDesMaxNum;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivPaySelectedWechat)
    ImageView ivPaySelectedWechat;
    @BindView(R.id.ivPaySelectedOffline)
    ImageView ivPaySelectedOffline;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvShowPayTypeMore)
    TextView tvShowPayTypeMore;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.rlAddressView)
    RelativeLayout rlAddressView;
    @BindView(R.id.tvGoodsPriceTotal)
    TextView tvGoodsPriceTotal;
    @BindView(R.id.tvSelectedAddress)
    TextView tvSelectedAddress;
    @BindView(R.id.ivAddressIcon)
    ImageView ivAddressIcon;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvSockStatus)
    TextView tvSockStatus;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.llPaymentView)
    LinearLayout llPaymentView;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsStockNum)
    TextView tvGoodsStockNum;
    @BindView(R.id.llBuyNum)
    LinearLayout llBuyNum;
    @BindView(R.id.llOrderInfo)
    LinearLayout llOrderInfo;
    @BindView(R.id.tvBuyNow)
    TextView tvBuyNow;
    @BindView(R.id.mNumberCountView)
    NumberCountView mNumberCountView;
    @BindView(R.id.ivGoodsCover)
    CustomRoundImageView ivGoodsCover;
    @BindView(R.id.rlUserInfoView)
    RelativeLayout rlUserInfoView;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.llReportInfo)
    LinearLayout llReportInfo;
    @BindView(R.id.tvEnrollName)
    TextView tvEnrollName;
    @BindView(R.id.tvMatchName)
    TextView tvMatchName;
    @BindView(R.id.rlPayTipsInfo)
    RelativeLayout rlPayTipsInfo;
    @BindView(R.id.tvPayTipsInfo)
    TextView tvPayTipsInfo;
    @BindView(R.id.rlPayOffline)
    RelativeLayout rlPayOffline;
    @BindView(R.id.llPriceView)
    LinearLayout llPriceView;

    /**
     * Quantity the user picked; it changes only through the NumberCountView listener and is sent
     * as purchaseQuantity for goods type "2".
     */
    int buyNum = 1;
    /**
     * Set from the loaded price in onGoodsInfo (price 0 or less means true) and sent as isFree
     * when the order is created.
     */
    boolean isFree = false;
    /**
     * Unit price formatted by priceFormat, for example "12.99" or "0". It is the base for the
     * running total and is sent as commodityPrice.
     */
    private String priceText = "";
    /**
     * Stays empty until requestPay stores a number or event 21 delivers one. Once it is non-empty,
     * the buy button pays that order again instead of creating a new one.
     */
    private String orderNo = "";
    private DecimalFormat priceFormat = null;
    /**
     * Payment choice. Only the two click cases change these flags, and they always flip them
     * together.
     */
    private boolean wechatSelected = true, offlineSelected = false;
    private BigDecimal totalPrice=null;
    private OrderConfirmPresenter presenter;
    private static final String KEY_GOODS_ID = "KEY_GOODS_ID";
    private static final String KEY_ENROLLED_ID = "KEY_ENROLLED_ID";

    /**
     * Opens checkout for a plain goods item. No enroll id is put in the Intent, so the later reads
     * of KEY_ENROLLED_ID fall back to 0.
     */
    public static void startForGoods(Context context, int goodsId) {
        Intent starter = new Intent(context, SubmitOrderActivity.class);
        starter.putExtra(KEY_GOODS_ID, goodsId);
        context.startActivity(starter);
    }

    /**
     * Opens checkout for an item tied to an enrollment. The enrolledId later goes out as enrollId
     * when loading goods and as objectId when creating the order.
     */
    public static void startForEnroll(Context context, int goodsId, int enrolledId) {
        Intent starter = new Intent(context, SubmitOrderActivity.class);
        starter.putExtra(KEY_GOODS_ID, goodsId);
        starter.putExtra(KEY_ENROLLED_ID, enrolledId);
        context.startActivity(starter);
    }

    @Override
    public OrderConfirmPresenter createPresenter() {
        // The presenter is also kept in a field, because the request helpers call it directly
        // instead of going through the base class.
        presenter = new OrderConfirmPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void startLoading() {


    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void stopLoading() {

         super.stopLoading();
    }

    @Override
    public void initView() {
        // Sets up the status bar: dark icons on a white bar, content kept clear of system windows,
        // and keyboard handling enabled so the remark input is not covered.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    public void initData() {

        setTitle("确认订单");
        initBackButton();
        // "0.##" keeps at most two decimals and drops trailing zeros. With RoundingMode.DOWN,
        // 12.999 becomes "12.99" and 5.0 becomes "5".
        priceFormat = new DecimalFormat("0.##");
        priceFormat.setRoundingMode(RoundingMode.DOWN);

        // The goods request is started before the remark input and counter listener are attached.
        // Its result comes back later in onGoodsInfo.
        requestGoodsInfo();

        initRemarkInput(200);
        // Recomputes the total on every quantity change. For example, 3 items at priceText "12.99"
        // give BigDecimal 3 times 12.99 = 38.97, shown as "¥38.97". A priceText of "0" shows the
        // free label instead.
        mNumberCountView.setOnNumberCountChangeListener((view, nums) -> {
            buyNum = nums;
            tvGoodsNum.setText("共" + nums + "件，");
            totalPrice = new BigDecimal(nums + 0f).multiply(new BigDecimal(priceText));
            if ("0".equals(priceText)){
                tvGoodsPriceTotal.setText("免费");
            }else {
                tvGoodsPriceTotal.setText("¥" + totalPrice);
            }
        });

    }

    @Override
    public void onGoodsInfo(OrderGoodsInfoBean bean) {
        // Ends the loading state that requestGoodsInfo started, whether or not the bean is null.
        stopLoading();

        if (bean != null) {

            llOrderInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(AppApplication.instance, ivGoodsCover, bean.getGoodsPhoto());

            tvStoreName.setText(bean.getOrderName());
            tvGoodsName.setText(bean.getItemTitle());

            // priceText is set before either branch below reads it, and the quantity listener
            // depends on it being set here.
            priceText = priceFormat.format(bean.getPrice());

            String type = bean.getType();

            // A price of zero or less counts as free. The payment options are then hidden and the
            // button gets the purchase label that onCreateOrderInfo later checks.
            if (bean.getPrice() > 0) {
                isFree = false;
                tvGoodsPrice.setText("¥" + priceText);
                tvGoodsPriceTotal.setText("¥" + priceText);
                llPaymentView.setVisibility(View.VISIBLE);
                tvBuyNow.setText("确认支付");
            } else {
                isFree = true;
                tvGoodsPrice.setText("免费");
                tvGoodsPriceTotal.setText("免费");
                llPaymentView.setVisibility(View.GONE);
                tvBuyNow.setText("确认购买");
            }

            // The extra pay-type toggle, which reveals the offline row when tapped, is shown only
            // when type is "2".
            tvShowPayTypeMore.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);

            //显示隐藏 UserInfoView
            goodsType = bean.getGoodsType();
            // Type "1" shows the user's stored name and phone, hides address, quantity and price
            // rows, and keeps name and phone in the fields used for the order.
            if ("1".equals(bean.getGoodsType())) {
                rlUserInfoView.setVisibility(View.VISIBLE);
                rlAddressView.setVisibility(View.GONE);
                llReportInfo.setVisibility(View.GONE);
                String userName = (String) SpUtils.get(AppApplication.instance, "name", "");
                String userTel = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
                tvUserPhone.setText(userTel);
                tvUsername.setText(userName);

                llBuyNum.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                llPriceView.setVisibility(View.GONE);
                 this.userTel=userTel;
                 this.userName=userName;
            } else {
                // Type "3" uses the same user panel but also shows the enroll and match names.
                // Empty names become blank text.
                if ("3".equals(bean.getGoodsType())) {
                    rlUserInfoView.setVisibility(View.VISIBLE);
                    rlAddressView.setVisibility(View.GONE);
                    llReportInfo.setVisibility(View.VISIBLE);

                    String userName = (String) SpUtils.get(AppApplication.instance, "name", "");
                    String userTel = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
                    tvUserPhone.setText(userTel);
                    tvUsername.setText(userName);

                    llBuyNum.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    llPriceView.setVisibility(View.GONE);
                    this.userTel=userTel;
                    this.userName=userName;


                    tvEnrollName.setText(!TextUtils.isEmpty(bean.getEnrollName()) ? bean.getEnrollName() : "");
                    tvMatchName.setText(!TextUtils.isEmpty(bean.getMatchName()) ? bean.getMatchName() : "");

                } else {
                    // 购买数量上限为库存，最多 99
                    if(bean.getStock()>99){
                        mNumberCountView.setGoods_storage(99);
                    }else{
                        mNumberCountView.setGoods_storage(bean.getStock());
                    }
                    rlUserInfoView.setVisibility(View.GONE);
                    rlAddressView.setVisibility(View.VISIBLE);
                    llReportInfo.setVisibility(View.GONE);
                    llBuyNum.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    llPriceView.setVisibility(View.VISIBLE);

                    // Only this branch loads the default address. The other two types never fill
                    // addressId.
                    requestDefaultAddress();
                }
            }

            // The refund notice appears only when type is "1". Its text depends on goodsType and
            // stays blank for other goods types.
            if ("1".equals(type)) {
                String tipsText = "";
                if ("1".equals(goodsType)) {
                    tipsText = "线上课程不支持退款，拍下视为默认同意";
                } else if ("3".equals(goodsType)) {
                    tipsText = "报告商品不支持退款，拍下视为默认同意";
                }
                tvPayTipsInfo.setText(tipsText);
                rlPayTipsInfo.setVisibility(View.VISIBLE);
            } else {
                rlPayTipsInfo.setVisibility(View.GONE);
            }

        } else {
            // With no goods data, the order, address and report panels are all hidden, so the
            // screen shows no item.
            rlAddressView.setVisibility(View.GONE);
            llReportInfo.setVisibility(View.GONE);
            llOrderInfo.setVisibility(View.GONE);
        }


    }

    @Override
    public void onAddressList(MyAddressListBean bean) {
        stopLoading();
        // Only the first record is used, since requestDefaultAddress asks for the default address.
        // It fills both the display and the fields that submitOrder sends.
        if (bean != null && bean.getRecords().size() > 0) {
            tvAddress.setText(bean.getRecords().get(0).getAddress());
            tvAddressName.setText(bean.getRecords().get(0).getUserName());
            tvAddressPhone.setText(bean.getRecords().get(0).getTel());
            tvSelectedAddress.setText("");
            ivAddressIcon.setVisibility(View.VISIBLE);
            addressId=bean.getRecords().get(0).getId();
            address=bean.getRecords().get(0).getAddress();
            userName=bean.getRecords().get(0).getUserName();
            userTel=bean.getRecords().get(0).getTel();
        } else {
            // In this empty branch, addressId and the other address fields keep their earlier
            // values. Only the display is reset to the prompt.
            tvAddressPhone.setText("");
            tvAddressName.setText("");
            tvAddress.setText("");
            tvSelectedAddress.setText("选择收货地址");
            ivAddressIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreateOrderError(String code, String msg) {
        // Error code "03034" opens the already-bought dialog. Any other code shows the server
        // message only if one was given.
        if ("03034".equals(code)){
            showAlreadyBoughtDialog();
        }else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            }
        }

        stopLoading();
    }

    @Override
    public void onCreateOrderInfo(CreateOrderInfoBean bean) {
        if (bean==null){
            stopLoading();
            return;
        }
        // Shows the confirmed quantity, for example "x 3".
        tvGoodsStockNum.setText("x " + buyNum);

        if (bean!=null){
            String orderNo=bean.getOrderNo();

            // The remark is saved against the new order number before any path below leaves the
            // screen or starts payment.
            saveRemark(orderNo);

            // The free path is chosen by the texts onGoodsInfo set: the purchase label on the
            // button and the free label on the price. That order goes straight to the success
            // result page without calling payment.
            if ("确认购买".equals(tvBuyNow.getText().toString()) && "免费".equals(tvGoodsPrice.getText().toString())) {
                getSelf();
                OrderPayResultActivity.start(this, OrderPayResultActivity.keyPaySuccess,orderNo);
            } else {
                // An offline order opens its detail page, and every other order requests WeChat
                // prepay data.
                if (offlineSelected) {
                    getSelf();
                    OrderDetailsActivity.start(this,orderNo);
                } else {
                    requestPay(orderNo);

                }
            }
        }
    }

    @Override
    public void onOrderActionResult(BaseResultBean bean) {

    }

    @Override
    public void onWxPayInfo(WxPayOrderInfoBean bean) {
        // A null bean starts no payment, and the loading state is left as it is.
        if (bean!=null){

            invokeWxPay(bean);

        }
    }

    @OnClick({R.id.rlAddressView, R.id.tvBuyNow, R.id.ivPaySelectedWechat, R.id.ivPaySelectedOffline, R.id.tvShowPayTypeMore})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Taps that come within 800 ms of a previous one, as judged by AppTools.isIntervalElapsed,
        // are ignored.
        if (!AppTools.isIntervalElapsed(800)){
            return;
        }
        switch (view.getId()) {
            case R.id.rl_address_view:
                // The address list opens in order mode. The chosen address comes back as event 16
                // in onMsgReceiver.
                getSelf();
                MyAddressListActivity.start(this, MyAddressListActivity.fromOrderKey);
                break;
            case R.id.rl_payOffline:
                // Tapping the offline row while WeChat is selected switches to offline; tapping it
                // while offline is selected does nothing. The two flags change only together here,
                // so exactly one stays true.
                if (wechatSelected) {
                    wechatSelected = false;
                    ivPaySelectedWechat.setImageResource(R.mipmap.radio_normal);
                    ivPaySelectedOffline.setImageResource(R.mipmap.radio_selected);
                    offlineSelected = true;
                    tvBuyNow.setText("提交订单");
                }
                break;
            case R.id.rl_pay_tips_click:
                // Switches back to WeChat only when offline is the current choice, and restores
                // the pay label on the button.
                if (offlineSelected) {
                    wechatSelected = true;
                    ivPaySelectedWechat.setImageResource(R.mipmap.radio_selected);
                    ivPaySelectedOffline.setImageResource(R.mipmap.radio_normal);
                    offlineSelected = false;
                    tvBuyNow.setText("确认支付");
                }
                break;
            case R.id.tv_buy_now:
                //检测地址
                if (offlineSelected) {
                    showOfflinePayDialog();
                } else {

                    if ("2".equals(goodsType)){
                        //限制地址
                        if (addressId==0){
                            ToastUtil.showToast("请选择收货地址");
                            return;
                        }
                    }

                    // With no order yet, a new order is created. Otherwise the existing order
                    // keeps its number, gets its remark saved again and is sent to payment again.
                    if (TextUtils.isEmpty(orderNo)) {
                        submitOrder();
                    } else {
                        saveRemark(orderNo);
                        requestPay(orderNo);
                    }
                }
                break;
            case R.id.tv_show_pay_type_more:
                // The toggle hides itself and shows the offline payment row in its place.
                tvShowPayTypeMore.setVisibility(View.GONE);
                rlPayOffline.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Goods type from the last onGoodsInfo. It selects the layout, the address check, the fields
     * sent in submitOrder and how pay results are routed.
     */
    String goodsType="";
    private void requestGoodsInfo() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The goods id is sent as an int and the enroll id as a string. When the enroll extra is
        // missing, "0" is sent.
        map.put("id", getIntent().getIntExtra(KEY_GOODS_ID, 0));
        map.put("enrollId", String.valueOf(getIntent().getIntExtra(KEY_ENROLLED_ID, 0)));
        presenter.loadGoodsInfo(map);
    }

    private void requestPay(String orderNo) {
        // The number is stored first, so a later buy tap reuses this order and pay-result events
        // can pass it to the result page.
        this.orderNo=orderNo;
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("paymentChanne", 1);
        map.put("payPortType", 2);
        presenter.loadWxPay(map);
    }


    /**
     * Builds the create-order request. The reply arrives in onCreateOrderInfo, or in
     * onCreateOrderError on failure.
     */
    private void submitOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsInfoId", getIntent().getIntExtra(KEY_GOODS_ID, 0));
        map.put("objectId", String.valueOf(getIntent().getIntExtra(KEY_ENROLLED_ID, 0)));
        map.put("payPortType", "2");
        // Offline orders send paymentMethod 2 with no channel. WeChat orders send paymentMethod 1
        // together with channel "1".
        if (offlineSelected) {
            map.put("paymentMethod", 2);
        } else {
            map.put("paymentMethod", 1);
            map.put("paymentChanne", "1");
        }
        map.put("isFree", isFree);
        // Only goods type "2" sends quantity and delivery details. The other types create an order
        // without them.
        if ("2".equals(goodsType)){
            map.put("purchaseQuantity", buyNum);
            map.put("userAddressInfoId", addressId);
            map.put("userAddress", address);
            map.put("userName", userName);
            map.put("tel", userTel);
            map.put("commodityPrice",priceText);
        }

        map.put("commodityPrice",priceText);
        presenter.createOrder(map);
    }

    private void requestDefaultAddress() {
        // The stored user id is cast to int, and 0 is used when none is stored. The query asks
        // only for the default address.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("isDefault", 1);
        map.put("userId", userId);
        presenter.loadAddressList(map);
    }

    /**
     * 保存物品描述
     */

    public void saveRemark(String orderNo) {
        // Sends the current remark text tied to orderNo. Callers run this after an order number
        // exists, both after creation and before paying again.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("remark",etRemarkDes.getText().toString());
        presenter.submitOrder(map);
    }

    /**
     * 限制输入框输入的特殊字符
     */
    private void initRemarkInput(int maxLength) {
        // The counter starts at zero and then follows the length of the text, for example
        // "37/200".
        tvInputDesMaxNum.setText("0/" + maxLength);
        InputFilter[] filters = new InputFilter[]{
                InputFilterUtil.createInvalidCharFilter()
        };
        etRemarkDes.setFilters(filters);

        etRemarkDes.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // onTextChanged has already set temp before this runs. When a paste brings the text
            // to, say, 205 characters, characters 200 to 204 are deleted, the text is set again
            // with the cursor at the end, the keyboard is hidden and a toast is shown. The setText
            // call fires this watcher once more, but with 200 characters nothing is cut.
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tvInputDesMaxNum.setText(number+"/"+maxLength);
                if (temp.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    etRemarkDes.setText(s);
                    etRemarkDes.setSelection(s.length());

                    getSelf();
                    KeyboardUtils.hideKeyboard(SubmitOrderActivity.this);
                    ToastUtil.showToast("不能超过" + maxLength + "字");
                }
            }
        });
    }


    /**
     * 执行微信支付
     */
    private void invokeWxPay(WxPayOrderInfoBean bean) {
        // Copies the prepay fields from the server reply into a WxPayInfo and sends the request
        // through the WxPayManager singleton. No result comes back in this method.
        WxPayInfo wxPayInfo = new WxPayInfo("YOUR_WX_APP_ID", bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getSign(), bean.getTimestamp());
        WxPayManager.getInstance().sendPayRequest(wxPayInfo);
    }

    private void showAlreadyBoughtDialog() {
        getSelf();
        // The confirm button only closes the dialog's flow. Nothing else on the screen changes.
        SingleButtonDialog.ButtonListener buttonListener = new SingleButtonDialog.ButtonListener() {
            @Override
            public void confirm() {

            }
        };


        SingleButtonDialog mSingleButtonDialog = new SingleButtonDialog(this, buttonListener);

        mSingleButtonDialog.setContentText("已购买过该报告，无需重复购买");
        mSingleButtonDialog.setConfirmText("好的");

        mSingleButtonDialog.show();
    }

    //确认线下支付？
    private void showOfflinePayDialog() {
        getSelf();
        SubtitleDialog.OnSubtitleListener listener = new SubtitleDialog.OnSubtitleListener() {
            @Override
            public void confirm() {
                // The order is submitted and the screen finishes at once, without waiting for the
                // create-order reply.
                submitOrder();
                finish();
            }

            @Override
            public void cancel() {

            }
        };
        SubtitleDialog subtitleDialog = new SubtitleDialog(this, listener);
        subtitleDialog.setTitle("确认线下支付？");
        subtitleDialog.setSubtitle("提交订单后工作人员会主动联系您，请您耐心等待");
        subtitleDialog.setCancelText("取消");
        subtitleDialog.setConfirmText("确定");
        subtitleDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    int addressId=0;
    String address="";
    String userName="";
    String userTel="";

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Event 14 reloads the default address, 19 closes the screen, 21 stores an order number,
        // 15 carries an int pay result, 16 carries a picked address, and 29 swaps the counter for
        // the fixed quantity label.
        switch (event.getCode()) {
            case 14:
                showLoading();
                requestDefaultAddress();
                break;
            case 19:
                stopLoading();
                finish();
                break;
            case 21:
                orderNo = (String) event.getData();
                LogUtils.logInfo("POST_PAY_RESULT_FAIL","getOrderNo = "+orderNo);
                break;
            case 15:
                //支付结果回调
                int resultCode = (int) event.getData();
                // Result -2 shows the cancel toast. Like -1, it then either posts event 31 for
                // goods type "3" or opens the failure page with orderNo.
                if (resultCode == -2) {
                    ToastUtil.showToast("取消付款!");

                    if ("3".equals(goodsType)){
                        EventBus.getDefault().post(new BaseEvent<>(31));
                    }else {
                        getSelf();
                        OrderPayResultActivity.start(this, OrderPayResultActivity.keyPayFail, orderNo);
                    }

                } else if (resultCode == -1) {

                    if ("3".equals(goodsType)){
                        EventBus.getDefault().post(new BaseEvent<>(31));
                    }else {
                        getSelf();
                        OrderPayResultActivity.start(this, OrderPayResultActivity.keyPayFail, orderNo);
                    }

                } else if (resultCode == 0) {

                    if ("3".equals(goodsType)){
                        EventBus.getDefault().post(new BaseEvent<>(30));
                        finish();
                    }else {
                        getSelf();
                        OrderPayResultActivity.start(this, OrderPayResultActivity.keyPaySuccess, orderNo);
                    }

                }
                stopLoading();
                break;
            case 16:
                // The picked address replaces both the display and the fields submitOrder sends. A
                // null payload leaves everything unchanged.
                MyAddressListBean.Records autoAddressBean = (MyAddressListBean.Records) event.getData();
                if (autoAddressBean != null) {
                    addressId=autoAddressBean.getId();
                    tvAddress.setText(autoAddressBean.getAddress());
                    tvAddressName.setText(autoAddressBean.getUserName());
                    tvAddressPhone.setText(autoAddressBean.getTel());
                    tvSelectedAddress.setText("");
                    ivAddressIcon.setVisibility(View.VISIBLE);

                    address=autoAddressBean.getAddress();
                    userName=autoAddressBean.getUserName();
                    userTel=autoAddressBean.getTel();
                }
                break;
            case 29:
                tvGoodsStockNum.setVisibility(View.VISIBLE);
                mNumberCountView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
