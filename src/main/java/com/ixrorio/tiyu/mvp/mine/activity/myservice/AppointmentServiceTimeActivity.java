/*
 * Shows a booking screen where the user picks an arrival time for a store or a service provider
 * and then submits the booking. On start, `initData` asks `presenter30` for the store or provider
 * details and builds the time picker. The picker is filled in advance from the `EXTRA_TIME` extra
 * when that extra is present. The presenter's callbacks fill the header views and store
 * `mobileNum` for the call button. `anticipateTime` is the shared value sent on submit: it is set
 * either from the extra or by the picker's listener. The `EXTRA_SERVICE_TYPE` extra decides which
 * of the two submit requests is built.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.mvp.mine.view.StoreView;
import com.ixrorio.tiyu.mvp.mine.presenter.ServiceProviderPresenter;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.dialog.PickerDialog;
import com.ixrorio.tiyu.weight.pop.CallPhonePopWindow;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

public class AppointmentServiceTimeActivity extends BaseDataActivity<StoreView, ServiceProviderPresenter> implements StoreView {
    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @BindView(R.id.tv_time_7f0a05aa)
    TextView tvTime;
    @BindView(R.id.tv_now_appointment)
    TextView tvNowAppointment;
    @BindView(R.id.iv_store_logo_7f0a01cc)
    ImageView ivStoreLogo;
    @BindView(R.id.tv_store_name_7f0a0598)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address_7f0a0597)
    TextView tvStoreAddress;
    @BindView(R.id.ll_phone_call_7f0a022b)
    LinearLayout llPhoneCall;

    /**
     * Set in `createPresenter` and used by every load and submit request in this class.
     */
    private ServiceProviderPresenter presenter30;
    /**
     * Filled only by `onStoreInfo` or `onProviderInfo`, so the call dialog gets an empty string if
     * it is opened before the details arrive.
     */
    private String mobileNum = "";
    private TimePicker timePicker;
    /**
     * Raw `EXTRA_TIME` value, expected in `DateUtil.dateTimeMinuteFormat`; it is re-read from the
     * intent each time it is needed.
     */
    private String time = "";
    /**
     * Time sent as "anticipateTime" on submit, in `dateTimeMinuteFormat`; it stays empty unless
     * the extra gave a time or the picker's listener has run.
     */
    private String anticipateTime = "";
    public static String EXTRA_STORE_ID = "KEY_STORE_ID";
    public static String EXTRA_TIME = "KEY_TIME";
    public static String EXTRA_TYPE = "KEY_TYPE";
    public static String EXTRA_SERVICE_ID = "KEY_SERVICE_ID";
    public static String EXTRA_CONFIG_ID = "KEY_CONFIG_ID";
    public static String EXTRA_SERVICE_NUM = "KEY_SERVICE_NUM";
    public static String EXTRA_SERVICE_TYPE = "KEY_SERVICE_TYPE";//线上 线下
    /**
     * Only equality with the offline constant is tested when submitting; the online constant, any
     * other value or a missing extra all take the `submitAppointment` path.
     */
    public static String EXTRA_SERVICE_TYPE_OFFLINE = "KEY_SERVICE_TYPE_OFFLINE";//线下
    public static String EXTRA_SERVICE_TYPE_ONLINE = "KEY_SERVICE_TYPE_ONLINE";//线上
    public static String EXTRA_SERVICE_PROVIDER_ID = "KEY_SERVICE_PROVIDER_ID";
    /**
     * Milliseconds of the time from the extra, used as the picker's first selection; it stays 0
     * when there was no extra.
     */
    long timeMillis = 0;

    /**
     * `serviceId` is stored under `EXTRA_SERVICE_ID` and later sent as "userServicerInfoId", while
     * `appServicePersonId` is stored under `EXTRA_CONFIG_ID` and sent as "id" by the offline
     * submit.
     */
    public static void start(Context activity, String storeId, int serviceId, String time, int serviceNum, String serviceType, String providerId, int appServicePersonId, String type) {
        Intent intent = new Intent(activity, AppointmentServiceTimeActivity.class);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        intent.putExtra(EXTRA_TIME, time);
        intent.putExtra(EXTRA_SERVICE_NUM, serviceNum);
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType);
        intent.putExtra(EXTRA_SERVICE_PROVIDER_ID, providerId);
        intent.putExtra(EXTRA_CONFIG_ID, appServicePersonId);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void startLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_service_time;
    }

    @Override
    public void onStoreInfo(StoreInfoBean storeInfoBean) {
        stopLoading();
        if (storeInfoBean != null) {
            mobileNum = storeInfoBean.getMobileNum();
            String storeName = storeInfoBean.getStoreName();
            String serviceAbbreviation = storeInfoBean.getServiceAbbreviation();
            String storeAddress = storeInfoBean.getStoreAddress();
            String logo = storeInfoBean.getLogoUrl();
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.loadUrl(AppApplication.instance, ivStoreLogo, logo);
            }
            tvStoreName.setText(TextUtils.isEmpty(storeName) ? TextUtils.isEmpty(serviceAbbreviation) ? "" : serviceAbbreviation : storeName);
            tvStoreAddress.setText(TextUtils.isEmpty(storeAddress) ? "" : storeAddress);
        }
    }

    @Override
    public void onStoreError(BaseResultBean resultBean) {
        stopLoading();
        if (resultBean.isSuccess()) {
            ToastUtil.showToast("预约成功");
            EventBus.getDefault().post(new BaseEvent<>(24));
            finish();
        } else {
            ToastUtil.showToast("预约失败");
        }
    }

    @Override
    public void onProviderInfo(ServiceProviderInfoBean bean) {
        stopLoading();
        if (bean != null && bean != null) {
            mobileNum = bean.getMobileNum();
            String serviceAbbreviation = bean.getServiceAbbreviation();
            String serviceAddress = bean.getServiceAddress();
            String logo = bean.getLogoUrl();
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.loadUrl(AppApplication.instance, ivStoreLogo, logo);
            }
            tvStoreName.setText(TextUtils.isEmpty(serviceAbbreviation) ? "" : serviceAbbreviation);
            tvStoreAddress.setText(TextUtils.isEmpty(serviceAddress) ? "" : serviceAddress);
        }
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
    public void onProviderError(BaseResultBean o) {
        stopLoading();
        if (o != null && o.isSuccess()) {
            ToastUtil.showToast("预约成功");
            EventBus.getDefault().post(new BaseEvent<>(24));
            finish();
        } else {
            ToastUtil.showToast("预约失败");
        }
    }

    @Override
    public ServiceProviderPresenter createPresenter() {
        presenter30 = new ServiceProviderPresenter(this);
        return presenter30;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initData() {
        setTitle("预约");
        initBackButton();
        // Needs `presenter30`, so it relies on `createPresenter` having run before `initData`.
        loadStoreOrProviderInfo();
        // Also fills `tvTime` and `anticipateTime` from the extra, so the submit button works
        // without opening the picker when a time was passed in.
        initTimePicker();
    }


    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white)
                .init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent message) {
        message.getCode();

    }

    @OnClick({R.id.rl_select_time, R.id.tv_now_appointment, R.id.ll_phone_call_7f0a022b})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Ignores taps that come within 800 ms of the last accepted one, which blocks double
        // submits.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.llPhoneCall:
                showCallPhoneDialog();
                break;
            case R.id.rlSelectTime:
                // Because the extra is re-read before the picker opens, a time picked earlier is
                // overwritten by the extra's value whenever the extra is non-empty; without an
                // extra, the earlier pick is kept.
                time = getIntent().getStringExtra(EXTRA_TIME);
                if (!TextUtils.isEmpty(time)) {
                    Date date = DateUtil.parseDate(time, DateUtil.dateTimeMinuteFormat);
                    tvTime.setText(DateUtil.formatDate(date, DateUtil.dotDateTimeMinuteFormat));
                    timeMillis = DateUtil.parseMillis(DateUtil.dateTimeMinuteFormat, time);
                    anticipateTime = time;
                }
                if (timePicker != null) {
                    timePicker.show();//显示时间选择器
                }
                break;
            case R.id.tvNowAppointment:
                // Checks the displayed label rather than `anticipateTime`; the two are always set
                // together by the prefill and by the picker's listener.
                if (!TextUtils.isEmpty(tvTime.getText().toString())) {
                    if (EXTRA_SERVICE_TYPE_OFFLINE.equals(getIntent().getStringExtra(EXTRA_SERVICE_TYPE))) {
                        submitConfigAppointment();
                    }else{
                        submitAppointment();
                    }
                } else {
                    ToastUtil.showToast("请选择到店时间");
                }
                break;
        }
    }

    private void submitAppointment() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Missing integer extras become 0 and are still sent.
        int serviceNum = getIntent().getIntExtra(EXTRA_SERVICE_NUM, 0);
        int appServicePersonId = getIntent().getIntExtra(EXTRA_SERVICE_ID, 0);
        String type = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TYPE)) ? getIntent().getStringExtra(EXTRA_TYPE) : "";
        map.put("serviceNum", serviceNum);
        map.put("userServicerInfoId", appServicePersonId);
        // Every submit from this screen sends progress 1, in both this request and the offline
        // one.
        map.put("serviceProgress", 1);
        map.put("anticipateTime", anticipateTime);
        map.put("type", type);
        presenter30.submitServiceProviderInfo(map);
    }

    /**
     * A non-empty store id takes priority and loads store info. Otherwise the provider id is used,
     * even if it is null, and provider info is loaded. Both requests carry "type", defaulting to
     * "".
     */
    private void loadStoreOrProviderInfo() {
        showLoading();
        Map<String, String> map = new HashMap<>();

        String type = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TYPE)) ? getIntent().getStringExtra(EXTRA_TYPE) : "";
        map.put("type", type);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_STORE_ID))) {
            map.put("id", getIntent().getStringExtra(EXTRA_STORE_ID));
            presenter30.loadStoreInfo(map);
        } else {
            map.put("id", getIntent().getStringExtra(EXTRA_SERVICE_PROVIDER_ID));
            presenter30.loadServiceProviderInfo(map);
        }

    }

    private void submitConfigAppointment() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The offline request sends only the `EXTRA_CONFIG_ID` value, the progress and the chosen
        // time; it does not send the service count or the type.
        int appServicePersonId = getIntent().getIntExtra(EXTRA_CONFIG_ID, 0);
        map.put("id", appServicePersonId);
        map.put("serviceProgress", 1);
        map.put("anticipateTime", anticipateTime);
        presenter30.applyServiceProvider(map);
    }

    private void showCallPhoneDialog() {
        getSelf();
        // `ACTION_DIAL` opens the dialer with the number already filled in; the user still has to
        // place the call.
        CallPhonePopWindow.CallPhoneCallback callback = phoneNumber -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        };
        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(this, callback);
        callPhonePopWindow.setPhoneNumber(mobileNum);
        callPhonePopWindow.show();
    }

    private void initTimePicker() {
        //时间选择器
        time = getIntent().getStringExtra(EXTRA_TIME);
        if (!TextUtils.isEmpty(time)) {
            Date date = DateUtil.parseDate(time, DateUtil.dateTimeMinuteFormat);
            tvTime.setText(DateUtil.formatDate(date, DateUtil.dotDateTimeMinuteFormat));
            timeMillis = DateUtil.parseMillis(DateUtil.dateTimeMinuteFormat, time);
            anticipateTime = time;
        }
        getSelf();
        org.jaaksi.pickerview.widget.DefaultCenterDecoration decoration = new org.jaaksi.pickerview.widget.DefaultCenterDecoration(this);
        decoration.setDrawable(ResUtils.getColor(R.color.picker_divider));
        decoration.setLineColor(0);
        decoration.setLineWidth(0.0f);
        // Assigns a static field of `BasePicker`, so the padding applies to pickers created later
        // anywhere in the app, not only to this one.
        BasePicker.sDefaultPaddingRect = new Rect(10, 0, 10, 0);

        getSelf();
        // Keeps the two formats apart: the submit value uses `dateTimeMinuteFormat` and the label
        // uses `dotDateTimeMinuteFormat`.
        TimePicker.OnTimeSelectListener pickerListener = (picker, selectedDate) -> {
            anticipateTime = DateUtil.formatDate(selectedDate, DateUtil.dateTimeMinuteFormat);
            tvTime.setText(DateUtil.formatDate(selectedDate, DateUtil.dotDateTimeMinuteFormat));
        };

        TimePicker.Builder builder =
                new TimePicker.Builder(this, 31, pickerListener);
        builder.setContainsStarDate(false);
        builder.setTimeMinuteOffset(30);
        // Builds the picker around a `PickerDialog`, which makes the cast to `PickerDialog` after
        // `create` valid.
        builder.dialog(new PickerDialog());
        //设置当前选中项
        builder.setSelectedDate(!TextUtils.isEmpty(time) ? timeMillis : System.currentTimeMillis());
        //设置时间范围
        builder.setRangDate(System.currentTimeMillis(), 4133865600000L)     //选择区间
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // The interceptor runs for each column view, giving every column the same
                        // center decoration, text size and selected/unselected colors.
                        pickerView.setCenterDecoration(decoration);
                        pickerView.setTextSize(16, 16);
                        pickerView.setColor(ResUtils.getColor(R.color.theme_blue), ResUtils.getColor(R.color.picker_text_out));
                    }
                });
        timePicker = builder.create();//创建时间选择器
        // The title and button texts can only be set after `create`, because the dialog's views
        // are reached through the built picker.
        PickerDialog pickerDialog = (PickerDialog) timePicker.dialog();
        pickerDialog.getTitleView().setText("选择到店时间");
        pickerDialog.getTitleView().setTextColor(ResUtils.getColor(R.color.text_title_dark));
        pickerDialog.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView tvCancle = (TextView) pickerDialog.getCancelView();
        tvCancle.setText("取消");
        tvCancle.setTextColor(ResUtils.getColor(R.color.text_gray_999));
        TextView tvConfirm = (TextView) pickerDialog.getConfirmView();
        tvConfirm.setText("确定");
        tvConfirm.setTextColor(ResUtils.getColor(R.color.theme_blue));
    }
}
