/*
 * Runs the smart-watch screen: it finds and connects a Bluetooth device, shows its stored
 * readings, and opens the settings and chart screens for it. Scanning uses the fastble scanner.
 * Devices whose name contains "GTS5" connect through BleConnectManager, which reports back as
 * EventBus codes 99 to 102; other names connect through the SDK BleManager, which reports to
 * bleConnectListener. Both paths end in onDeviceConnecting, onDeviceConnected or
 * onDeviceDisconnected. These set the shared ChartConstants connected flag and the
 * DeviceDataManagerBean init-connect flag, and then call refreshDeviceState. refreshDeviceState
 * picks the layout from the device parcel saved by ParcelUtils and from the connected flag, and
 * pushes the DeviceBaseInfoManager record with id 1111 into the views and into the indicator card
 * table.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.DeviceFunctionListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardDao;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardListBean;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardDao;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardListBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.history.DeviceDataLoader;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.listener.BleConnectManager;
import com.ixrorio.tiyu.userinfo.view.UserInfoView;
import com.ixrorio.tiyu.userinfo.presenter.UserInfoPresenter;
import com.ixrorio.tiyu.mvp.chart.activity.BloodOxygenChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.BloodPressureChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.BloodSugarChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.CalorieHeatChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.DistanceChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.HeartRateChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.METChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.PressureChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.SleepChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.StepsChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.TemperatureChartActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.CardManagerActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.CommonContactActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.DeviceGTS5DialSettingsActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.DeviceGTS5NoticeActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.DeviceGTS5SettingsActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.DeviceGTS5TargetSettingsActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.DrinkWaterReminderSettingsActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.EventReminderActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.gts5.SedentaryReminderSettingsActivity;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceFunctionListAdapter;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceHealthIndicatorListAdapter;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.activity.UserInfoActivity;
import com.ixrorio.tiyu.mvp.sportsrank.activity.SportsRankListActivity;
import com.ixrorio.tiyu.receiver.BluetoothStateBroadcastReceive;
import com.ixrorio.tiyu.service.NotifyService;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.BluetoothHelper;
import com.ixrorio.tiyu.util.CustomToast;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.NetworkUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ThreadUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.weight.CustomRefreshHeader;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.DeviceIndicatorRemindDialog;
import com.ixrorio.tiyu.weight.dialog.DeviceStepsNumTargetRemindDialog;
import com.ixrorio.tiyu.weight.dialog.ImageActionDialog;
import com.ixrorio.tiyu.weight.dialog.MessageDialog2;
import com.ixrorio.tiyu.weight.dialog.PlainConfirmDialog;
import com.ixrorio.tiyu.weight.dialog.SearchBleDeviceDialog;
import com.ixrorio.tiyu.weight.dialog.ThreeButtonDialog;
import com.ixrorio.tiyu.weight.dialog.TipsDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.ConnectListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BaseResponseListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserInfoView so that the presenter built in createPresenter can deliver the sport
 * rank to showSportRank; the other view callbacks do nothing here.
 */
public class DeviceManageActivity extends BaseDataActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    /**
     * XXPermissions checks this one array before every scan or connect attempt. The same array is
     * passed to PermissionUtil when the check fails, both directly and through handler message 5.
     */
    @RequiresApi(api = 23)
    public static final String[] BLE_PERMISSIONS = {
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    @BindView(R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;

    @BindView(R.id.iv_scan_code)
    ImageView iv_scan_code;

    @BindView(R.id.tv_current_step_num)
    TextView tvCurrentStepNum;

    @BindView(R.id.tv_target_step_num)
    TextView tvTargetStepNum;

    @BindView(R.id.tv_current_total_kal)
    TextView tvCurrentTotalKal;

    @BindView(R.id.tv_current_total_distance)
    TextView tvCurrentTotalDistance;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.rl_unbind_delete_device)
    RelativeLayout rlUnbindDeleteDevice;

    @BindView(R.id.rl_unbind_device)
    RelativeLayout rlUnbindDevice;

    @BindView(R.id.rl_bind_device)
    RelativeLayout rlBindDevice;

    @BindView(R.id.tv_option)
    TextView tvOption;

    @BindView(R.id.ll_battery_view)
    LinearLayout llBatteryView;

    @BindView(R.id.tv_device_mac)
    TextView tvDeviceMac;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.tv_device_heart_rate_data)
    TextView tvDeviceHeartRateData;

    @BindView(R.id.tv_heart_rate_tag)
    TextView tvHeartRateTag;

    @BindView(R.id.tv_blood_oxygen_tag)
    TextView tvBloodOxygenTag;

    @BindView(R.id.tv_temperature_data_tag)
    TextView tvTemperatureDataTag;

    @BindView(R.id.tv_device_temperature_data)
    TextView tvDeviceTemperatureData;

    @BindView(R.id.tv_device_blood_oxygen_data)
    TextView tvDeviceBloodOxygenData;

    @BindView(R.id.tv_blood_pressure_tag)
    TextView tvBloodPressureTag;

    @BindView(R.id.tv_device_blood_pressure_data)
    TextView tvDeviceBloodPressureData;

    @BindView(R.id.tv_device_mett_data)
    TextView tvDeviceMettData;

    @BindView(R.id.tv_sleep_hourData)
    TextView tvSleepHourData;

    @BindView(R.id.tv_sleep_minuteData)
    TextView tvSleepMinuteData;

    @BindView(R.id.tv_firmware_upgrade)
    TextView tvFirmwareUpgrade;

    @BindView(R.id.tv_sync_device_data)
    TextView tvSyncDeviceData;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_sports_rank)
    TextView tvSportsRank;

    @BindView(R.id.tv_device_connect_status)
    TextView tvDeviceConnectStatus;

    @BindView(R.id.pb_battery)
    ProgressBar pbBattery;

    @BindView(R.id.tv_batteryData)
    TextView tvBatteryData;

    @BindView(R.id.rv_device_function_list)
    RecyclerView rvDeviceFunctionList;

    @BindView(R.id.rv_device_health_indicator_list)
    RecyclerView rvDeviceHealthIndicatorList;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.ll_sports_rank)
    LinearLayout llSportsRank;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.layout_device_data)
    View layoutDeviceData;

    @BindView(R.id.tv_reconnect)
    TextView tvReconnect;

    @BindView(R.id.iv_device_cover)
    ImageView ivDeviceCover;

    private BluetoothStateBroadcastReceive bluetoothStateReceiver;

    /**
     * Holds the SDK manager only after checkAuthorization reports code 1; it is null otherwise,
     * and every use of the field in this class checks for null first, so SDK scans and connects
     * are skipped silently when authorization fails.
     */
    private BleManager bleManager;
    /**
     * Set when the user picks a scanned device, or by the payload of event 100.
     * bleConnectListener.onServicesDiscovered passes this field. A connect started without picking a
     * device, such as a scan-code entry or the reconnect button, can therefore report null, and
     * onDeviceConnected then saves nothing.
     */
    private BleDevice connectedDevice;  // 当前连接的设备
    /**
     * Created in initDaos and used by the pull-to-refresh listener to load data for names that do
     * not contain "GTS5".
     */
    private DeviceDataLoader deviceDataLoader;

    /**
     * Function grid adapter; its item clicks are dispatched by title through onFunctionClicked.
     */
    private DeviceFunctionListAdapter functionAdapter;
    private DeviceHealthIndicatorListAdapter indicatorAdapter;

    /**
     * The three DAOs are created together in initDaos; deviceDao supplies record 1111 to every
     * update method, and the two card DAOs hold the shown and hidden indicator cards.
     */
    private DeviceBaseInfoManager deviceDao;
    private HealthIndicatorCardDao indicatorCardDao;
    private HealthIndicatorUnselectedCardDao unselectedCardDao;

    /**
     * Assigned in createPresenter, and used to request the sport rank when the user is logged in.
     */
    public UserInfoPresenter userInfoPresenter;

    protected final String TAG = DeviceManageActivity.class.getSimpleName();
    /**
     * These three fields are filled from the launch intent in parseIntent and can be null when an
     * extra is missing. TextUtils.isEmpty treats null as empty, so every later check copes with
     * that. refreshDeviceState clears fromType to "" when the stored device differs from the
     * scanned one. After that, events 73 and 80 no longer auto-connect.
     */
    String fromType = "";
    String extraDeviceName = "";
    String extraDeviceMac = "";

    private boolean bleSdkReady;

    private List<BLEDevice> scannedDevices = new ArrayList<>();

    /**
     * A new scan dialog is built each time showScanDialog runs. The scan callbacks and
     * showPairSuccessDialog read this field, and they act only while the dialog is showing.
     */
    private SearchBleDeviceDialog scanDialog = null;

    /**
     * Set by showNoDeviceDialog. The onNoDevice callback shows the existing instance again when
     * there is one, while onScanFinished always builds a new one.
     */
    private ThreeButtonDialog noDeviceDialog = null;

    /**
     * Filled only when the SharedPreferences flag IS_SETTING_HEALTH_INDICATOR_CARD is false; the
     * grid itself is then loaded back from the DAO rather than from these lists.
     */
    List<HealthIndicatorCardListBean> healthIndicatorCards = new ArrayList<>();
    List<HealthIndicatorUnselectedCardListBean> unselectedIndicatorCards = new ArrayList<>();

    /**
     * Registered with the SDK in initBleSdk and detached in onDestroy. It only relays the SDK
     * connection callbacks into the activity's own state methods.
     */
    private ConnectListener bleConnectListener = new ConnectListener() {

        // A failed connect closes the loading dialog and is then handled exactly like a
        // disconnect, so the reconnect button and the disconnected layout come back.
        @RequiresApi(api = 23)
        @Override
        public void onDeviceConnectFail(ConnBleException e) {
            stopLoading();
            LogUtils.logInfo(TAG, "onDeviceConnectFail...GTS2");

            DeviceManageActivity.this.onDeviceDisconnected();
        }

        // A link-level connect only logs; the activity treats the device as connected once
        // services are discovered.
        @Override
        public void onDeviceConnected() {
            LogUtils.logInfo(TAG, "onDeviceConnected...GTS2");
        }

        @Override
        public void onDeviceConnecting() {
            LogUtils.logInfo(TAG, "onDeviceConnecting...GTS2");

            DeviceManageActivity.this.onDeviceConnecting();
        }

        @RequiresApi(api = 23)
        @Override
        public void onDeviceDisconnected() {
            LogUtils.logInfo(TAG, "onDeviceDisconnected...GTS2");

            DeviceManageActivity.this.onDeviceDisconnected();
        }

        // Services discovered counts as a successful connection: the activity stores and shows the
        // device held in connectedDevice and starts a data refresh.
        @RequiresApi(api = 23)
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt) {
            LogUtils.logInfo(TAG, "onDeviceConnectSuccess...GTS2");

            DeviceManageActivity.this.onDeviceConnected(connectedDevice);
        }

    };

    /**
     * Built in showNetworkUnavailableTips during initView; handler messages 6 and 7 show and
     * dismiss it, so it must exist before any of the connect paths send message 6.
     */
    TipsDialog networkTipsDialog = null;

    /**
     * Kept in a field because the dialog's own listener callbacks change its text and dismiss it
     * after it is shown.
     */
    private ImageActionDialog bluetoothCallDialog = null;

    private DeviceIndicatorRemindDialog indicatorRemindDialog = null;

    DeviceStepsNumTargetRemindDialog stepsRemindDialog = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. Code 5 shows the Bluetooth permission dialog, 6 shows the network tip, and 7 hides
     * it. onDeviceDisconnected and onDestroy drop any messages still queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @RequiresApi(api = 23)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 5:
                    PermissionUtil.showPermissionDialog(getSelf(), BLE_PERMISSIONS, Arrays.asList(BLE_PERMISSIONS), "连接设备", false);
                    break;
                case 6:
                    networkTipsDialog.show();
                    break;
                case 7:
                    networkTipsDialog.dismissDialog();
                    break;
            }
        }
    };

    /**
     * Runs when the unbound-device panel is tapped. The checks run in order: location service,
     * Bluetooth permissions, network, Bluetooth adapter, and only then the scan dialog. Each
     * failed check shows its prompt and returns, so the user taps again once the problem is fixed.
     */
    @RequiresApi(api = 23)
    private void checkAndConnect() {
        if (!AppTools.isGpsEnabled(getSelf())) {
            showLocationDialog();
            return;
        }

        // Here the network check sits inside the permission branch; connectDevice instead checks
        // the network before the permissions.
        if (XXPermissions.isGranted(getSelf(), BLE_PERMISSIONS)) {
            if (!NetworkUtils.isNetworkAvailable(getSelf())) {
                handler.sendEmptyMessage(6);
                return;
            }

            // Asking to turn Bluetooth on ends this attempt, and no scan starts until the next
            // tap.
            if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
                BluetoothHelper.getInstance().enableBluetooth();
                return;
            }

            showScanDialog();
        } else {
            PermissionUtil.showPermissionDialog(getSelf(), BLE_PERMISSIONS, Arrays.asList(BLE_PERMISSIONS), "连接设备", false);
        }
    }

    /**
     * The bundle's extras are what parseIntent later reads for a notice, such as KEY_NOTICE_ID and
     * KEY_NOTICE_TYPE.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DeviceManageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passing "KEY_FROM_TYPE_SCAN_CODE" as fromType, together with a non-empty MAC and name, makes
     * initData connect to that device straight away.
     */
    public static void startWithDevice(Context context, String fromType, String deviceMac, String deviceName) {
        Intent intent = new Intent(context, DeviceManageActivity.class);
        intent.putExtra("KEY_FROM_TYPE", fromType);
        intent.putExtra("KEY_DEVICE_MAC", deviceMac);
        intent.putExtra("KEY_DEVICE_NAME", deviceName);
        context.startActivity(intent);
    }

    /**
     * Sets up only views and dialogs, with no device access. The network tip dialog built here is
     * what handler message 6 later shows.
     */
    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
        initTitleBar();
        initRefreshLayout();
        initProgressBar();
        initFunctionList();
        showNetworkUnavailableTips();
    }

    /**
     * The order matters. initBleSdk registers the connect listener. parseIntent fills fromType and
     * the extras before refreshDeviceState reads them. initDaos creates the DAOs that
     * initIndicatorList and refreshDeviceState query. The scan-code connect runs last, after the
     * layout has been drawn.
     */
    @RequiresApi(api = 26)
    @Override
    public void initData() {
        initBleSdk();

        parseIntent();

        initDaos();

        initIndicatorList();

        registerBluetoothReceiver();

        refreshDeviceState();

        // A logged-out user sees "--" instead of a rank, and no request is sent.
        if (!UserManager.isLoggedIn()) {
            tvSportsRank.setText("--");
        } else {
            userInfoPresenter.loadSportRank();
        }

        // On a scan-code entry the bound-but-disconnected panel shows the scanned MAC and name
        // before the connect starts. For a name without "GTS5", connectDevice needs bleManager,
        // which exists only after checkAuthorization has reported code 1.
        if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType) && !TextUtils.isEmpty(extraDeviceMac) && !TextUtils.isEmpty(extraDeviceName)) {
            updateConnectStatus(false);
            tvDeviceMac.setText(extraDeviceMac);
            tvDeviceName.setText(extraDeviceName);

            connectDevice(extraDeviceMac, extraDeviceName);
        }
    }

    /**
     * Only result code 1 from checkAuthorization makes the SDK usable: it stores the manager and
     * attaches bleConnectListener. Any other code leaves bleManager null, so later SDK scans and
     * connects are skipped.
     */
    private void initBleSdk() {
        BleManager.getInstance().checkAuthorization(getSelf(), new BaseResponseListener() {
            @RequiresApi(api = 23)
            @Override
            public void onResult(int i, Object o) {
                if (i == 1) {
                    bleSdkReady = true;
                    bleManager = BleManager.getInstance();
                    BleManager.getInstance().setOnConnectListener(bleConnectListener);
                } else {
                    bleSdkReady = false;
                    bleManager = null;
                    LogUtils.logInfo("SDK不能使用", "");
                }
            }
        });

        AppApplication.getInstance().initBluetoothSdk();
    }

    /**
     * The three string extras are read before the null-bundle check, so a launch without extras
     * still leaves them null rather than stale. The notice part runs only for a positive id with
     * status 0. Example: id 12, status 0, type 1, steps 8200, target 8000 posts event 38 with 12
     * and opens the steps dialog titled with 8000. Any other type opens the indicator dialog with
     * the notice title and HTML content.
     */
    private void parseIntent() {
        fromType = getIntent().getStringExtra("KEY_FROM_TYPE");
        extraDeviceName = getIntent().getStringExtra("KEY_DEVICE_NAME");
        extraDeviceMac = getIntent().getStringExtra("KEY_DEVICE_MAC");

        if (getIntent().getExtras() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();

        // getLong returns 0 for a missing key, so a bundle without KEY_NOTICE_ID skips the whole
        // notice branch.
        long noticeId = bundle.getLong("KEY_NOTICE_ID");
        String noticeTitle = bundle.getString("KEY_NOTICE_TITLE_HTML");
        String noticeContent = bundle.getString("KEY_NOTICE_CONTENT_HTML");

        int noticeType = bundle.getInt("KEY_NOTICE_TYPE", 0);       // 指标、步数
        int noticeStatus = bundle.getInt("KEY_NOTICE_STATUS", 0);

        LogUtils.logInfo(TAG, "getIntentData ==> "
                + "\nnoticeId = " + noticeId
                + "\nnoticeType = " + noticeType
                + "\nnoticeTitle = " + noticeTitle
                + "\nnoticeStatus = " + noticeStatus
                + "\nnoticeContent = " + noticeContent);

        if (noticeId > 0 && noticeStatus == 0) {
            // A loading dialog left open is closed before the notice dialog appears.
            if (isDialogShowing()) {
                stopLoading();
            }

            EventBus.getDefault().post(new BaseEvent<>(38, Long.valueOf(noticeId)));

            // Type 1 is the steps notice; any other type, including the default 0, is shown as an
            // indicator notice.
            if (1 == noticeType) {
                int currentSteps = bundle.getInt("KEY_NOTICE_VALUE_STEPS_NUM", 0);
                int targetSteps = bundle.getInt("KEY_NOTICE_VALUE_TARGET_STEPS_NUM", 0);

                showStepsTargetDialog(currentSteps, targetSteps);
            } else {
                showIndicatorRemindDialog(noticeTitle, noticeContent);
            }
        }
    }

    /**
     * The remind-later and cancel buttons add nothing beyond the dialog's own closing; only the
     * emergency-contact button has behaviour here.
     */
    private void showIndicatorRemindDialog(String title, String content) {
        DeviceIndicatorRemindDialog.IndicatorRemindListener indicatorListener = new DeviceIndicatorRemindDialog.IndicatorRemindListener() {
            @Override
            public void onCallEmergencyContact() {
                // A logged-out user goes to login, and a logged-in user without a stored
                // KEY_EMERGENCY_CONTACT_PHONE goes to the user info screen. Otherwise ACTION_DIAL
                // opens the dialer with the number filled in; it does not place the call itself.
                if (UserManager.isLoggedIn()) {
                    String emergencyContactPhone = (String) SpUtils.get(AppApplication.appContext, "KEY_EMERGENCY_CONTACT_PHONE", "");
                    if (!TextUtils.isEmpty(emergencyContactPhone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + emergencyContactPhone));
                        startActivity(intent);
                    } else {
                        UserInfoActivity.start(getSelf());
                    }
                } else {
                    LoginActivity.start(getSelf());
                }
            }

            @Override
            public void onRemindLater() {

            }

            @Override
            public void cancel() {

            }
        };
        indicatorRemindDialog = new DeviceIndicatorRemindDialog(getSelf(), indicatorListener);
        indicatorRemindDialog.setRemindSettingText("我会注意，下次继续提醒。");
        indicatorRemindDialog.setCallEmergencyText("呼叫紧急联系人");
        indicatorRemindDialog.setTitle(title);
        indicatorRemindDialog.setContent(content);
        indicatorRemindDialog.show();
        indicatorRemindDialog.enableBackKeyDismiss();
    }

    /**
     * Also registers BluetoothHelper's receiver on the application context. onDestroy unregisters
     * it with the same context, so the two calls must stay paired.
     */
    private void initDaos() {
        deviceDao = new DeviceBaseInfoManager(this);
        indicatorCardDao = new HealthIndicatorCardDao(this);
        unselectedCardDao = new HealthIndicatorUnselectedCardDao(this);

        deviceDataLoader = new DeviceDataLoader();

        BluetoothHelper.getInstance().registerReceiver(AppApplication.appContext);
    }

    /**
     * Sets the title text and back button, and puts the how-to-use icon on the right of tvOption;
     * tapping tvOption opens HowToUseActivity through onViewClicked.
     */
    private void initTitleBar() {
        setTitle("智能设备");

        initBackButton();

        Drawable right = getResources().getDrawable(R.drawable.icon_how_to_use);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());//这一步必须要做,否则不会显示.
        tvOption.setCompoundDrawables(null, null, right, null);

        tvOption.setText("如何使用");
    }

    /**
     * Builds a fixed nine-entry, three-column grid. The click listener passes the entry's title,
     * not its int id, to onFunctionClicked. A title changed here must therefore be changed in the
     * switch as well, or the entry does nothing.
     */
    private void initFunctionList() {
        List<DeviceFunctionListBean> list = new ArrayList<>();
        list.add(new DeviceFunctionListBean(1, "表盘中心", R.drawable.icon_device_function_watch_dial));
        list.add(new DeviceFunctionListBean(2, "运动提醒", R.drawable.icon_device_function_sport));
        list.add(new DeviceFunctionListBean(3, "消息通知", R.drawable.icon_device_function_news));
        list.add(new DeviceFunctionListBean(4, "久坐提醒", R.drawable.icon_device_function_sit));
        list.add(new DeviceFunctionListBean(5, "喝水提醒", R.drawable.icon_device_function_water));
        list.add(new DeviceFunctionListBean(6, "事件提醒", R.drawable.icon_device_function_thing));
        list.add(new DeviceFunctionListBean(7, "目标设置", R.drawable.icon_device_function_target));
        list.add(new DeviceFunctionListBean(8, "常用联系人", R.drawable.icon_device_function_contacts));
        list.add(new DeviceFunctionListBean(9, "设备设置", R.drawable.icon_device_function_setup));

        // ItemDecorationSpace reads these two keys to put a decoration_10dp gap below and to the
        // right of each cell.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        map.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        rvDeviceFunctionList.addItemDecoration(new ItemDecorationSpace(map));

        functionAdapter = new DeviceFunctionListAdapter(R.layout.item_device_function_list, list);
        rvDeviceFunctionList.setLayoutManager(new GridLayoutManager(getSelf(), 3));
        rvDeviceFunctionList.setAdapter(functionAdapter);
        // Turning off nested scrolling lets the grid scroll as part of the outer NestedScrollView
        // instead of on its own.
        rvDeviceFunctionList.setNestedScrollingEnabled(false);

        functionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                onFunctionClicked(list.get(position).getFunctionTitle());
            }
        });
    }

    /**
     * 功能列表
     *
     * @param functionTitle 功能名称
     */
    private void onFunctionClicked(String functionTitle) {
        // Every entry first requires ChartConstants to report a connection, otherwise it shows the
        // not-connected toast. Target, notice and device settings pick their GTS5 screen through
        // isGts5Device. The dial center instead checks the name for the substring "GTS5" itself.
        switch (functionTitle) {
            case "目标设置":
                if (ChartConstants.getInstance().isConnected()) {
                    if (ChartConstants.getInstance().isGts5Device(DeviceDataManagerBean.getInstance().getDeviceName())) {
                        DeviceGTS5TargetSettingsActivity.start(getSelf());
                    } else {
                        TargetSettingsActivity.start(getSelf());
                    }
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "表盘中心":
                if (ChartConstants.getInstance().isConnected()) {
                    String deviceName = DeviceDataManagerBean.getInstance().getDeviceName();
                    // When the device is connected but no name is stored, the dial center opens
                    // nothing and shows no toast.
                    if (!TextUtils.isEmpty(deviceName)) {
                        if (deviceName.contains("GTS5")) {
                            startActivity(new Intent(getSelf(), DeviceGTS5DialSettingsActivity.class));
                        } else {
                            startActivity(new Intent(getSelf(), DeviceDialSettingsActivity.class));
                        }
                    }
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "久坐提醒":
                if (ChartConstants.getInstance().isConnected()) {
                    SedentaryReminderSettingsActivity.start(getSelf());
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "喝水提醒":
                if (ChartConstants.getInstance().isConnected()) {
                    DrinkWaterReminderSettingsActivity.start(getSelf());
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "消息通知":
                if (ChartConstants.getInstance().isConnected()) {
                    if (ChartConstants.getInstance().isGts5Device(DeviceDataManagerBean.getInstance().getDeviceName())) {
                        startActivity(new Intent(getSelf(), DeviceGTS5NoticeActivity.class));
                    } else {
                        startActivity(new Intent(getSelf(), DeviceNoticeActivity.class));
                    }
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "运动提醒":
                if (ChartConstants.getInstance().isConnected()) {
                    SportsRemindSettingActivity.start(getSelf());
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "常用联系人":
                if (ChartConstants.getInstance().isConnected()) {
                    CommonContactActivity.start(getSelf());
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "设备设置":
                if (ChartConstants.getInstance().isConnected()) {
                    if (ChartConstants.getInstance().isGts5Device(DeviceDataManagerBean.getInstance().getDeviceName())) {
                        DeviceGTS5SettingsActivity.start(getSelf());
                    } else {
                        DeviceSettingsActivity.start(getSelf());
                    }
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "事件提醒":
                if (ChartConstants.getInstance().isConnected()) {
                    EventReminderActivity.start(getSelf());
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
        }
    }

    /**
     * On a first run six cards (ids 1 to 6) go into the shown table and the MET card (id 7) into
     * the hidden table, all with zero values. The grid is then always loaded from
     * indicatorCardDao, so the order and set of cards come from the database, not from the seed
     * lists.
     */
    private void initIndicatorList() {
        boolean isSettingHealthIndicatorCardInDb = (boolean) SpUtils.get(AppApplication.appContext, "IS_SETTING_HEALTH_INDICATOR_CARD", false);

        // This method does not write the preference flag, so the seeding runs on every launch
        // until some other code sets IS_SETTING_HEALTH_INDICATOR_CARD.
        if (!isSettingHealthIndicatorCardInDb) {
            healthIndicatorCards.add(new HealthIndicatorCardListBean(1, "心率", "0", "次/分", "", "", "#FE4900", 0));
            healthIndicatorCards.add(new HealthIndicatorCardListBean(2, "血氧饱和度", "0", "%", "", "", "#FA588B", 0));
            healthIndicatorCards.add(new HealthIndicatorCardListBean(3, "血压", "0/0", "mmhg", "", "", "#FF9500", 0));
            healthIndicatorCards.add(new HealthIndicatorCardListBean(4, "血糖", "0.0", "mmol/L", "", "", "#FFB100", 0));
            healthIndicatorCards.add(new HealthIndicatorCardListBean(5, "睡眠", "0", "小时", "0", "分钟", "#7566FF", 0));
            healthIndicatorCards.add(new HealthIndicatorCardListBean(6, "压力", "0", "放松", "", "", "#FDC022", 0));

            unselectedIndicatorCards.add(new HealthIndicatorUnselectedCardListBean(7, "梅脱", "0", "METs", "", "", "#3FADFB", 0));

            indicatorCardDao.insertAll(healthIndicatorCards);
            unselectedCardDao.insertAll(unselectedIndicatorCards);
        }

        // The grid has two columns, so an even adapter position is the left cell and gets a 6dp
        // right gap, and an odd position gets a 6dp left gap, giving a 12dp gutter. For example,
        // position 3 gives 3 % 2 = 1, the right column. Every cell also gets 12dp below it.
        rvDeviceHealthIndicatorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = ResUtils.dpToPx(getSelf(), 0);
                outRect.bottom = ResUtils.dpToPx(getSelf(), 12);
                // 左右两列设置不同的left/right
                int position = parent.getChildAdapterPosition(view) % 2;
                if (position == 0) {
                    outRect.left = ResUtils.dpToPx(getSelf(), 0);
                    outRect.right = ResUtils.dpToPx(getSelf(), 6);
                }
                if (position == 1) {
                    outRect.left = ResUtils.dpToPx(getSelf(), 6);
                    outRect.right = ResUtils.dpToPx(getSelf(), 0);
                }

            }
        });

        // Loaded from the table rather than the seed list, so cards moved between the shown and
        // hidden tables elsewhere appear here.
        List<HealthIndicatorCardListBean> list = indicatorCardDao.loadAll();
        indicatorAdapter = new DeviceHealthIndicatorListAdapter(R.layout.item_device_health_indicator_list, list);
        rvDeviceHealthIndicatorList.setLayoutManager(new GridLayoutManager(getSelf(), 2));
        rvDeviceHealthIndicatorList.setAdapter(indicatorAdapter);
        rvDeviceHealthIndicatorList.setNestedScrollingEnabled(false);
        // Only the position is passed on. onIndicatorClicked reloads the table and indexes it,
        // which relies on the table order still matching the adapter's list.
        indicatorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                onIndicatorClicked(position);
            }
        });
    }

    /**
     * Pull-to-refresh reloads the sport rank and resolves the device name. A GTS5 device loads
     * base data unless a load is already running. Other devices run deviceDataLoader; except right
     * after a connect, event 43 first stops the refresh service.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);

        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getSelf()));

        refreshLayout.setOnRefreshListener(layout -> {
            if (!UserManager.isLoggedIn()) {
                tvSportsRank.setText("--");
            } else {
                userInfoPresenter.loadSportRank();
            }

            String deviceName;

            // The name comes first from DeviceDataManagerBean, then from the stored BleDevice
            // parcel, and is "" when neither has one. An empty name falls into the non-GTS5
            // deviceDataLoader branch.
            if (DeviceDataManagerBean.getInstance() != null && !TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
                deviceName = DeviceDataManagerBean.getInstance().getDeviceName();
            } else {
                BleDevice device = (BleDevice) ParcelUtils.readParcel(AppApplication.appContext);
                if ((BleDevice) ParcelUtils.readParcel(AppApplication.appContext) != null && !TextUtils.isEmpty(device.getName())) {
                    deviceName = device.getName();
                } else {
                    deviceName = "";
                }
            }

            // onDeviceConnected sets the init-connect flag and event 55 clears it. So the refresh
            // that autoRefresh starts right after a connect skips event 43, and later manual
            // refreshes post it first.
            if (DeviceDataManagerBean.getInstance().isInitConnect()) {
                if (!TextUtils.isEmpty(deviceName) && deviceName.contains("GTS5")) {
                    if (!DeviceDataManagerBean.getInstance().isDeviceDataLoading()) {
                        DeviceDataLoader2.getInstance().loadBaseData(getSelf());
                    }
                } else {
                    deviceDataLoader.init(getSelf());
                }
            } else {
                // Both branches load data in the same way; the only difference is that event 43 is
                // posted first.
                EventBus.getDefault().post(new BaseEvent<>(43));
                if (!TextUtils.isEmpty(deviceName) && deviceName.contains("GTS5")) {
                    if (!DeviceDataManagerBean.getInstance().isDeviceDataLoading()) {
                        DeviceDataLoader2.getInstance().loadBaseData(getSelf());
                    }
                } else {
                    deviceDataLoader.init(getSelf());
                }
            }
        });
    }

    /**
     * Only builds the dialog; handler message 6 is what shows it. Confirming opens the system
     * Wi-Fi settings through the platform action string.
     */
    private void showNetworkUnavailableTips() {
        TipsDialog.TipsListener networkTipsListener = new TipsDialog.TipsListener() {
            @Override
            public void confirm() {
                //进入系统设置界面
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }

            @Override
            public void cancel() {

            }
        };

        // Kept in networkTipsDialog so that handler messages 6 and 7 can show and hide the same
        // instance.
        networkTipsDialog = new TipsDialog(getSelf(), networkTipsListener);
        networkTipsDialog.setConfirmText("去设置");
        networkTipsDialog.setTitleText("提醒");
        networkTipsDialog.setContentText("当前网络不可用，请检查网络");
    }

    /**
     * Only attaches a listener to the step ring, and the listener has no visible effect.
     */
    private void initProgressBar() {
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        circularProgressBar.setOnProgressChangeListener(progress -> {
            DecimalFormat number = new DecimalFormat("0");
            return Unit.INSTANCE;
        });
    }

    /**
     * Called by bleConnectListener and by event 100. The loading dialog and refreshDeviceState go
     * through runOnUiThread so either caller works. The order is: close loading, prompt for
     * location if needed (without stopping), mark pairing success on the scan dialog, set both
     * connection flags, save the device, redraw, then auto-refresh to load data.
     */
    @RequiresApi(api = 23)
    private void onDeviceConnected(BleDevice device) {
        // Only the loading dialog and the redraw are posted to the UI thread; the remaining steps
        // run on the calling thread.
        runOnUiThread(() -> stopLoading());

        // Unlike the connect paths, a missing location service only shows the prompt here; the
        // connection still counts as made.
        if (!AppTools.isGpsEnabled(getSelf())) {
            LogUtils.logInfo("AppTools.isOpenGPS", "false");
            showLocationDialog();
        }

        // Only takes effect when the connect came from the scan dialog and it is still open.
        showPairSuccessDialog();

        // Setting the flags before refreshDeviceState runs makes it draw the connected layout and
        // fill in record 1111; the init-connect flag also makes the coming auto-refresh skip event
        // 43.
        ChartConstants.getInstance().setConnected(true);
        DeviceDataManagerBean.getInstance().setInitConnect(true);

        // With a null device, for example when connectedDevice was never set, nothing is saved and
        // the redraw uses the parcel already stored.
        if (device != null) {
            // Reads the launch intent, not the fromType field, so a scan-code launch still applies
            // the intent name here even after refreshDeviceState has cleared the field.
            String fromType = getIntent().getStringExtra("KEY_FROM_TYPE");

            if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType)) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_DEVICE_NAME"))) {
                    DeviceDataManagerBean.getInstance().setDeviceName(getIntent().getStringExtra("KEY_DEVICE_NAME"));
                }

                checkNotificationPermission();
            }

            // The MAC always comes from the connected device, while on a scan-code launch the name
            // comes from the intent.
            DeviceDataManagerBean.getInstance().setDeviceMacAddress(device.getMac());

            // The saved parcel is the device record that refreshDeviceState and event 87 read
            // back. While no parcel exists, refreshDeviceState shows the unbound layout.
            ParcelUtils.saveParcel(AppApplication.appContext, ParcelUtils.marshallParcelable(device));
        }

        runOnUiThread(() -> refreshDeviceState());

        // autoRefresh runs the listener set in initRefreshLayout, which loads the device data now
        // that the connection is up.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Clearing the connected flag while a link is being set up makes function and chart taps show
     * the not-connected toast until the connect completes.
     */
    private void onDeviceConnecting() {
        runOnUiThread(() -> showLoading());

        ChartConstants.getInstance().setConnected(false);
        DeviceDataManagerBean.getInstance().setInitConnect(false);
    }

    /**
     * Reached from the SDK listener for both disconnects and failed connects, and from events 101
     * and 102. It clears only the init-connect flag, drops queued handler messages such as a
     * pending network tip, and closes an open scan dialog.
     */
    @RequiresApi(api = 23)
    private void onDeviceDisconnected() {
        stopLoading();

        DeviceDataManagerBean.getInstance().setInitConnect(false);

        handler.removeCallbacksAndMessages(null);

        if (scanDialog != null && scanDialog.isDialogShowing()) {
            scanDialog.dismiss();
        }

        // Ending and then disabling pull-to-refresh stops a data load in progress from keeping the
        // header spinning, and blocks new refreshes while the device is away.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(false);

        runOnUiThread(() -> refreshDeviceState());
    }

    /**
     * The receiver object is reused if it already exists; unregisterBluetoothReceiver in onDestroy
     * removes it.
     */
    private void registerBluetoothReceiver() {
        if (bluetoothStateReceiver == null) {
            bluetoothStateReceiver = new BluetoothStateBroadcastReceive();
        }

        // The first three entries are the platform adapter state-change and ACL connect and
        // disconnect broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");

        registerReceiver(bluetoothStateReceiver, filter);
    }

    /**
     * Setting the field to null after unregistering makes a second call do nothing.
     */
    private void unregisterBluetoothReceiver() {
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
            bluetoothStateReceiver = null;
        }
    }

    /**
     * 更新连接信息
     * 蓝牙连接状态（已断开、已连接）
     *
     * @param connected true：已连接，false：已断开
     */
    private void updateConnectStatus(boolean connected) {
        // Both branches keep rlBindDevice visible and rlUnbindDevice hidden, so calling this with
        // false also switches to the bound layout. The scan-code paths rely on this to show a
        // device that was never stored.
        Drawable drawable_dk = getResources().getDrawable(R.drawable.icon_bluetooth_on);//连接
        Drawable drawable_kl = getResources().getDrawable(R.drawable.icon_bluetooth_off);//断开

        // Connected hides the delete and reconnect controls and shows the battery.
        if (connected) {
            drawable_dk.setBounds(0, 0, drawable_dk.getMinimumWidth(), drawable_dk.getMinimumHeight());//这一步必须要做,否则不会显示.
            tvDeviceConnectStatus.setCompoundDrawables(drawable_dk, null, null, null);
            tvDeviceConnectStatus.setText("已连接");

            rlUnbindDeleteDevice.setVisibility(View.GONE);
            tvReconnect.setVisibility(View.GONE);
            llBatteryView.setVisibility(View.VISIBLE);
            rlBindDevice.setVisibility(View.VISIBLE);
            rlUnbindDevice.setVisibility(View.GONE);
        } else {
            drawable_kl.setBounds(0, 0, drawable_dk.getMinimumWidth(), drawable_dk.getMinimumHeight());//这一步必须要做,否则不会显示.
            tvDeviceConnectStatus.setCompoundDrawables(drawable_kl, null, null, null);
            tvDeviceConnectStatus.setText("已断开");

            // The disconnected branch also hides the firmware upgrade entry and the battery.
            rlUnbindDeleteDevice.setVisibility(View.VISIBLE);
            tvFirmwareUpgrade.setVisibility(View.GONE);
            tvReconnect.setVisibility(View.VISIBLE);
            // Makes the reconnect button tappable again and turns it back to blue, undoing the
            // grey, disabled state that the tv_reconnect click sets while a connect is running.
            tvReconnect.setClickable(true);
            tvReconnect.setTextColor(ResUtils.getColor(R.color.reconnect_text_blue));
            llBatteryView.setVisibility(View.GONE);
            rlBindDevice.setVisibility(View.VISIBLE);
            rlUnbindDevice.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前设备信息
     */
    private void updateDeviceInfo() {
        // Fills in the name and MAC shown for the device held in DeviceDataManagerBean, and picks
        // its cover picture.
        String deviceName = DeviceDataManagerBean.getInstance().getDeviceName();
        String deviceMac = DeviceDataManagerBean.getInstance().getDeviceMacAddress();

        tvDeviceName.setText(TextUtils.isEmpty(deviceName) ? "" : deviceName);
        tvDeviceMac.setText(TextUtils.isEmpty(deviceMac) ? "" : deviceMac);

        // The cover is chosen by the first matching substring, in the order GTR1, GTS2, GTS5. Any
        // other name uses the GTS2 picture; for example, a name containing GTS3, which the scan
        // filter lets through, gets the GTS2 image.
        if (deviceName.contains("GTR1")) {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.img_watch_style_gtr1));
        } else if (deviceName.contains("GTS2")) {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.img_watch_style_gts2));
        } else if (deviceName.contains("GTS5")) {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.img_watch_style_gts5));
        } else {
            ivDeviceCover.setImageDrawable(ResUtils.getDrawable(R.drawable.img_watch_style_gts2));
        }
    }

    /**
     * 步数和目标
     */
    private void updateStepProgress() {
        // Both values stay 0 unless record 1111 exists and its device id is 1111.
        int targetSteps = 0;
        int steps = 0;

        if (deviceDao != null && deviceDao.getById(1111L) != null) {
            if (deviceDao.getById(1111L).getDeviceId() != null && 1111L == deviceDao.getById(1111L).getDeviceId()) {
                targetSteps = deviceDao.getById(1111L).getTargetSteps();
                steps = deviceDao.getById(1111L).getSteps();
            }
        }

        // The ring animates over 1500 ms. When the user is fewer than 100 steps short, the ring is
        // drawn 120 steps lower: target 8000 and 7950 steps gives a gap of 50, so it animates to
        // 7830. At or above the target, for example 9000 steps, the gap is not positive and the
        // real count is used.
        if (targetSteps > 0) {
            if (targetSteps - steps < 100 && targetSteps - steps > 0) {
                circularProgressBar.setProgressWithAnimation(steps - 120f, 1500L);
            } else {
                circularProgressBar.setProgressWithAnimation(steps, 1500L);
            }

            // The maximum is set after the animation has started.
            circularProgressBar.setProgressMax(targetSteps);
        } else {
            // Without a target the ring resets to an empty 0 out of 100, and both labels show 0.
            circularProgressBar.setProgressMax(100);
            circularProgressBar.setProgress(0);
        }

        tvTargetStepNum.setText(String.valueOf(targetSteps));
        tvCurrentStepNum.setText(String.valueOf(steps));

    }

    /**
     * 卡路里和距离显示
     */
    private void updateCaloriesAndDistance() {
        // Updates the totals only when record 1111 is present; otherwise the labels keep their
        // last text. The step ring is refreshed in either case.
        if (deviceDao != null && deviceDao.getById(1111L) != null) {
            if (deviceDao.getById(1111L).getDeviceId() != null && 1111L == deviceDao.getById(1111L).getDeviceId()) {
                double totalCalories = deviceDao.getById(1111L).getCalories();
                double totalDistance = deviceDao.getById(1111L).getDistance();

                // "0.#" keeps at most one decimal and drops a trailing zero, so 123.46 kcal shows
                // as 123.5 and 120.0 as 120. "0.00" always shows two decimals, so 3.456 km shows
                // as 3.46.
                DecimalFormat caloriesFormat = new DecimalFormat("0.#");
                DecimalFormat distanceFormat = new DecimalFormat("0.00");

                tvCurrentTotalKal.setText(caloriesFormat.format(totalCalories));
                tvCurrentTotalDistance.setText(distanceFormat.format(totalDistance));
            }
        }

        // Every caller of this method also gets the step ring redrawn from the same record.
        updateStepProgress();
    }

    /**
     * Reads record 1111 and ranks each reading against the thresholds held in
     * DeviceDataManagerBean. Each status is 0 for normal, 1 for low and 2 for high. Heart rate,
     * blood oxygen and blood pressure also set the tag view and a preference value of LOW, HIGH,
     * NORMAL or EMPTY. The values are then written back into the matching indicator cards, and the
     * grid is reloaded.
     */
    private void updateHealthIndicators() {
        if (deviceDao != null && deviceDao.getById(1111L) != null) {
            if (deviceDao.getById(1111L).getDeviceId() != null && 1111L == deviceDao.getById(1111L).getDeviceId()) {
                //心率
                int heartRateValue = deviceDao.getById(1111L).getHeartRate();
                int heartRateStatus;
                tvDeviceHeartRateData.setText(heartRateValue + "");
                // Low needs a positive value at or under the low threshold and is tested first;
                // high is anything at or over the normal threshold. A reading of 0 falls through
                // to the hidden-tag branch and is stored as EMPTY.
                if (heartRateValue <= DeviceDataManagerBean.getInstance().getHeart_range_low() && heartRateValue > 0) {
                    tvHeartRateTag.setVisibility(View.VISIBLE);
                    tvHeartRateTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_low));

                    SpUtils.put(getSelf(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");

                    heartRateStatus = 1;
                } else if (heartRateValue >= DeviceDataManagerBean.getInstance().getHeart_range_normal()) {
                    tvHeartRateTag.setVisibility(View.VISIBLE);
                    tvHeartRateTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_height));

                    SpUtils.put(getSelf(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");

                    heartRateStatus = 2;
                } else {
                    tvHeartRateTag.setVisibility(View.GONE);

                    // A zero reading means no data and is stored as EMPTY, not NORMAL.
                    if (heartRateValue == 0) {
                        SpUtils.put(getSelf(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                    } else {
                        SpUtils.put(getSelf(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");
                    }

                    heartRateStatus = 0;
                }

                //血氧
                int bloodOxygenValue = deviceDao.getById(1111L).getBloodOxygen();
                int bloodOxygenStatus;
                // Blood oxygen has only a low state, with a strict "less than" test; any non-zero
                // value that is not low counts as normal, and no high status is ever given.
                if (bloodOxygenValue < DeviceDataManagerBean.getInstance().getBlood_oxygen_low() && bloodOxygenValue > 0) {
                    tvBloodOxygenTag.setVisibility(View.VISIBLE);
                    tvBloodOxygenTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_low));

                    SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");

                    bloodOxygenStatus = 1;
                } else {
                    tvBloodOxygenTag.setVisibility(View.GONE);

                    if (bloodOxygenValue == 0) {
                        SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                    } else {
                        SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");
                    }

                    bloodOxygenStatus = 0;
                }

                tvDeviceBloodOxygenData.setText(bloodOxygenValue + "");

                //血糖
                Double bloodSugarValue = deviceDao.getById(1111L).getBloodSugar() != null ? deviceDao.getById(1111L).getBloodSugar() : Double.valueOf(0.0);
                // Blood sugar gets a status only, with no tag view or preference. A null value is
                // read as 0.0, which matches neither the low test (it needs a value above 0) nor,
                // given a positive normal threshold, the high test, so it ranks as 0.
                int bloodSugarStatus = bloodSugarValue <= DeviceDataManagerBean.getInstance().getBlood_sugar_low() && bloodSugarValue > 0 ? 1
                        : bloodSugarValue >= DeviceDataManagerBean.getInstance().getBlood_sugar_normal() ? 2 : 0;

                //血压
                int systolicValue = deviceDao.getById(1111L).getSystolicPressure();
                // The branches below are checked in order. Systolic at or over its normal
                // threshold is high. A positive systolic at or under its low threshold is low only
                // if diastolic is under its normal threshold, and high otherwise. Otherwise
                // diastolic under its high threshold is low when it is positive and under its low
                // threshold, and normal when it is not. Anything else is high. Example: 0/0, given
                // positive thresholds, reaches the third test, fails its "> 0" check and is stored
                // as EMPTY.
                int diastolicValue = deviceDao.getById(1111L).getDiastolicPressure();
                int bloodPressureStatus;
                if (systolicValue >= DeviceDataManagerBean.getInstance().getSystolic_pressure_normal()) {
                    tvBloodPressureTag.setVisibility(View.VISIBLE);
                    tvBloodPressureTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_height));

                    SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");

                    bloodPressureStatus = 2;
                } else if (systolicValue <= DeviceDataManagerBean.getInstance().getSystolic_pressure_low() && systolicValue > 0) {
                    // Here systolic is low; the diastolic value decides between the low tag and
                    // the high tag.
                    if (diastolicValue < DeviceDataManagerBean.getInstance().getDiastolic_pressure_normal()) {
                        tvBloodPressureTag.setVisibility(View.VISIBLE);
                        tvBloodPressureTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_low));

                        SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");

                        bloodPressureStatus = 1;
                    } else {
                        tvBloodPressureTag.setVisibility(View.VISIBLE);
                        tvBloodPressureTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_height));

                        SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");

                        bloodPressureStatus = 2;
                    }
                } else if (diastolicValue < DeviceDataManagerBean.getInstance().getDiastolic_pressure_high()) {
                    // The diastolic value alone decides between low and normal here, and 0 counts
                    // as EMPTY.
                    if (diastolicValue < DeviceDataManagerBean.getInstance().getDiastolic_pressure_low() && diastolicValue > 0) {
                        tvBloodPressureTag.setVisibility(View.VISIBLE);
                        tvBloodPressureTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_low));

                        SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");

                        bloodPressureStatus = 1;
                    } else {
                        tvBloodPressureTag.setVisibility(View.GONE);

                        if (diastolicValue == 0) {
                            SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                        } else {
                            SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");
                        }

                        bloodPressureStatus = 0;
                    }
                } else {
                    // Diastolic at or above its high threshold marks the reading high even when
                    // systolic is normal.
                    tvBloodPressureTag.setVisibility(View.VISIBLE);
                    tvBloodPressureTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_height));

                    SpUtils.put(getSelf(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");

                    bloodPressureStatus = 2;
                }

                //压力
                int pressureValue = deviceDao.getById(1111L).getPressure();
                int pressureStatus;
                // Stress has only two states: 2 at or over the threshold, and 0 otherwise; the
                // card's unit text follows from this further down.
                if (pressureValue >= DeviceDataManagerBean.getInstance().getPressure_normal()) {
                    pressureStatus = 2;
                } else {
                    pressureStatus = 0;
                }

                //梅脱
                int metValue = deviceDao.getById(1111L).getMet();

                tvDeviceBloodPressureData.setText(systolicValue + "/" + diastolicValue);
                tvDeviceMettData.setText(metValue + "");

                // 睡眠
                int sleepMinutes = deviceDao.getById(1111L).getSleepMinutes();
                // Integer division already drops the remainder, so 452 minutes gives 7 hours and
                // 452 % 60 = 32 minutes.
                int hour = (int) Math.floor(sleepMinutes / 60);
                String sleepHours = String.valueOf(hour);
                String sleepMins = String.valueOf(sleepMinutes % 60);
                tvSleepHourData.setText(TextUtils.isEmpty(sleepHours) ? "0" : sleepHours);
                tvSleepMinuteData.setText(TextUtils.isEmpty(sleepMins) ? "0" : sleepMins);

                // 同步指标到DB
                for (HealthIndicatorCardListBean card : indicatorCardDao.loadAll()) {
                    // Cards are matched by title. Only cards in the shown table are updated, so
                    // the MET card, which is seeded into the hidden table, changes only after it
                    // has been moved into the shown one. Titles with no case keep their stored
                    // values.
                    switch (card.getTitle()) {
                        case "心率":
                            card.setValue(heartRateValue + "");
                            card.setStatus(heartRateStatus);
                            indicatorCardDao.insert(card);
                            break;
                        case "血氧饱和度":
                            card.setValue(bloodOxygenValue + "");
                            card.setStatus(bloodOxygenStatus);
                            indicatorCardDao.insert(card);
                            break;
                        case "血压":
                            card.setValue(systolicValue + "/" + diastolicValue);
                            card.setStatus(bloodPressureStatus);
                            indicatorCardDao.insert(card);
                            break;
                        case "睡眠":
                            card.setValue(TextUtils.isEmpty(sleepHours) ? "0" : sleepHours);
                            card.setUnit("小时");

                            card.setSubValue(TextUtils.isEmpty(sleepMins) ? "0" : sleepMins);
                            card.setItemUnit2("分钟");
                            indicatorCardDao.insert(card);
                            break;
                        case "梅脱":
                            card.setValue(metValue + "");
                            indicatorCardDao.insert(card);
                            break;
                        case "血糖":
                            card.setValue(bloodSugarValue + "");
                            card.setStatus(bloodSugarStatus);
                            indicatorCardDao.insert(card);
                            break;
                        case "压力":
                            card.setValue(pressureValue + "");
                            // The unit text follows the stress status: 2 gives "偏高" and 0 gives
                            // "轻松".
                            card.setUnit(pressureStatus == 2 ? "偏高" : "轻松");
                            card.setStatus(pressureStatus);
                            indicatorCardDao.insert(card);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Runs even when record 1111 is missing, so the grid always reloads from the table, and
        // the post to the main thread lets callers on other threads use this method.
        ThreadUtils.runOnMainThread(() -> indicatorAdapter.setNewData(indicatorCardDao.loadAll()));
    }

    /**
     * The low test is strict and needs a positive value, and the high test is strict too; a value
     * equal to either threshold counts as normal, and 0 is stored as EMPTY.
     */
    private void updateTemperature() {
        if (deviceDao != null && deviceDao.getById(1111L) != null) {
            if (deviceDao.getById(1111L).getDeviceId() != null && 1111L == deviceDao.getById(1111L).getDeviceId()) {
                double temperatureValue = deviceDao.getById(1111L).getTemperature();

                if (temperatureValue < DeviceDataManagerBean.getInstance().getTemperature_low() && temperatureValue > 0) {
                    tvTemperatureDataTag.setVisibility(View.VISIBLE);
                    tvTemperatureDataTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_low));

                    SpUtils.put(getSelf(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");
                } else if (temperatureValue > DeviceDataManagerBean.getInstance().getTemperature_high()) {
                    tvTemperatureDataTag.setVisibility(View.VISIBLE);
                    tvTemperatureDataTag.setBackground(ResUtils.getDrawable(R.drawable.icon_device_data_tag_height));

                    SpUtils.put(getSelf(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");
                } else {
                    // The tag view is neither shown nor hidden in this branch; only the preference
                    // value changes.
                    if (temperatureValue == 0) {
                        SpUtils.put(getSelf(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                    } else {
                        SpUtils.put(getSelf(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");
                    }
                }

                // The temperature always shows one decimal, so 36.57 shows as 36.6 and 0 as 0.0.
                DecimalFormat format = new DecimalFormat("0.0");
                tvDeviceTemperatureData.setText(format.format(temperatureValue));
            }
        }
    }

    /**
     * 电量、固件信息显示
     */
    private void updateBattery() {
        // The bar's maximum is 100 and the value is the raw battery percentage.
        int batteryValue = 0;

        // The bar keeps its last value when record 1111 is missing.
        pbBattery.setMax(100);

        // The raw number is written first and then replaced with a percentage or the charging
        // text, depending on the device type.
        if (deviceDao != null && deviceDao.getById(1111L) != null) {
            if (deviceDao.getById(1111L).getDeviceId() != null && 1111L == deviceDao.getById(1111L).getDeviceId()) {
                batteryValue = deviceDao.getById(1111L).getBattery();

                tvBatteryData.setText(batteryValue + "");

                // 设置电量
                if (DeviceDataManagerBean.getInstance().getDeviceName().contains("GTS5")) {
                    // For GTS5 names, charging comes from the charge flag in
                    // DeviceDataManagerBean. While charging, the bar is animated to a fixed 40
                    // rather than the real level.
                    if (DeviceDataManagerBean.getInstance().isCharge()) {
                        tvBatteryData.setText("充电中...");
                        tvBatteryData.setTextColor(ResUtils.getColor(R.color.battery_charging));
                        animateProgress(pbBattery, 40);
                    } else {
                        tvBatteryData.setText(batteryValue + "%");
                        tvBatteryData.setTextColor(ResUtils.getColor(R.color.text_gray_999));
                        animateProgress(pbBattery, batteryValue);
                    }
                } else {
                    // Other devices signal charging with a battery value of -1, which is shown as
                    // the charging text with the bar at 40, never as a negative percentage.
                    if (batteryValue == -1) {
                        tvBatteryData.setText("充电中...");
                        tvBatteryData.setTextColor(ResUtils.getColor(R.color.battery_charging));
                        animateProgress(pbBattery, 40);
                    } else {
                        tvBatteryData.setText(batteryValue + "%");
                        tvBatteryData.setTextColor(ResUtils.getColor(R.color.text_gray_999));
                        animateProgress(pbBattery, batteryValue);
                    }

                    // Only devices without "GTS5" in the name run the firmware check, which
                    // controls tvFirmwareUpgrade.
                    ChartConstants.getInstance().checkFirmwareUpgrade(getSelf(), tvFirmwareUpgrade);
                }
            }
        }
    }

    /**
     * Opened from a steps notice in parseIntent. The title puts the target into "今日目标%s步", so 8000
     * gives 今日目标8000步. Adjusting the target passes the notice's target and the flag 1 to the GTS5
     * or the standard target screen.
     */
    private void showStepsTargetDialog(int currentSteps, int targetSteps) {
        DeviceStepsNumTargetRemindDialog.StepsTargetListener stepsListener = new DeviceStepsNumTargetRemindDialog.StepsTargetListener() {
            @Override
            public void onAdjustTarget() {
                if (ChartConstants.getInstance().isGts5Device(DeviceDataManagerBean.getInstance().getDeviceName())) {
                    DeviceGTS5TargetSettingsActivity.startWithSteps(getSelf(), targetSteps, 1);
                } else {
                    TargetSettingsActivity.startWithSteps(getSelf(), targetSteps, 1);
                }
            }

            @Override
            public void confirm() {

            }
        };

        // Kept in a field so the dialog stays reachable after it is shown.
        stepsRemindDialog = new DeviceStepsNumTargetRemindDialog(getSelf(), stepsListener);

        stepsRemindDialog.setCurrentStepsText(String.valueOf(currentSteps));
        stepsRemindDialog.setSettingText("调整步数目标");
        stepsRemindDialog.setTitle(String.format("今日目标%s步", targetSteps));
        stepsRemindDialog.setContent("恭喜，今日目标已完成！");
        stepsRemindDialog.setSureText("好的");
        stepsRemindDialog.show();
    }

    /**
     * Reloads the card table on each tap and takes the title at the tapped position; opening a
     * chart requires a connection, and titles with no case do nothing.
     */
    private void onIndicatorClicked(int pos) {
        String indicatorTitle = indicatorCardDao.loadAll().get(pos).getTitle();

        switch (indicatorTitle) {
            case "心率":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), HeartRateChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "血氧饱和度":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), BloodOxygenChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            // No seeded card has the title "温度"; this case runs only if such a card exists in the
            // table.
            case "温度":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), TemperatureChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "血压":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), BloodPressureChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "血糖":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), BloodSugarChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "睡眠":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), SleepChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "压力":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), PressureChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case "梅脱":
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), METChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
        }
    }

    /**
     * All four steps read record 1111. updateCaloriesAndDistance also redraws the step ring, so
     * this covers every reading shown on the page.
     */
    private void refreshAllData() {
        updateBattery();

        updateCaloriesAndDistance();

        updateHealthIndicators();

        updateTemperature();
    }

    /**
     * 刷新设备连接状态、信息
     */
    @RequiresApi(api = 23)
    private void refreshDeviceState() {
        // With no saved device parcel the page shows the unbound panel and disables refresh. The
        // exception is a scan-code launch that carries both a MAC and a name: it shows the
        // bound-but-disconnected panel with the scanned MAC instead. The method returns here
        // without looking at the connected flag.
        if (ParcelUtils.readParcel(AppApplication.appContext) == null) {
            refreshLayout.setEnableRefresh(false);
            rlUnbindDevice.setVisibility(View.VISIBLE);
            rlBindDevice.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType) && !TextUtils.isEmpty(extraDeviceMac) && !TextUtils.isEmpty(extraDeviceName)) {
                // 显示：未连接（扫码）
                rlUnbindDevice.setVisibility(View.GONE);
                rlBindDevice.setVisibility(View.VISIBLE);
                updateConnectStatus(false);
                tvDeviceMac.setText(extraDeviceMac);
            }
            return;
        }

        String lastConnectDeviceName = "";
        String lastConnectDeviceMac = "";

        // The saved device supplies the name and MAC. On a scan-code launch the name in
        // DeviceDataManagerBean takes priority.
        if (ParcelUtils.readParcel(AppApplication.appContext) != null) {
            BleDevice lastConnectDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.appContext);
            if (lastConnectDevice != null) {
                lastConnectDeviceName = lastConnectDevice.getName();
                lastConnectDeviceMac = lastConnectDevice.getMac();
            }

            if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType) && !TextUtils.isEmpty(extraDeviceMac)) {
                if (DeviceDataManagerBean.getInstance() != null && !TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
                    lastConnectDeviceName = DeviceDataManagerBean.getInstance().getDeviceName();
                }

                // A scanned MAC that differs from the saved one shows the already-bound tip and
                // clears fromType. Because the field is cleared, the second check below cannot
                // show the tip again in the same call, and events 73 and 80 stop auto-connecting
                // to the scanned device.
                if (!lastConnectDeviceMac.equals(extraDeviceMac)) {
                    showBoundOtherDeviceTips();
                    fromType = "";
                } else {
                    // 显示：未连接（扫码）
                    rlUnbindDevice.setVisibility(View.GONE);
                    rlBindDevice.setVisibility(View.VISIBLE);
                    updateConnectStatus(false);
                    tvDeviceMac.setText(extraDeviceMac);
                }
            }
        }

        // When the saved parcel has no name, the name held in DeviceDataManagerBean is used.
        if (TextUtils.isEmpty(lastConnectDeviceName)) {
            if (DeviceDataManagerBean.getInstance() != null && !TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
                lastConnectDeviceName = DeviceDataManagerBean.getInstance().getDeviceName();
            }
        }

        // The data layout changes only when both a MAC and a name are known.
        if (!TextUtils.isEmpty(lastConnectDeviceMac) && !TextUtils.isEmpty(lastConnectDeviceName)) {
            //GTS5动态显示心率、血氧、血压等等
            layoutDeviceData.setVisibility(lastConnectDeviceName.contains("GTS5") ? View.GONE : View.VISIBLE);
            rvDeviceHealthIndicatorList.setVisibility(lastConnectDeviceName.contains("GTS5") ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType) && !TextUtils.isEmpty(extraDeviceMac)) {
                if (!lastConnectDeviceMac.equals(extraDeviceMac)) {
                    showBoundOtherDeviceTips();
                    fromType = "";
                }
            }
        }

        // When connected, the method fills in the device info and every reading, shows the
        // connected status, posts event 8 and enables refresh. This activity also handles event 8
        // and redraws the connected status again.
        if (ChartConstants.getInstance().isConnected()) {
            updateDeviceInfo();

            refreshAllData();

            updateConnectStatus(true);

            EventBus.getDefault().post(new BaseEvent<>(8));

            refreshLayout.setEnableRefresh(true);
        } else {
            // When not connected, only the stored name is shown, refresh is disabled, and event 9
            // is posted.
            tvDeviceName.setText(lastConnectDeviceName);
            updateConnectStatus(false);

            refreshLayout.setEnableRefresh(false);

            EventBus.getDefault().post(new BaseEvent<>(9));
        }
    }

    /**
     * A new dialog is built on every call, and both of its buttons only close it.
     */
    private void showBoundOtherDeviceTips() {
        TipsDialog.TipsListener tipsListener = new TipsDialog.TipsListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }
        };

        TipsDialog dialog = new TipsDialog(getSelf(), tipsListener);
        dialog.setConfirmText("好的");
        dialog.setTitleText("提醒");
        dialog.setContentText("已绑定其他设备，请解绑后重新连接");

        if (!dialog.isDialogShowing()) {
            dialog.show();
        }

        dialog.enableBackKeyDismiss();
    }

    /**
     * 蓝牙连接需要开启GPS定位服务
     */
    private void showLocationDialog() {
        // Shown by every connect path, and by onDeviceConnected, when the location service is off.
        // Confirming opens the system location settings; cancelling does nothing more.
        MessageDialog2.OnMessageListener locationMessageListener = new MessageDialog2.OnMessageListener() {
            @Override
            public void confirm() {
                AppTools.openLocationSettings(getSelf());
            }

            @Override
            public void cancel() {
            }
        };

        MessageDialog2 noticeDialog = new MessageDialog2(getSelf(), locationMessageListener);
        noticeDialog.setTitle("使用蓝牙连接设备，需要开启定位服务");
        noticeDialog.setConfirmText("去设置");
        noticeDialog.setMessage("取消");
        noticeDialog.show();
    }

    /**
     * 先检查通知使用权，已开启时再检查电话权限
     */
    private void checkNotificationPermission() {
        // The first link in the permission chain. Without notification-listener access a dialog
        // asks for it, and onActivityResult for request 9527 checks again; once access is granted,
        // the phone permissions are checked next.
        if (!AppTools.isNotificationListenerEnabled(getSelf())) {
            showNotificationPermissionDialog();
        } else {
            requestPhonePermissions();
        }
    }

    /**
     * 检查并请求电话权限
     */
    final void requestPhonePermissions() {
        // When all four phone permissions are granted, event 57 is posted and then event 56.
        // Otherwise the permission dialog is posted to the main looper, which lets callers on
        // other threads use this method.
        String[] permissions = {
                "android.permission.READ_PHONE_STATE",
                "android.permission.CALL_PHONE",
                "android.permission.READ_CALL_LOG",
                "android.permission.ANSWER_PHONE_CALLS"
        };

        if (XXPermissions.isGranted(getSelf(), permissions)) {
            EventBus.getDefault().post(new BaseEvent<>(57));
            EventBus.getDefault().post(new BaseEvent<>(56));
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.showPermissionDialog(getSelf(), permissions, Arrays.asList(permissions), "智能设备", false);
                }
            });
        }
    }

    /**
     * 引导用户去开启通知使用权
     */
    private void showNotificationPermissionDialog() {
        // Wrapped in runOnUiThread because this can be reached from onDeviceConnected and from
        // onActivityResult. DeviceManageDialogListener receives the activity so it can act on the
        // buttons.
        runOnUiThread(() -> {
            DeviceManageDialogListener notificationListener = new DeviceManageDialogListener(this);
            PlainConfirmDialog noticeDialog = new PlainConfirmDialog(getSelf(), notificationListener);
            noticeDialog.setTitle("请开启通知使用权，以便智能设备获取消息通知");
            noticeDialog.setConfirmText("去设置");
            noticeDialog.setCancelText("取消");
            noticeDialog.show();
        });
    }

    /**
     * Opened from the scan dialog's Bluetooth call action. Closing or cancelling the dialog moves
     * on to checkNotificationPermission. Skip opens the system Bluetooth settings and sets the
     * skip label to "跳过".
     */
    private void showBluetoothCallDialog() {
        ImageActionDialog.ImageActionListener bluetoothCallListener = new ImageActionDialog.ImageActionListener() {
            @Override
            public void onSkip() {
                startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));

                bluetoothCallDialog.setSkipText("跳过");
            }

            @Override
            public void onClose() {
                bluetoothCallDialog.dismissImmediately();

                checkNotificationPermission();
            }

            @Override
            public void cancel() {
                checkNotificationPermission();
            }

            @Override
            public void confirm() {
                // For a name containing "GTS5", "CALL" is inserted after the first four
                // characters, so "GTS5-AB12" becomes "GTS5CALL-AB12". The contains check ensures
                // the name has at least four characters; any other name leaves the quoted name
                // empty.
                String deviceName = DeviceDataManagerBean.getInstance().getDeviceName();

                String deviceNameRedefine = "";

                if (!TextUtils.isEmpty(deviceName) && deviceName.contains("GTS5")) {
                    StringBuilder stringBuilder = new StringBuilder(deviceName);
                    stringBuilder.insert(4, "CALL");
                    deviceNameRedefine = stringBuilder.toString();
                }

                bluetoothCallDialog.showImageOnly();
                bluetoothCallDialog.setSkipText("转到系统蓝牙");
                bluetoothCallDialog.setMessage("然后在系统蓝牙里找到\n" + "\"" + deviceNameRedefine + "\""
                        + ", 点击并进行连接");
            }
        };

        bluetoothCallDialog = new ImageActionDialog(getSelf(), bluetoothCallListener);
        bluetoothCallDialog.setTitle("连接通话蓝牙");
        bluetoothCallDialog.setActionText("确认启用蓝牙通话吗？");
        bluetoothCallDialog.setMessage("开启蓝牙通话将会大大增加功耗，设备续航能力会显著下降，平时不使用建议关闭音频蓝牙。");
        if (!bluetoothCallDialog.isDialogShowing()) {
            bluetoothCallDialog.show();
        }

        bluetoothCallDialog.enableBackKeyDismiss();
    }

    /**
     * 显示蓝牙扫描弹窗
     */
    private void showScanDialog() {
        // The SDK manager is stopped before a new scan, because the scan itself runs through
        // fastble while non-GTS5 connects use the SDK.
        scannedDevices.clear();

        if (bleManager != null) {
            bleManager.stop();
        }

        // onNoDevice stops the SDK scan and shows the no-device dialog. Cancel stops both the SDK
        // and the fastble scan. Rescan starts a fastble scan only while the scan dialog is still
        // showing.
        SearchBleDeviceDialog.SearchBleDeviceListener listener = new SearchBleDeviceDialog.SearchBleDeviceListener() {
            @Override
            public void onNoDevice() {
                if (bleManager != null) {
                    bleManager.stopScan();
                }

                if (noDeviceDialog == null) {
                    showNoDeviceDialog();
                } else {
                    noDeviceDialog.show();
                }
            }

            @Override
            public void onDeviceClick(BleDevice device, View view) {
                onDeviceSelected(device, view);
            }

            @Override
            public void onBluetoothCall() {
                showBluetoothCallDialog();
            }

            @Override
            public void cancel() {
                if (bleManager != null) {
                    bleManager.stopScan();
                }

                com.clj.fastble.BleManager.getInstance().cancelScan();
            }

            @Override
            public void onRescan() {
                if (!scanDialog.isDialogShowing()) {
                    if (bleManager != null) {
                        bleManager.stopScan();
                    }
                } else {
                    startBleScan();
                }
            }
        };

        scanDialog = new SearchBleDeviceDialog(getSelf(), listener);

        scanDialog.setTitleText("选择一个设备");
        scanDialog.setSubtitle("正在搜寻设备…");
        scanDialog.setTip("取出设备，充电激活，并且靠近手机");
        scanDialog.show();
        scanDialog.startSpin();

        // The scan starts only if the dialog actually came up; otherwise the SDK scan is stopped.
        if (!scanDialog.isDialogShowing()) {
            if (bleManager != null) {
                bleManager.stopScan();
            }
        } else {
            startBleScan();
        }
    }

    /**
     * 点击扫描到的设备弹窗列表
     *
     * @param device BleDevice
     * @param view   View
     */
    private void onDeviceSelected(BleDevice device, View view) {
        // Hiding the tapped row keeps the same device from being picked twice. The choice is
        // stored both in connectedDevice and in DeviceDataManagerBean, for the connect callbacks
        // to read.
        view.setVisibility(View.GONE);

        if (bleManager != null) {
            bleManager.stopScan();
        }

        connectedDevice = device;

        // 存储设备蓝牙信息
        if (!TextUtils.isEmpty(device.getName())) {
            // An empty scanned name keeps the previously stored name. device.getName() must still be
            // non-null for the contains check below.
            DeviceDataManagerBean.getInstance().setDeviceName(device.getName());
        }
        DeviceDataManagerBean.getInstance().setDeviceMacAddress(device.getMac());
        DeviceDataManagerBean.getInstance().setDeviceRssi(device.getRssi());

        // GTS5 names also store the advertisement record and connect through BleConnectManager,
        // whose result arrives as events 99 to 102. Other names need the SDK manager, so without
        // SDK authorization the pick starts no connection.
        if (device.getName().contains("GTS5")) {
            DeviceDataManagerBean.getInstance().setDeviceScanRecord(device.getScanRecord());
            BleConnectManager.getInstance().connect(device.getMac(), TAG);
        } else if (bleManager != null) {
            bleManager.connect(device.getMac());
        }
    }

    /**
     * 显示配对成功弹窗
     */
    private void showPairSuccessDialog() {
        // Turns the open scan dialog into the pairing-success view; connects made with the
        // reconnect button or a scan code show nothing here.
        if (scanDialog != null && scanDialog.isDialogShowing()) {
            scanDialog.showConnected();
            scanDialog.setTitleText("配对成功");
            scanDialog.setSubtitle("");
            scanDialog.setTip("配对成功，您的运动健康等数据信息将通过APP在手表和手机之间同步。");
        }
    }

    /**
     * 显示未找到设备弹窗
     */
    private void showNoDeviceDialog() {
        // Closes the scan dialog and builds a new three-button dialog, which is stored in
        // noDeviceDialog so that onNoDevice can show it again.
        if (scanDialog != null && scanDialog.isDialogShowing()) {
            scanDialog.dismissImmediately();
        }

        ThreeButtonDialog.OnThreeButtonListener listener = new ThreeButtonDialog.OnThreeButtonListener() {
            @Override
            public void onBuyDevice() {
                // Integer.parseInt needs a numeric goods id; an empty id falls back to 0, so the
                // page opens goodsDetailsUrl with 0 appended.
                String systemOptionGoodsId = DeviceDataManagerBean.getInstance().getSystemOptionGoodsId();
                int goodsId = !TextUtils.isEmpty(systemOptionGoodsId) ? Integer.parseInt(systemOptionGoodsId) : 0;

                ServiceGoodsDetailsH5Activity.launch(getSelf(), "", UrlConstants.goodsDetailsUrl + goodsId, goodsId);
            }

            @Override
            public void onRescan() {
                // Rescanning reopens the whole scan dialog, which clears the list and starts a
                // fresh scan.
                showScanDialog();
            }

            @Override
            public void cancel() {

            }
        };

        noDeviceDialog = new ThreeButtonDialog(getSelf(), listener);
        noDeviceDialog.setTitle("选择一个设备");
        noDeviceDialog.setContentText("没有设备？");
        noDeviceDialog.show();
    }

    /**
     * fastble scans for 10 s, with the fuzzy name rule enabled for these five prefixes. onScanning
     * only logs; the list reaches the dialog in one batch when the scan finishes.
     */
    private void startBleScan() {
        String[] mDeviceNameMatch = {"GTR1-", "GTS2-", "GTS3-", "GTS4-", "GTS5-"};

        com.clj.fastble.scan.BleScanRuleConfig.Builder scanRuleConfig = new com.clj.fastble.scan.BleScanRuleConfig.Builder();
        scanRuleConfig.setDeviceName(true, mDeviceNameMatch); // 过滤设备名
        scanRuleConfig.setScanTimeOut(10000L); // 扫描时间

        com.clj.fastble.BleManager.getInstance().initScanRule(scanRuleConfig.build());
        com.clj.fastble.BleManager.getInstance().scan(new com.clj.fastble.callback.BleScanCallback() {

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (!TextUtils.isEmpty(bleDevice.getName())) {
                    LogUtils.logInfo("扫描设备.onScanning", bleDevice.getName() + " / " + bleDevice.getMac());
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                LogUtils.logInfo("扫描设备.onScanFinished", "List<BleDevice> = " + list.size());

                // An empty result replaces the scan dialog with the no-device dialog.
                if (list != null && list.size() > 0) {
                    scanDialog.setDevices(list);
                } else {
                    // 未发现蓝牙设备
                    showNoDeviceDialog();
                }
            }

            @Override
            public void onScanStarted(boolean b) {
            }

        });
    }

    /**
     * Every call animates from 0 up to the target over one second, so a battery of 75 sweeps 0 to
     * 75 again on each redraw.
     */
    private void animateProgress(ProgressBar progressBar, int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(1000L);

        animator.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));

        animator.start();
    }

    /**
     * EventBus delivers these events on the main thread. Codes 99 to 102 carry BleConnectManager's
     * connection results, and the other codes redraw parts of the page or close the loading
     * dialog.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 23)
    public void onMsgReceiver(BaseEvent message) {
        switch (message.getCode()) {
            // Codes 0 and 5 are handled the same way: when no user is logged in the rank shows
            // "--", and when one is, nothing changes.
            case 0:
                if (!UserManager.isLoggedIn()) {
                    tvSportsRank.setText("--");
                }
                break;
            case 1:
                updateStepProgress();
                break;
            case 2:
                runOnUiThread(() -> refreshDeviceState());
                break;
            case 5:
                if (!UserManager.isLoggedIn()) {
                    tvSportsRank.setText("--");
                }
                break;
            case 8:
                updateConnectStatus(true);
                break;
            case 54:
                runOnUiThread(() -> refreshDeviceState());
                break;
            // Fires once a data load has finished. It redraws every reading, closes loading,
            // re-enables refresh and clears the init-connect flag, so the next manual refresh
            // posts event 43 first.
            case 55:
                refreshAllData();
                stopLoading();

                refreshLayout.setEnableRefresh(true);

                if (DeviceDataManagerBean.getInstance().isInitConnect()) {
                    DeviceDataManagerBean.getInstance().setInitConnect(false);
                }
                break;
            case 71:
                stopLoading();
                break;
            case 72:
                stopLoading();
                break;
            // Codes 73 and 80 repeat the scan-code connect from initData, but only while fromType
            // is still the scan-code value. Code 80 also switches the page to the bound panel
            // first.
            case 73:
                if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType)
                        && !TextUtils.isEmpty(extraDeviceMac) && !TextUtils.isEmpty(extraDeviceName)) {
                    updateConnectStatus(false);
                    tvDeviceMac.setText(extraDeviceMac);
                    tvDeviceName.setText(extraDeviceName);

                    connectDevice(extraDeviceMac, extraDeviceName);
                }
                break;
            case 79:
                if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
                    BluetoothHelper.getInstance().enableBluetooth();
                    return;
                }
                break;
            case 80:
                if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType)
                        && !TextUtils.isEmpty(extraDeviceMac) && !TextUtils.isEmpty(extraDeviceName)) {
                    rlUnbindDevice.setVisibility(View.GONE);
                    rlBindDevice.setVisibility(View.VISIBLE);

                    updateConnectStatus(false);
                    tvDeviceMac.setText(extraDeviceMac);
                    tvDeviceName.setText(extraDeviceName);

                    connectDevice(extraDeviceMac, extraDeviceName);
                }
                break;
            // Only ends the refresh animation when a refresh is actually running.
            case 85:
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }
                break;
            // Reconnects the saved device through BleConnectManager whatever its name, and
            // re-enables refresh first.
            case 87: // 重连上次连接的设备
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }

                BleDevice device = (BleDevice) ParcelUtils.readParcel(AppApplication.appContext);
                if ((BleDevice) ParcelUtils.readParcel(AppApplication.appContext) != null && !TextUtils.isEmpty(device.getMac())) {
                    String macAddress = device.getMac();

                    BleConnectManager.getInstance().connect(macAddress, TAG);
                }
                break;
            // Codes 99 to 102 are the BleConnectManager counterparts of the SDK callbacks and
            // route to the same state methods.
            case 99:
                LogUtils.logInfo(TAG, "POST_BLE_GTS5_CONNECTING");
                onDeviceConnecting();
                break;
            case 100:
                LogUtils.logInfo(TAG, "POST_BLE_GTS5_CONNECT_SUCCESS");
                onDeviceConnected(connectedDevice = (BleDevice) message.getData());
                break;
            case 101:
                LogUtils.logInfo(TAG, "POST_BLE_GTS5_DISCONNECT");
                onDeviceDisconnected();
                break;
            // A failed connect shows a timeout toast and is then handled like a disconnect.
            case 102:
                LogUtils.logInfo(TAG, "POST_BLE_GTS5_CONNECT_FAIL");
                stopLoading();
                CustomToast.getInstance().showToast(getSelf(), "连接超时");
                onDeviceDisconnected();
                break;
            // Reloads the card grid from the table, for example after cards have been rearranged.
            case 104:
                ThreadUtils.runOnMainThread(() -> indicatorAdapter.setNewData(indicatorCardDao.loadAll()));
                break;
            default:
                break;
        }
    }

    /**
     * 连接蓝牙
     */
    @RequiresApi(api = 23)
    private void connectDevice(String deviceMac, String deviceName) {
        // Used by the scan-code paths. Checks run in order: empty MAC, location service, network
        // (message 6), permissions (message 5), Bluetooth adapter. Then "GTS5" names connect
        // through BleConnectManager and others through the SDK manager. deviceName must not be
        // null, which the callers ensure by checking that it is non-empty.
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }

        if (!AppTools.isGpsEnabled(getSelf())) {
            LogUtils.logInfo("AppTools.isOpenGPS", "false");
            showLocationDialog();
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getSelf())) {
            handler.sendEmptyMessage(6);
            return;
        }

        if (XXPermissions.isGranted(getSelf(), BLE_PERMISSIONS)) {
            if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
                //去开启蓝牙
                BluetoothHelper.getInstance().enableBluetooth();
                return;
            }

            if (deviceName.contains("GTS5")) {
                BleConnectManager.getInstance().connect(deviceMac, TAG);
            } else {
                if (bleManager != null) {
                    bleManager.connect(deviceMac);
                }
            }
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * 运动排名显示
     *
     * @param bean 排名信息
     */
    @Override
    public void showSportRank(UserSportRankInfoBean bean) {
        // A null result leaves the current rank text unchanged.
        if (bean != null) {
            String sportRank = bean.getRanking();
            tvSportsRank.setText("" + sportRank);
        }
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {

    }

    @Override
    public void showUpdateResult(BaseResultBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9527) {
            if (AppTools.isNotificationListenerEnabled(getSelf())) {
                LogUtils.logInfo(TAG, "通知服务已开启");
                toggleNotifyService();
            } else {
                LogUtils.logInfo(TAG, "通知服务未开启");
                showNotificationPermissionDialog();
            }
        }
    }

    /**
     * Disabling and then re-enabling the NotifyService component, with DONT_KILL_APP keeping the
     * app alive, is a common way to make the system bind the listener again after access is
     * granted.
     */
    public void toggleNotifyService() {
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(new ComponentName(getApplicationContext(), NotifyService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(getApplicationContext(), NotifyService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * A loading dialog is not left open when the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isDialogShowing()) {
            stopLoading();
        }
    }

    /**
     * Reverses the setup: it drops queued handler messages, unregisters both Bluetooth receivers
     * and closes loading. It also stops the SDK scan and detaches bleConnectListener, so SDK
     * callbacks no longer reach this finished activity; any exception from that last step is
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);

        unregisterBluetoothReceiver();

        BluetoothHelper.getInstance().unregisterReceiver(AppApplication.appContext);

        if (isDialogShowing()) {
            stopLoading();
        }

        try {
            if (bleManager != null) {
                bleManager.stopScan();
                bleManager.setOnConnectListener(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Taps are ignored while AppTools.isIntervalElapsed(600) reports false. Chart entries need a
     * connection and otherwise show the not-connected toast; several open their chart only after a
     * 300 ms delay.
     */
    @RequiresApi(api = 23)
    @OnClick({
            R.id.click_7f0a0204,
            R.id.click_7f0a020d,
            R.id.ll_sports_rank,
            R.id.click_7f0a0248,
            R.id.click_7f0a02f6,
            R.id.click_7f0a02f7,
            R.id.click_7f0a0322,
            R.id.click_7f0a0332,
            R.id.click_7f0a0355,
            R.id.click_7f0a035d,
            R.id.click_7f0a0363,
            R.id.rl_unbind_device,
            R.id.click_7f0a04b4,
            R.id.tv_firmware_upgrade,
            R.id.tv_option,
            R.id.tv_reconnect,
            R.id.tv_sync_device_data
    })
    public void onViewClicked(View view) {
        if (!AppTools.isIntervalElapsed(600)) {
            return;
        }

        switch (view.getId()) {
            case R.id.click_7f0a0204:
                if (ChartConstants.getInstance().isConnected()) {
                    new Handler().postDelayed(() -> startActivity(new Intent(getSelf(), CalorieHeatChartActivity.class)), 300L);
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a020d:
                if (ChartConstants.getInstance().isConnected()) {
                    new Handler().postDelayed(() -> startActivity(new Intent(getSelf(), DistanceChartActivity.class)), 300L);
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.ll_sports_rank:
                if (UserManager.isLoggedIn()) {
                    SportsRankListActivity.start(getSelf());
                } else {
                    LoginActivity.start(getSelf());
                }
                break;
            case R.id.click_7f0a0248:
                if (ChartConstants.getInstance().isConnected()) {
                    new Handler().postDelayed(() -> startActivity(new Intent(getSelf(), StepsChartActivity.class)), 300L);
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a02f6:
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), BloodOxygenChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a02f7:
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), BloodPressureChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a0322:
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), HeartRateChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a0332:
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), METChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a0355:
                if (ChartConstants.getInstance().isConnected()) {
                    startActivity(new Intent(getSelf(), SleepChartActivity.class));
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            case R.id.click_7f0a035d:
                if (ChartConstants.getInstance().isConnected()) {
                    new Handler().postDelayed(() -> startActivity(new Intent(getSelf(), TemperatureChartActivity.class)), 300L);
                } else {
                    CustomToast.getInstance().showToast(getSelf(), getResources().getString(R.string.device_not_connected));
                }
                break;
            // Starts a device data sync through ChartConstants, without a connection check here.
            case R.id.click_7f0a0363:
                ChartConstants.getInstance().syncDeviceData(getSelf());
                break;
            // The unbound panel runs the full check-and-scan flow.
            case R.id.rl_unbind_device:
                checkAndConnect();
                break;
            case R.id.click_7f0a04b4:
                CardManagerActivity.start(getSelf());
                break;
            case R.id.tv_firmware_upgrade:
                ChartConstants.getInstance().openFirmwareUpgrade(getSelf());
                break;
            case R.id.tv_option:
                HowToUseActivity.start(getSelf());
                break;
            // Runs the same location, permission, network and Bluetooth checks as checkAndConnect,
            // then reconnects to the device held in DeviceDataManagerBean without scanning.
            case R.id.tv_reconnect:
                if (!AppTools.isGpsEnabled(getSelf())) {
                    showLocationDialog();
                    return;
                }

                if (XXPermissions.isGranted(getSelf(), BLE_PERMISSIONS)) {
                    if (!NetworkUtils.isNetworkAvailable(getSelf())) {
                        handler.sendEmptyMessage(6);
                        return;
                    }

                    if (!BluetoothHelper.getInstance().isBluetoothEnabled()) {
                        //去开启蓝牙
                        BluetoothHelper.getInstance().enableBluetooth();
                        return;
                    }

                    // Reads the launch intent rather than the fromType field, so this still runs
                    // after refreshDeviceState has cleared the field.
                    String fromType = getIntent().getStringExtra("KEY_FROM_TYPE");

                    // On a scan-code launch with a name, the intent's name and MAC replace the
                    // stored ones, and the notification-permission chain starts.
                    if (!TextUtils.isEmpty(fromType) && "KEY_FROM_TYPE_SCAN_CODE".equals(fromType)) {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_DEVICE_NAME"))) {
                            DeviceDataManagerBean.getInstance().setDeviceName(getIntent().getStringExtra("KEY_DEVICE_NAME"));
                            DeviceDataManagerBean.getInstance().setDeviceMacAddress(getIntent().getStringExtra("KEY_DEVICE_MAC"));
                        }

                        checkNotificationPermission();
                    }

                    // With no stored name no connect is attempted, but the loading state below can
                    // still appear.
                    String deviceName = DeviceDataManagerBean.getInstance().getDeviceName();
                    String deviceMac = DeviceDataManagerBean.getInstance().getDeviceMacAddress();

                    if (!TextUtils.isEmpty(deviceName)) {
                        if (deviceName.contains("GTS5")) {
                            BleConnectManager.getInstance().connect(deviceMac, TAG);
                        } else {
                            if (bleManager != null) {
                                bleManager.connect(deviceMac);
                            }
                        }
                    }

                    // While not yet connected, the button turns grey and cannot be tapped, and a
                    // cancellable loading dialog is shown. updateConnectStatus(false) makes it
                    // tappable again after a failure or disconnect.
                    if (!ChartConstants.getInstance().isConnected() && BleManager.getInstance() != null) {
                        //显示loading
                        showLoading();
                        setDialogCancelListener(getSelf());

                        tvReconnect.setClickable(false);
                        tvReconnect.setTextColor(ResUtils.getColor(R.color.text_gray_999));
                    }
                } else {
                    PermissionUtil.showPermissionDialog(getSelf(), BLE_PERMISSIONS, Arrays.asList(BLE_PERMISSIONS), "连接设备", false);
                }
                break;
            case R.id.tv_sync_device_data:
                if (UserManager.isLoggedIn()) {
                    DeviceDataSyncActivity.start(getSelf());
                } else {
                    LoginActivity.start(getSelf());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The presenter is also kept in userInfoPresenter, which initData and the refresh listener use
     * to load the sport rank.
     */
    @Override
    public UserInfoPresenter createPresenter() {
        return userInfoPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void startLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manage;
    }

}
