/*
 * Drives the wearable device screen: it initialises the Bluetooth SDK, pairs a device through a
 * scan dialog and a picker dialog, and once connected pulls device data into the views and shared
 * preferences. Connection state is held in AppApplication's connected flag and DeviceStore's bound
 * device, and refreshBindStatus reads both to pick one of three layouts. After a connection, a
 * fixed chain runs one BLE command at a time, each callback scheduling the next step 300 ms later:
 * device info, battery, device state, state sync, data sync, target, steps, heart rate and
 * temperature. Pull-to-refresh, EventBus messages and click handlers re-enter this flow, and the
 * presenter supplies a goods id that is used when the user has no device.
 */
package com.ixrorio.tiyu.mvp.deviceManage.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.b.g;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.MessageEvent;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.utils.AppContextUtils;
import com.ixrorio.tiyu.utils.ClickUtils;
import com.ixrorio.tiyu.utils.LogUtils;
import com.ixrorio.tiyu.utils.SpUtils;
import com.ixrorio.tiyu.utils.ToastUtils;
import com.ixrorio.tiyu.utils.permission.PermissionRequester;
import com.ixrorio.tiyu.http.ApiConstants;
import com.ixrorio.tiyu.mvp.chart.activity.BloodOxygenChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.BloodPressureChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.CalorieHeatChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.DistanceChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.HeartRateChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.StepsChartActivity;
import com.ixrorio.tiyu.mvp.chart.activity.TemperatureChartActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceSettingsActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.TargetSettingsActivity;
import com.ixrorio.tiyu.mvp.device.DeviceManagerView;
import com.ixrorio.tiyu.mvp.device.presenter.DeviceManagerPresenter;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.weight.dialog.DevicePickerDialog;
import com.ixrorio.tiyu.weight.dialog.ScanDialog;
import com.ixrorio.tiyu.weight.dialog.LocationPermissionDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.api.SdkInitCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.api.BleResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.api.DeviceCommand;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.CurrentStepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceStateBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TargetBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TemperatureBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeConnectListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.ScanCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.BleLogger;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DeviceStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements DeviceManagerView so the presenter can hand the system-option result back through
 * onGetSystemOption.
 */
public class DeviceManagerFragment extends BaseFragment<DeviceManagerView, DeviceManagerPresenter> implements DeviceManagerView {

    /**
     * Runtime permissions checked and requested before pairing. BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT are the Bluetooth runtime permissions introduced in Android 12, and the
     * two location permissions cover BLE scanning on earlier releases.
     */
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_target_step_num)
    TextView tvTargetStepNum;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;
    @BindView(R.id.tv_current_step_num)
    TextView tvCurrentStepNum;
    @BindView(R.id.tv_current_total_kal)
    TextView tvCurrentTotalKal;
    @BindView(R.id.tv_current_total_distance)
    TextView tvCurrentTotalDistance;
    @BindView(R.id.tv_heart_rate_tag)
    TextView tvHeartRateTag;
    @BindView(R.id.tv_device_heart_rate_data)
    TextView tvDeviceHeartRateData;
    @BindView(R.id.tv_device_mett_data)
    TextView tvDeviceMettData;
    @BindView(R.id.tv_blood_oxygen_tag)
    TextView tvBloodOxygenTag;
    @BindView(R.id.tv_device_blood_oxygen_data)
    TextView tvDeviceBloodOxygenData;
    @BindView(R.id.tv_blood_pressure_tag)
    TextView tvBloodPressureTag;
    @BindView(R.id.tv_device_blood_pressure_data)
    TextView tvDeviceBloodPressureData;
    @BindView(R.id.tv_temperature_data_tag)
    TextView tvTemperatureDataTag;
    @BindView(R.id.tv_device_temperature_data)
    TextView tvDeviceTemperatureData;
    @BindView(R.id.tv_sleep_hour_data)
    TextView tvSleepHourData;
    @BindView(R.id.tv_sleep_minute_data)
    TextView tvSleepMinuteData;
    @BindView(R.id.tv_battery_data)
    TextView tvBatteryData;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_mac)
    TextView tvDeviceMac;
    @BindView(R.id.iv_device_cover)
    ImageView ivDeviceCover;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_device_connect_status)
    TextView tvDeviceConnectStatus;
    @BindView(R.id.tv_reconnect)
    TextView tvReconnect;
    @BindView(R.id.rb_battery)
    ProgressBar rbBattery;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_battery_view)
    LinearLayout llBatteryView;
    @BindView(R.id.rl_bind_device)
    RelativeLayout rlBindDevice;
    @BindView(R.id.rl_unbind_device)
    RelativeLayout rlUnbindDevice;
    @BindView(R.id.rl_unbind_delete_device)
    RelativeLayout rlUnbindDeleteDevice;

    /**
     * Set from BleManager.getInstance() in initBleSdk, so it stays null until initData has run;
     * onDestroy checks for null before using it.
     */
    private BleManager bleManager;
    private DeviceManagerPresenter deviceManagerPresenter;
    private String serviceGoodsId = "";
    /**
     * Devices found in the current scan, de-duplicated and re-sorted on each new hit; cleared at
     * the start of every scan and handed to the scan dialog when the scan finishes.
     */
    private List<BLEDevice> scannedDevices = new ArrayList<>();
    /**
     * Pairing dialog, null until showScanDialog first runs and replaced by a new instance on every
     * later call. The connection listener uses its null-ness to tell a connection started without
     * the pairing dialog apart from one started through it.
     */
    private ScanDialog connectDialog = null;
    private DevicePickerDialog devicePickerDialog = null;
    /**
     * Set only from the SDK init callback; while it is false, onConnectClick shows a toast and
     * re-runs initBleSdk instead of scanning.
     */
    private boolean bleSdkReady = false; // 蓝牙SDK是否就绪
    /**
     * Shared connection listener, registered with BleManager once SDK init succeeds. Each callback
     * keeps AppApplication's connected flag in step with the link, and both a failed connection
     * and a disconnect immediately ask BleManager to reconnect.
     */
    private OnLeConnectListener connectListener = new OnLeConnectListener() {
        @Override
        public void onDeviceConnectFailed(ConnBleException exception) {
            AppApplication.getInstance().setDeviceConnected(false);
            BleManager.getInstance().reconnect(getActivity());
        }

        @Override
        public void onDeviceConnected() {
            LogUtils.log("DeviceManagerFragment", "OnLeConnectListener.onDeviceConnected....");
            AppApplication.getInstance().setDeviceConnected(true);
            // The redraw is posted with runOnUiThread so that refreshBindStatus changes views on
            // the main thread whichever thread delivers this callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshBindStatus();
                }
            });
            hideLoading();
        }

        @Override
        public void onDeviceConnecting() {
            // 蓝牙连接
            if (connectDialog == null) {
                // The fragment shows its own loading indicator only when no pairing dialog was
                // ever created; during pairing nothing extra is shown here.
                refreshLayout.k();
                showLoading();
            }
            LogUtils.log("DeviceManagerFragment", "OnLeConnectListener.onDeviceConnecting....");
        }

        @Override
        public void onDeviceDisconnected() {
            // 设备断开连接
            LogUtils.log("DeviceManagerFragment", "OnLeConnectListener.onDeviceDisconnected");
            // A disconnect closes any visible pairing dialog, clears the flag and starts
            // reconnecting, then redraws the layout as bound-but-disconnected, or as unbound if no
            // device is stored.
            if (connectDialog != null && connectDialog.isDialogShowing()) {
                connectDialog.dismissDialog();
            }
            AppApplication.getInstance().setDeviceConnected(false);
            BleManager.getInstance().reconnect(getActivity());
            refreshLayout.r();
            hideLoading();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshBindStatus();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt) {
            LogUtils.log("DeviceManagerFragment", "OnLeConnectListener.onServicesDiscovered");
            // Service discovery is treated as the completed connection: the SDK retry count is
            // reset to 0, the connected flag is set and the unbound panel is hidden.
            BleManager.getInstance().setRetryCount(0);
            AppApplication.getInstance().setDeviceConnected(true);
            rlUnbindDevice.setVisibility(View.GONE);

            // 蓝牙连接成功
            if (connectDialog != null) {
                // When pairing went through the scan dialog, the dialog switches to its success
                // state with a new title, an empty status line and the sync tip.
                connectDialog.showPairSuccess();
                connectDialog.setTitleText("配对成功");
                connectDialog.setStatusText("");
                connectDialog.setTipText("配对成功，您的运动健康等数据信息将通过APP在手表和手机之间同步。");
            }

            // The connected branch of refreshBindStatus starts the post-connect data chain from
            // here.
            refreshBindStatus();
        }
    };
    /**
     * Last target read by loadTarget; the target-settings tile opens only when it is non-null and
     * passes its targetSteps on.
     */
    private TargetBean targetBean = null;
    private LocationPermissionDialog locationDialog = null;
    /**
     * Set when the user cancels the scan dialog or picks the no-device option; while true, a scan
     * that finds nothing no longer opens the device picker.
     */
    private boolean userDismissedScan = false; // 用户是否主动关闭配对dialog

    @Override
    protected void initView() {
        // Applies the status-bar setup bound to viewStatusBar; onHiddenChanged repeats the same
        // chain when the fragment is shown again.
        ImmersionBar.p0(this)
                .h0(true)
                .j0(viewStatusBar)
                .F();

        initRefreshLayout();
        initProgressListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    protected void initData() {
        // SDK init comes first because its success callback registers the connection listener and
        // starts a reconnect; the system-option request is independent of it and only feeds
        // serviceGoodsId.
        initBleSdk();
        requestSystemOption();
    }

    /**
     * 显示设备选择
     */
    private void showDevicePicker() {
        // The scan dialog is hidden before the picker appears, and connectDialog keeps its
        // reference.
        if (connectDialog != null && connectDialog.isDialogShowing()) {
            connectDialog.hideDialog();
        }

        // A new picker is built on each call and stored, so the scan dialog's onNoDevice can show
        // this instance again instead of building another.
        devicePickerDialog = new DevicePickerDialog(getActivity(), new DevicePickerDialog.PickerListener() {
            @Override
            public void onSearchDevice() {
                showScanDialog();
            }

            @Override
            public void onNoDevice() {
                // goods_id stays 0 while the presenter has not supplied an id; otherwise the id
                // string is parsed and also appended to ApiConstants.baseUrl, e.g. id "12" gives
                // goods_id 12 and the address baseUrl + "12".
                int goods_id = 0;
                if (!TextUtils.isEmpty(serviceGoodsId)) {
                    goods_id = Integer.parseInt(serviceGoodsId);
                }
                ServiceGoodsDetailsH5Activity.start(getActivity(), "", ApiConstants.baseUrl + serviceGoodsId, goods_id);
            }

            @Override
            public void cancel() {

            }
        });
        devicePickerDialog.setTitleText("选择一个设备");
        devicePickerDialog.setSubTitleText("没有设备？");
        devicePickerDialog.showDialog();
    }

    /**
     * 显示配对dialog
     */
    private void showScanDialog() {
        // Results from an earlier scan are discarded and the SDK's scan state reset before the
        // dialog is created, so the new list starts empty.
        scannedDevices.clear();
        bleManager.resetScan();

        connectDialog = new ScanDialog(getActivity(), new ScanDialog.ScanListener() {
            @Override
            public void onRescan() {
                // A rescan runs only while the dialog is still visible; otherwise any running scan
                // is stopped so nothing keeps scanning behind a closed dialog.
                if (connectDialog.isDialogShowing()) {
                    startBleScan();
                } else {
                    bleManager.stopScan();
                }
            }

            @Override
            public void onNoDevice() {
                // The scan is marked as user-dismissed before it is stopped, so onScanFinished
                // does not open a second picker; an already built picker is shown again rather
                // than rebuilt.
                userDismissedScan = true;
                bleManager.stopScan();
                if (devicePickerDialog == null) {
                    showDevicePicker();
                } else {
                    devicePickerDialog.showDialog();
                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void cancel() {
                userDismissedScan = true;
                bleManager.stopScan();
            }

            @Override
            public void onDeviceSelected(BLEDevice device, View v) {
                // The tapped row view is passed through so connectToDevice can make it visible
                // once the connection actually starts.
                connectToDevice(device, v);
            }
        });

        connectDialog.setTitleText("选择一个设备");
        connectDialog.setStatusText("正在搜寻设备…");
        connectDialog.setTipText("取出设备，充电激活，并且靠近手机");
        connectDialog.showDialog();

        connectDialog.startSearching();

        // The scan starts only if showDialog left the dialog showing; the else branch stops any
        // scan that is still running.
        if (connectDialog.isDialogShowing()) {
            startBleScan();
        } else {
            bleManager.stopScan();
        }
    }

    /**
     * 定位服务未开启时提示前往设置
     */
    private void showLocationPermissionDialog() {
        // Confirm opens the system location-source settings with request code 1000; the single
        // button is labelled with the cancel string and the separate cancel button is hidden after
        // the dialog is shown.
        locationDialog = new LocationPermissionDialog(getActivity(), new LocationPermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1000);
            }
        });
        locationDialog.setContentText(getResources().getString(R.string.location_permission_hint));
        locationDialog.setTitleText("权限提醒");
        locationDialog.setButtonText(getResources().getString(R.string.cancel));
        locationDialog.showDialog();
        locationDialog.hideCancelButton();
    }

    /**
     * 扫描设备
     */
    private void startBleScan() {
        // Each run starts with an empty list, including rescans triggered from the dialog.
        scannedDevices.clear();

        // The same timeout of 2000 and scan mode 0 are passed on every run, so a rescan uses the
        // same settings as the first scan.
        bleManager.setScanTimeout(2000);
        bleManager.setScanMode(0);

        bleManager.startScan(getActivity(), new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
            }

            @Override
            public void onScanFinished() {
                // 结束扫描
                if (scannedDevices.size() > 0) {
                    // With hits, the sorted list goes to the dialog; with none, the device picker
                    // takes over unless the user already closed the scan. The scan is stopped in
                    // both cases.
                    connectDialog.setDevices(scannedDevices);
                } else {
                    // 没有设备可以连接
                    if (!userDismissedScan) {
                        showDevicePicker();
                    }
                }
                bleManager.stopScan();
            }

            @Override
            public void onScanFailed(ScanBleException e) {
                // 扫描错误
                bleManager.stopScan();
            }

            // getName needs the Bluetooth connect permission on Android 12 and later, and
            // onConnectClick requests it before any scan starts. Each hit becomes a BLEDevice
            // carrying address, name, RSSI, raw record bytes and parcel id; contains relies on
            // BLEDevice's equals to skip repeats, and the list is re-sorted with BLEDevice's own
            // ordering after each insert.
            @SuppressLint("MissingPermission")
            @Override
            public void onLeScan(BluetoothDevice device, int mRssi, ScanInfo scanInfo) {
                BLEDevice dv = new BLEDevice();
                dv.mDeviceAddress = device.getAddress();
                dv.mDeviceName = device.getName();
                dv.mRssi = mRssi;
                dv.setmBytes(scanInfo.getBytes());
                dv.setParcelId(scanInfo.getParcelId());
                if (!scannedDevices.contains(dv)) {
                    scannedDevices.add(dv);
                    Collections.sort(scannedDevices);
                }
            }
        });
    }

    /**
     * 刷新绑定状态
     */
    private void refreshBindStatus() {
        // Three states: a stored device with the flag set shows the bound panel and loads data; a
        // stored device without a connection shows the bound panel with the stored name and
        // reconnect controls; no stored device shows the unbound panel.
        if (DeviceStore.getBoundDevice(getActivity()) != null) {
            if (AppApplication.getInstance().isDeviceConnected()) {
                // 已连接
                rlBindDevice.setVisibility(View.VISIBLE);
                rlUnbindDevice.setVisibility(View.GONE);
                updateConnectStatus(true);

                // Data loading starts after the same 300 ms spacing used between every later step
                // of the chain.
                new Handler().postDelayed(() -> {
                    loadDeviceInfo();
                }, 300);

                refreshLayout.r();
                hideLoading();

                // The connected branch posts MessageEvent code 8 and returns early, so code 9 at
                // the end is sent only for the disconnected and unbound states.
                EventBus.getDefault().k(new MessageEvent<>(8));

                return;
            } else {
                // 断开
                rlBindDevice.setVisibility(View.VISIBLE);
                rlUnbindDevice.setVisibility(View.GONE);
                // The battery row stays hidden while disconnected and reappears only when
                // loadBattery gets a reading.
                llBatteryView.setVisibility(View.GONE);
                tvDeviceName.setText(DeviceStore.getBoundDevice(getActivity()).mDeviceName);
                updateConnectStatus(false);
            }
        } else {
            // 未配对状态
            rlBindDevice.setVisibility(View.GONE);
            rlUnbindDevice.setVisibility(View.VISIBLE);
            refreshLayout.r();
            hideLoading();
            LogUtils.log("checkBindStatus", "POST_DEVICE_CONNECT_STATUS_FAIL");
        }

        EventBus.getDefault().k(new MessageEvent<>(9));
    }

    /**
     * 连接设备
     */
    private void connectToDevice(BLEDevice device, View v) {
        // This checks the phone's Bluetooth adapter through isBluetoothEnabled, not the link to
        // the device.
        final boolean isConnected = BleManager.getInstance().isBluetoothEnabled();
        if (!isConnected) {
            // 手机蓝牙未开启，无法连接
            ToastUtils.show(getResources().getString(R.string.blue_not_open));
        } else {
            // 保存已连接设备信息
            DeviceStore.saveBoundDevice(getActivity(), device);

            // 可以连接设备
            v.setVisibility(View.VISIBLE);
            // The device is saved as bound before connecting, so refreshBindStatus treats it as
            // bound even while this first connection is pending; the scan is stopped before
            // connect is issued to the chosen address.
            bleManager.stopScan();
            bleManager.connect(device.mDeviceAddress);
        }
    }

    /**
     * 获取设备信息
     */
    private void loadDeviceInfo() {
        // While the pairing dialog is on screen the loading indicator is hidden; otherwise it is
        // shown for the whole chain until loadTemperature hides it.
        if (connectDialog != null && connectDialog.isDialogShowing()) {
            hideLoading();
        } else {
            showLoading();
        }

        // First step of the chain. A failure skips straight to battery after 300 ms, and every
        // response, successful or not, continues to battery the same way after filling what it
        // can.
        DeviceCommand.getDeviceInfo(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                // 数据获取失败
                new Handler().postDelayed(() -> {
                    loadBattery();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                // status false 数据获取失败
                // status true 数据获取成功,result为BLEDevice
                if (bleResult.status) {
                    if (bleResult.result instanceof BLEDevice) {
                        BLEDevice device = (BLEDevice) bleResult.result;
                        // The name shown is the one stored at pairing time, not read from the
                        // response, and defaults to an empty string; the MAC address comes from
                        // the response.
                        String deviceName = DeviceStore.getBoundDevice(getActivity()).mDeviceName;
                        if (deviceName == null) {
                            deviceName = "";
                        }
                        tvDeviceName.setText(deviceName);//蓝牙设备设备名
                        tvDeviceMac.setText(device.mDeviceAddress);//蓝牙设备Mac地址
                        // A name containing GTS2 gets the second cover image; any other name, GTR1
                        // included, gets the first.
                        if (deviceName.contains("GTR1")) {
                            ivDeviceCover.setImageDrawable(AppContextUtils.getDrawable(R.mipmap.bind_device_cover_img));
                        } else if (deviceName.contains("GTS2")) {
                            ivDeviceCover.setImageDrawable(AppContextUtils.getDrawable(R.mipmap.bind_device_cover_img2));
                        } else {
                            ivDeviceCover.setImageDrawable(AppContextUtils.getDrawable(R.mipmap.bind_device_cover_img));
                        }

                        SpUtils.put(AppApplication.appContext, "DEVICE_VERSION", device.mDeviceVersion);
                    }
                }
                new Handler().postDelayed(() -> {
                    loadBattery();
                }, 300);
                BleManager.getInstance().finishCommand();
            }
        });
    }

    /**
     * 获取心率 / 血氧 / 血压
     */
    private void loadHeartRate() {
        // Eighth step: one response carries heart rate, blood oxygen and both pressures. Each
        // value updates its text, a tag (green background for low, red for high, hidden otherwise)
        // and a stored indicator key. Temperature follows after a failure or after a successful
        // HeartRateBean response.
        DeviceCommand.getHeartRate(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                // 数据获取失败
                new Handler().postDelayed(() -> {
                    loadTemperature();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                // status false 数据获取失败
                // status true 数据获取成功,result为HeartRateBean,获取心率数据
                if (bleResult.status) {
                    if (bleResult.result instanceof HeartRateBean) {
                        HeartRateBean heartRate = (HeartRateBean) bleResult.result;
                        tvDeviceHeartRateData.setText("" + heartRate.getHeartRate());
                        int ox = heartRate.getBloodOxygen();
                        tvDeviceBloodOxygenData.setText(ox + "");
                        int sh = heartRate.getSystolicPressure();
                        int sl = heartRate.getDiastolicPressure();
                        tvDeviceBloodPressureData.setText(sh + "/" + sl);
                        // Heart rate bands: 1 to 59 is low, 100 or more is high, 0 is empty and
                        // anything else is normal; e.g. 72 hides the tag and stores NORMAL.
                        if (heartRate.getHeartRate() <= 59 && heartRate.getHeartRate() > 0) {
                            tvHeartRateTag.setVisibility(View.VISIBLE);
                            tvHeartRateTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_green_device_network_settings_btn_bg));
                            SpUtils.put(getActivity(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");
                        } else if (heartRate.getHeartRate() >= 100) {
                            tvHeartRateTag.setVisibility(View.VISIBLE);
                            tvHeartRateTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_red_device_network_settings_btn_bg));
                            SpUtils.put(getActivity(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");
                        } else {
                            tvHeartRateTag.setVisibility(View.GONE);
                            if (heartRate.getHeartRate() == 0) {
                                SpUtils.put(getActivity(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                            } else {
                                SpUtils.put(getActivity(), "KEY_DEVICE_HEART_RATE_VALUE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");
                            }

                        }

                        // Oxygen bands: 1 to 93 is low and 0 is empty; there is no high band, so
                        // 99 hides the tag and stores NORMAL.
                        if (ox < 94 && ox > 0) { //血氧偏低：
                            tvBloodOxygenTag.setVisibility(View.VISIBLE);
                            tvBloodOxygenTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_green_device_network_settings_btn_bg));
                            SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");

                        } else {
                            tvBloodOxygenTag.setVisibility(View.GONE);
                            if (ox == 0) {
                                SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                            } else {
                                SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_OXYGEN_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");

                            }
                        }

                        // Systolic 140 or more is high whatever the diastolic. Below that,
                        // systolic 1 to 89 is high when diastolic is 90 or more, else low.
                        // Otherwise diastolic decides: 90 or more high, 1 to 58 low, 0 empty, the
                        // rest normal. E.g. 120/80 normal, 85/95 high, 130/50 low, 0/0 empty.
                        if (sh < 140) {//高血压、血压正常
                            if (sh <= 89 && sh > 0) {//收缩压低：
                                if (sl >= 90) {//高血压
                                    tvBloodPressureTag.setVisibility(View.VISIBLE);
                                    tvBloodPressureTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_red_device_network_settings_btn_bg));
                                    SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");
                                } else {//血压低
                                    tvBloodPressureTag.setVisibility(View.VISIBLE);
                                    tvBloodPressureTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_green_device_network_settings_btn_bg));
                                    SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");
                                }

                            } else {//收缩压正常
                                if (sl >= 90) {
                                    tvBloodPressureTag.setVisibility(View.VISIBLE);
                                    tvBloodPressureTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_red_device_network_settings_btn_bg));
                                    SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");
                                } else if (sl < 59 && sl > 0) {
                                    tvBloodPressureTag.setVisibility(View.VISIBLE);
                                    tvBloodPressureTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_green_device_network_settings_btn_bg));
                                    SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");
                                } else {//血压正常
                                    tvBloodPressureTag.setVisibility(View.GONE);
                                    if (sl == 0) {
                                        SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                                    } else {
                                        SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");
                                    }

                                }
                            }
                        } else {
                            tvBloodPressureTag.setVisibility(View.VISIBLE);
                            tvBloodPressureTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_red_device_network_settings_btn_bg));
                            SpUtils.put(getActivity(), "KEY_DEVICE_BLOOD_PRESSURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");
                        }
                        new Handler().postDelayed(() -> {
                            loadTemperature();
                        }, 300);
                    }
                }
                BleManager.getInstance().finishCommand();
            }
        });
    }

    /**
     * 获取设备当前步数相关
     */
    private void loadCurrentStep() {
        // Seventh step; it runs after loadTarget, so the ring's maximum is already the device
        // target when the step count animates in.
        DeviceCommand.getCurrentStep(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                // 数据获取失败
                new Handler().postDelayed(() -> {
                    loadHeartRate();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                // status false 数据获取失败
                // status true 数据获取成功,result为CurrentStepBean设备当前步数相关
                if (bleResult.status) {
                    if (bleResult.result instanceof CurrentStepBean) {
                        CurrentStepBean stepBean = (CurrentStepBean) bleResult.result;
                        LogUtils.log("DeviceManagerFragment", " 获取当前步数：" + bleResult.result.toString());
                        String strSteps = String.valueOf(stepBean.getSteps());//设备当前步数
                        tvCurrentStepNum.setText(strSteps);
                        // The ring animates over 1000 ms toward the raw step count, scaled against
                        // the maximum set in loadTarget.
                        circularProgressBar.setProgressWithAnimation(Float.valueOf(strSteps), 1000L);
                        tvCurrentTotalKal.setText(stepBean.getCalories() + "");//卡路里
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        // Distance is scaled by 0.001 and shown with two decimals, e.g. 1234
                        // becomes 1.23 and 20500 becomes 20.50.
                        tvCurrentTotalDistance.setText(decimalFormat.format(stepBean.getDistance() * 0.001) + "");  //设备当前运动距离
                        // 保存到本地
                        SpUtils.put(getActivity(), "KEY_DEVICE_HEALTH_KAL", stepBean.getCalories());
                        SpUtils.put(getActivity(), "KEY_DEVICE_HEALTH_CURRENT_STEPS", stepBean.getSteps());
                        new Handler().postDelayed(() -> {
                            loadHeartRate();
                        }, 300);
                    }
                }
                BleManager.getInstance().finishCommand();
            }
        });
    }

    /**
     * 获取当前体温
     */
    private void loadTemperature() {
        // Last step of the chain: both callbacks hide the loading indicator shown by
        // loadDeviceInfo or by a code 1 event, and nothing is scheduled after it.
        DeviceCommand.getCurrentTmp(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                hideLoading();
            }

            @Override
            public void onResponse(BleResult bleResult) {
                hideLoading();
                // status false 数据获取失败
                // status true 数据获取成功,result为TemperatureBean 当前体温
                if (bleResult.status) {
                    if (bleResult.result instanceof TemperatureBean) {
                        TemperatureBean temperatureBean = (TemperatureBean) bleResult.result;
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        // The raw value is scaled by 0.01 and formatted to one decimal, and the
                        // band checks parse that formatted text: 3650 shows 36.5 (normal), 3580
                        // gives 35.8 (low, green), 3720 gives 37.2 (high, red), 3704 rounds to
                        // 37.0, which is not above 37 and stays normal, and 0 stores EMPTY.
                        tvDeviceTemperatureData.setText(decimalFormat.format(temperatureBean.getTemperature() * 0.01) + "");
                        if (Float.parseFloat(decimalFormat.format(temperatureBean.getTemperature() * 0.01)) < 36f && Float.parseFloat(decimalFormat.format(temperatureBean.getTemperature() * 0.01)) > 0) {
                            tvTemperatureDataTag.setVisibility(View.VISIBLE);
                            tvTemperatureDataTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_green_device_network_settings_btn_bg));
                            SpUtils.put(getActivity(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_LOW");
                        } else if (Float.parseFloat(decimalFormat.format(temperatureBean.getTemperature() * 0.01)) > 37f) {
                            tvTemperatureDataTag.setVisibility(View.VISIBLE);
                            tvTemperatureDataTag.setBackground(AppContextUtils.getDrawable(R.drawable.icon_red_device_network_settings_btn_bg));
                            SpUtils.put(getActivity(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_HIGH");
                        } else {
                            tvTemperatureDataTag.setVisibility(View.GONE);
                            if (Float.parseFloat(decimalFormat.format(temperatureBean.getTemperature() * 0.01)) == 0) {
                                SpUtils.put(getActivity(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_EMPTY");
                            } else {
                                SpUtils.put(getActivity(), "KEY_DEVICE_TEMPERATURE_INDICATORS", "KEY_DEVICE_HEALTH_INDICATORS_NORMAL");

                            }
                        }
                    }
                }
                BleManager.getInstance().finishCommand();
                hideLoading();
            }
        });
    }

    /**
     * 获取设备状态
     */
    private void loadDeviceState() {
        // Third step: stores the device's upHandBrightScreen and timeFormat values in preferences,
        // where syncDeviceState reads them back. The chain moves on after a failure or after a
        // successful DeviceStateBean response.
        DeviceCommand.getDeviceState(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                new Handler().postDelayed(() -> {
                    syncDeviceState();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                // status false 数据获取失败
                // status true 数据获取成功,result为DeviceStateBean 设备状态
                if (bleResult.status) {
                    if (bleResult.result instanceof DeviceStateBean) {
                        DeviceStateBean deviceStateBean = (DeviceStateBean) bleResult.result;
                        SpUtils.put(AppApplication.appContext, "DEVICE_UP_HAND_BRIGHT_SCREEN", deviceStateBean.upHandBrightScreen);
                        SpUtils.put(AppApplication.appContext, "DEVICE_STATES_TIME_FORMAT", deviceStateBean.timeFormat);
                        new Handler().postDelayed(() -> {
                            syncDeviceState();
                        }, 300);
                    }
                }
                BleManager.getInstance().finishCommand();
            }
        });
    }

    /**
     * 获取电量
     */
    private void loadBattery() {
        // Second step. A value of -1 means charging: the text uses the gold colour resource and
        // the bar is pinned at 40. Any other value shows as a percentage, e.g. 85 gives "85%" and
        // a bar at 85. A failure hides the battery row and still moves on to device state.
        DeviceCommand.getPower(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                // 数据获取失败
                new Handler().postDelayed(() -> {
                    loadDeviceState();
                }, 300);
                llBatteryView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                // status false 数据获取失败
                // status true 数据获取成功,result为Integer,-1表示充电
                if (bleResult.status) {
                    if (bleResult.result instanceof Integer) {
                        int data = (int) bleResult.result;
                        if (data == -1) {
                            tvBatteryData.setText("充电中...");
                            tvBatteryData.setTextColor(AppContextUtils.getColor(R.color.gold_c87f09));
                            rbBattery.setProgress(40);
                        } else {
                            tvBatteryData.setText(data + "%");
                            tvBatteryData.setTextColor(AppContextUtils.getColor(R.color.blue_3f59ed));
                            rbBattery.setProgress(data);
                        }

                        rbBattery.setMax(100);
                        llBatteryView.setVisibility(View.VISIBLE);

                        new Handler().postDelayed(() -> {
                            loadDeviceState();
                        }, 300);
                    }
                }
                BleManager.getInstance().finishCommand();
            }
        });
    }

    // 检查定位服务、权限和蓝牙开关后开始配对
    private void onConnectClick() {
        // Each failed check stops the flow in turn. When Bluetooth is off, openBluetooth is called
        // and the method returns, so the scan needs another tap; an SDK that is not ready shows a
        // toast and re-runs init instead of scanning.
        boolean gpsEnable = ClickUtils.isGpsEnabled(getActivity());
        if (!gpsEnable) {
            showLocationPermissionDialog();
            return;
        }

        if (XXPermissions.d(getActivity(), REQUIRED_PERMISSIONS)) {
            if (bleSdkReady) {
                if (!BleManager.getInstance().isBluetoothEnabled()) {
                    BleManager.getInstance().openBluetooth(getActivity());
                    return;
                }
                showScanDialog();
            } else {
                // SDK未就绪，重新初始化
                ToastUtils.show("请检查网络状况");
                initBleSdk();
            }
        } else {
            // 请求权限
            PermissionRequester.request(getActivity(), REQUIRED_PERMISSIONS, Arrays.asList(REQUIRED_PERMISSIONS), "连接设备", false);
        }
    }

    /**
     * 获取设备运动目标
     */
    private void loadTarget() {
        // Sixth step and the entry point for MessageEvent code 1: the target is kept in
        // targetBean, shown, set as the ring maximum and saved, then current steps follow.
        DeviceCommand.getTarget(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                // 数据获取失败
                new Handler().postDelayed(() -> {
                    loadCurrentStep();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                // status false 数据获取失败
                // status true 数据获取成功,result为TargetBean设备运动目标
                if (bleResult.status) {
                    if (bleResult.result instanceof TargetBean) {
                        targetBean = (TargetBean) bleResult.result;
                        String strTargetSteps = String.valueOf(targetBean.targetSteps);//设备目标步数
                        tvTargetStepNum.setText(strTargetSteps);
                        circularProgressBar.setProgressMax(Float.valueOf(strTargetSteps));
                        LogUtils.log("DeviceManagerFragment获取运动目标数据--->", targetBean.toString());

                        // 保存到本地
                        SpUtils.put(getActivity(), "KEY_DEVICE_HEALTH_TARGET_STEPS", targetBean.targetSteps);

                        new Handler().postDelayed(() -> {
                            loadCurrentStep();
                        }, 300);
                    }
                }
                BleManager.getInstance().finishCommand();
            }
        });
    }


    private void initBleSdk() {
        LogUtils.log("initBLESDK", "initBLESDK  ");
        // Result code 1 means the SDK is usable: the flag is set, the layout redrawn on the main
        // thread, the shared listener registered and a reconnect started. Any other code leaves
        // bleSdkReady false.
        BleManager.getInstance().init(getActivity(), new SdkInitCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (code == 1) {
                    bleSdkReady = true;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // SDK初始化成功，刷新绑定状态
                            refreshBindStatus();
                        }
                    });

                    BleManager.getInstance().setOnConnectListener(connectListener);

                    BleManager.getInstance().reconnect(getActivity());
                } else {
                    BleLogger.log("SDK不能使用");
                    bleSdkReady = false;
                }
            }
        });
        // The field is assigned as soon as init is requested rather than inside the callback.
        bleManager = BleManager.getInstance();
    }

    private void initRefreshLayout() {
        refreshLayout.C(false);
        refreshLayout.F(true);
        refreshLayout.E(true);
        refreshLayout.D(true);
        refreshLayout.I(new g() {
            @Override
            public void o(@NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {
                // On each pull the bind state is redrawn only when a device is stored, while the
                // system option is re-requested every time.
                if (DeviceStore.getBoundDevice(getActivity()) != null) {
                    refreshBindStatus();
                }

                requestSystemOption();
            }
        });
    }

    private void initProgressListener() {
        circularProgressBar.setOnProgressChangeListener((progress) -> {
            DecimalFormat decimalFormat = new DecimalFormat("0");

            // The progress-change callback is a Kotlin function type, so the Java lambda has to
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showLoading() {
        // Both loading overrides just call the BaseFragment version.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public DeviceManagerPresenter createPresenter() {
        // Keeps its own reference to the presenter while also returning it to BaseFragment.
        return deviceManagerPresenter = new DeviceManagerPresenter(this);
    }

    @Override
    public void onGetSystemOption(GetSystemOptionBean myWalletBean) {
        // A null bean or null data leaves serviceGoodsId unchanged, initially empty, so the
        // no-device page then gets goods_id 0.
        if (myWalletBean != null && myWalletBean.getData() != null) {
            serviceGoodsId = myWalletBean.getData().getValue();
        }
        refreshLayout.r();
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any scan and releases the manager under this fragment's tag; the block is skipped
        // when bleManager is still null.
        if (bleManager != null) {
            bleManager.stopScan();
            bleManager.release("DeviceManagerFragment");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 重新显示时重置沉浸式状态栏
            ImmersionBar.p0(this)
                    .h0(true)
                    .j0(viewStatusBar)
                    .F();
        }
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(MessageEvent event) {
        // Code 1 shows loading and, 300 ms later, re-reads target, steps, heart rate and
        // temperature; code 2 redraws the bind state and scrolls to the top. Other codes are
        // ignored.
        switch (event.getCode()) {
            case 1: {
                showLoading();
                new Handler().postDelayed(() -> {
                    loadTarget();
                }, 300);
                break;
            }

            case 2: {
                refreshBindStatus();
                scrollview.smoothScrollTo(0, 0);
                break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.rl_bind_device, R.id.tv_reconnect, R.id.rl_sleep, R.id.rl_device_heart_rate, R.id.rl_blood_pressure, R.id.rl_blood_oxygen, R.id.rl_device_temperature, R.id.rl_target_settings, R.id.rl_calorie_heat, R.id.rl_steps, R.id.rl_distance, R.id.rl_device_settings, R.id.tv_disconnect, R.id.tv_help, R.id.tv_delete_device, R.id.tv_message_push})
    public void onViewClicked(View view) {
        // Taps are dropped unless ClickUtils.isValidClick(500) accepts them.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        Intent intent;
        // Cases that act return directly; a health tile tapped while disconnected breaks out of
        // the switch and reaches the feedback toast at the end.
        switch (view.getId()) {
            case R.id.rl_bind_device: //已配对状态
                // The bound panel first asks for Bluetooth to be turned on if needed; otherwise it
                // reconnects with loading shown, and does nothing when already connected.
                if (!BleManager.getInstance().isBluetoothEnabled()) {
                    // 手机蓝牙未开启，无法连接
                    BleManager.getInstance().openBluetooth(getActivity());
                    return;
                }
                if (!AppApplication.getInstance().isDeviceConnected() && BleManager.getInstance() != null) {
                    BleManager.getInstance().reconnect(getActivity());
                    showLoading();
                }
                return;
            case R.id.rl_sleep:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    return;
                }
                break;
            case R.id.rl_device_heart_rate:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), HeartRateChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_blood_pressure:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), BloodPressureChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_blood_oxygen:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), BloodOxygenChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_device_temperature:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), TemperatureChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_target_settings:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    // Target settings opens only once loadTarget has filled targetBean; while
                    // connected but not yet loaded, the tap returns without a toast.
                    if (targetBean != null) {
                        TargetSettingsActivity.start(getActivity(), targetBean.targetSteps);
                    }
                    return;
                }
                break;
            case R.id.rl_calorie_heat:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), CalorieHeatChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_steps:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), StepsChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_distance:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), DistanceChartActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_device_settings:
                if (AppApplication.getInstance().isDeviceConnected()) {
                    intent = new Intent(getActivity(), DeviceSettingsActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.tv_disconnect:
                // The link is closed, the notification cache cleared and the flag reset before
                // redrawing, so refreshBindStatus takes the disconnected branch.
                BleManager.getInstance().disconnect(getActivity());//关闭连接
                BleManager.getInstance().clearNotifyCache();//清除通知缓存
                AppApplication.getInstance().setDeviceConnected(false);
                refreshBindStatus();
                return;
            case R.id.tv_reconnect: //已配对状态（断开）
                onConnectClick();
                return;
            case R.id.tv_help:
                AgreementActivity.start(getActivity(), "问题与帮助", "https://help-center.example:9901/mobile/questionsAndHelp");
                return;
            case R.id.tv_message_push:
            case R.id.tv_delete_device:
                ToastUtils.show("加紧开发中，敬请期待～");
                return;
            default:
                return;
        }
        // 设备未连接时提示
        ToastUtils.show(getResources().getString(R.string.feedback_complaints));
    }

    private void updateConnectStatus(boolean connect) {
        // setCompoundDrawables draws with the bounds already set on the drawable, so bounds are
        // set from its minimum size first. The connected state hides the reconnect button and the
        // delete panel; the disconnected state shows both.
        Drawable drawable_connected_status = getResources().getDrawable(R.mipmap.icon_dm_connected_status);
        Drawable drawable_disconnected_status = getResources().getDrawable(R.mipmap.icon_dm_disconnected_status);
        if (connect) {
            drawable_connected_status.setBounds(0, 0, drawable_connected_status.getMinimumWidth(), drawable_connected_status.getMinimumHeight());
            tvDeviceConnectStatus.setCompoundDrawables(drawable_connected_status, null, null, null);
            tvDeviceConnectStatus.setText("已连接");
            rlUnbindDeleteDevice.setVisibility(View.GONE);
            tvReconnect.setVisibility(View.GONE);
        } else {
            drawable_disconnected_status.setBounds(0, 0, drawable_connected_status.getMinimumWidth(), drawable_connected_status.getMinimumHeight());
            tvDeviceConnectStatus.setCompoundDrawables(drawable_disconnected_status, null, null, null);
            tvDeviceConnectStatus.setText("已断开");
            rlUnbindDeleteDevice.setVisibility(View.VISIBLE);
            tvReconnect.setVisibility(View.VISIBLE);
        }
    }

    private void syncDeviceState() {
        // Fourth step: sends back the stored time format and upHandBrightScreen written by
        // loadDeviceState, each 0 when nothing is stored, with tempUnit fixed at 1. The value read
        // into globalTempUnit goes to timeFormat. Both failure and response move on to
        // syncDeviceData.
        DeviceStateBean deviceState = new DeviceStateBean();
        int globalTempUnit = (int) SpUtils.get(AppApplication.appContext, "DEVICE_STATES_TIME_FORMAT", 0);
        int globalTiltToLight = (int) SpUtils.get(AppApplication.appContext, "DEVICE_UP_HAND_BRIGHT_SCREEN", 0);

        deviceState.upHandBrightScreen = globalTiltToLight;
        deviceState.timeFormat = globalTempUnit;
        deviceState.tempUnit = 1;
        DeviceCommand.setDeviceState(deviceState, new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                new Handler().postDelayed(() -> {
                    syncDeviceData();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                new Handler().postDelayed(() -> {
                    syncDeviceData();
                }, 300);
                BleManager.getInstance().finishCommand();
            }
        });

    }

    private void syncDeviceData() {
        // Fifth step: sends setDeviceData without arguments from this fragment, then continues to
        // loadTarget whether it failed or answered.
        DeviceCommand.setDeviceData(new BleCallback() {
            @Override
            public void onFailed(WriteBleException exception) {
                new Handler().postDelayed(() -> {
                    loadTarget();
                }, 300);
            }

            @Override
            public void onResponse(BleResult bleResult) {
                new Handler().postDelayed(() -> {
                    loadTarget();
                }, 300);
                BleManager.getInstance().finishCommand();
            }
        });
    }

    private void requestSystemOption() {
        // Loading stays shown until onGetSystemOption hides it; the request asks for option id
        // "4", and the value of the answer becomes serviceGoodsId.
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("id", "4");
        map.put("appid", "YOUR_APP_ID");
        presenter.getSystemOption(map);
    }

}
