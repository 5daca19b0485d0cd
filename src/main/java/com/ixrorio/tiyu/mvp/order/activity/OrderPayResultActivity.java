/*
 * Shows whether a payment succeeded, based on a status string passed in the start intent, and
 * polls the server for the order's service information so that a button can open it. initData
 * starts the poll, then fills in the success or failure layout. onServiceInfo either shows the
 * button or schedules another request 2 seconds later, and requestServiceInfo gives up after five
 * requests by hiding the service area. The back, close and navigation buttons post numbered
 * EventBus events before finishing, and onDestroy drops any pending retry. serviceId and
 * reloadCount are shared by the poll, its callbacks and the click handler.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderServiceInfoBean;
import com.ixrorio.tiyu.bean.RefundReasonListBean;
import com.ixrorio.tiyu.presenter.order.RefundPresenter;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.view.order.RefundView;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayResultActivity extends BaseDataActivity<RefundView, RefundPresenter> implements RefundView {

    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.llFail)
    LinearLayout llFail;
    @BindView(R.id.tvIntoMyService)
    TextView tvIntoMyService;
    @BindView(R.id.tv_order_details)
    TextView tv_order_details;
    @BindView(R.id.tv_back_health_service)
    TextView tv_back_health_service;
    @BindView(R.id.tv_back_goods_details)
    TextView tv_back_goods_details;
    @BindView(R.id.llLoadingView)
    LinearLayout llLoadingView;
    @BindView(R.id.rlIntoMyServiceView)
    RelativeLayout rlIntoMyServiceView;

    private RefundPresenter presenter;
    /**
     * Id from the last service response; only a value above 0 enables opening the service details.
     */
    private int serviceId = 0;
    /**
     * Requests made in the current polling run; reset to 0 on success, when polling gives up, and
     * on a service error.
     */
    private int reloadCount = 0;
    /**
     * Created on the thread that builds the activity, so delayed retries run there and may touch
     * views.
     */
    private final Handler retryHandler = new Handler();

    /**
     * Extra names used by start and read back from getIntent(). The success checks compare the
     * status extra with the literal "KEY_PAY_SUCCESS", the value keyPaySuccess holds; any other
     * status, including none, is treated as a failure.
     */
    public static String keyPayResultStatus = "KEY_PAY_RESULT_STATUS";
    public static String keyOrderNo = "KEY_ORDER_NO";
    public static String keyPaySuccess = "KEY_PAY_SUCCESS";
    public static String keyPayFail = "KEY_PAY_FAIL";

    public static void start(Context context, String flag, String orderNo) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra(keyPayResultStatus, flag);
        intent.putExtra(keyOrderNo, orderNo);
        context.startActivity(intent);
    }

    /**
     * A null response or an id of 0 or less keeps the loading row visible and retries after 2
     * seconds; only a positive id stops the poll and shows the button.
     */
    @Override
    public void onServiceInfo(OrderServiceInfoBean bean) {
        if (bean != null) {
            serviceId = bean.getId();
            LogUtils.logInfo("requestOrderServiceInfo ", "serviceId = " + serviceId);
            if (serviceId > 0) {
                reloadCount = 0;
                llLoadingView.setVisibility(View.GONE);
                tvIntoMyService.setVisibility(View.VISIBLE);
            } else {
                tvIntoMyService.setVisibility(View.GONE);
                llLoadingView.setVisibility(View.VISIBLE);
                retryHandler.postDelayed(() -> {
                    requestServiceInfo();
                }, 2000);
            }
        } else {
            tvIntoMyService.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.VISIBLE);
            retryHandler.postDelayed(() -> {
                requestServiceInfo();
            }, 2000);
        }
        LogUtils.logInfo("requestOrderServiceInfo ", "reloadCount = " + reloadCount);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_result;
    }

    @Override
    public RefundPresenter createPresenter() {
        return presenter = new RefundPresenter(this);
    }

    /**
     * Adds orderNo only when the extra is non-empty, so otherwise an empty map is sent.
     */
    public void requestServiceInfo() {
        Map<String, String> parameterMap = new HashMap<>();
        if (!TextUtils.isEmpty(getIntent().getStringExtra(keyOrderNo))) {
            parameterMap.put("orderNo", getIntent().getStringExtra(keyOrderNo));
        }
        // The attempt is counted before sending: calls 1 to 5 reach the presenter, and the sixth
        // resets the count and hides the loading row, the button and its container. If every reply
        // lacks a service, requests go out at about 0, 2, 4, 6 and 8 seconds plus network time,
        // and the call at about 10 seconds gives up.
        reloadCount++;
        if (reloadCount > 5) {
            reloadCount = 0;
            tvIntoMyService.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.GONE);
            rlIntoMyServiceView.setVisibility(View.GONE);
        } else {
            presenter.requestOrderServiceInfo(parameterMap);
        }
    }

    @Override
    public void initData() {
        // Polling starts whatever the payment result was.
        requestServiceInfo();
        if ("KEY_PAY_SUCCESS".equals(getIntent().getStringExtra(keyPayResultStatus))) { //支付成功
            EventBus.getDefault().post(new BaseEvent<>(82));
            llFail.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);
            ivResult.setImageResource(R.drawable.ic_my_pocket_pay_success);
            tvResult.setText("支付成功");
            setTitle("支付成功");
        } else {
            llFail.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);
            ivResult.setImageResource(R.drawable.ic_pay_failure_icon);
            tvResult.setText("支付失败");
            setTitle("支付失败");
        }
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    /**
     * Posts 19 when the payment succeeded, otherwise 21 carrying the orderNo extra, then finishes
     * in place of the default back handling.
     */
    @Override
    public void onBackPressed() {
        String flag = getIntent().getStringExtra(keyPayResultStatus);
        LogUtils.logInfo("onBackPressed--->>>", "payResult = " + flag);
        if ("KEY_PAY_SUCCESS".equals(flag)) {
            EventBus.getDefault().post(new BaseEvent<>(19));
        } else {
            EventBus.getDefault().post(new BaseEvent<>(21, getIntent().getStringExtra(keyOrderNo)));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Removing queued retries first keeps a delayed requestServiceInfo from touching views or
        // the presenter after the screen is destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it goes through onBackPressed and its events
        // rather than the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_back_goods_details, R.id.tv_back_health_service, R.id.tv_order_details, R.id.btnClose, R.id.tvIntoMyService, R.id.tvBackHome})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View v) {
        // Ignores the click when AppTools.isIntervalElapsed(800) returns false.
        if (!AppTools.isIntervalElapsed(800)) return;
        switch (v.getId()) {
            case R.id.tv_back_goods_details:
                EventBus.getDefault().post(new BaseEvent<>(19));
                finish();
                break;
            case R.id.tv_back_health_service:
                EventBus.getDefault().post(new BaseEvent<>(19));
                EventBus.getDefault().post(new BaseEvent<>(20));
                EventBus.getDefault().post(new BaseEvent<>(18));
                finish();
                break;
            case R.id.tv_order_details:
                // Opens the order details only when an order number was passed in.
                if (!TextUtils.isEmpty(getIntent().getStringExtra(keyOrderNo))) {
                    OrderDetailsActivity.start(getSelf(), getIntent().getStringExtra(keyOrderNo));
                }
                break;
            case R.id.btnClose:
                // Close works like back, except that a failed payment also posts 29 before 21.
                if ("KEY_PAY_SUCCESS".equals(getIntent().getStringExtra(keyPayResultStatus))) {
                    EventBus.getDefault().post(new BaseEvent<>(19));
                } else {
                    EventBus.getDefault().post(new BaseEvent<>(29));
                    EventBus.getDefault().post(new BaseEvent<>(21, getIntent().getStringExtra(keyOrderNo)));
                }
                finish();
                break;
            case R.id.tvBackHome:
                EventBus.getDefault().post(new BaseEvent<>(29));
                finish();
                break;
            case R.id.tvIntoMyService:
                // The guard keeps the button inert until a positive service id has arrived.
                if (serviceId > 0) {
                    MyServiceDetailsActivity.launch(getSelf(), serviceId, String.valueOf(serviceId), false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent msg) {
        switch (msg.getCode()) {
        }
    }

    @Override
    public void onServiceError(String code, String message) {
        // Any code other than "00000" ends polling the same way as running out of attempts; with
        // "00000" nothing changes and no retry is scheduled here.
        if (!"00000".equals(code)) {
            reloadCount = 0;
            tvIntoMyService.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.GONE);
            rlIntoMyServiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void onRefundReasons(List<RefundReasonListBean> records) {

    }

    @Override
    public void onRefundError(String code, String message) {

    }

    @Override
    public void onRefundResult(BaseResultBean bean) {

    }
}
