/*
 * Hosts the app's main tabbed screen and coordinates the paired watch from it. Launch-intent
 * extras, scan results and EventBus events with integer codes are routed to tab switches, detail
 * or web screens, device management and timed background services. Once BleManager authorizes the
 * app (isBleSdkReady), a connect listener tracks the link state in ChartConstants and retries on
 * loss. Phone call states and posted notifications are turned into watch commands and queued, with
 * GTS5-named devices taking a separate path. refreshServiceIntent and isPaused are shared between
 * the event handler, the service starters and the lifecycle callbacks.
 */
package com.ixrorio.tiyu.mvp.main;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.clj.fastble.data.BleDevice;
import com.hjq.permissions.XXPermissions;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.UMPushExtraBean;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.history.PushMessageHelper;
import com.ixrorio.tiyu.history.NotificationDispatcher;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.listener.NotificationListener;
import com.ixrorio.tiyu.listener.PhoneCallStateListener;
import com.ixrorio.tiyu.listener.BleConnectManager;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.NotificationHelper;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.push.AppInitializer;
import com.ixrorio.tiyu.service.NotificationServiceHelper;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.healthArchives.fragment.HealthArchivesFragment;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.healthService.fragment.HealthServiceFragment;
import com.ixrorio.tiyu.mvp.home.fragment.HomeFragment;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.fragment.MineFragment;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.service.NotifyService;
import com.ixrorio.tiyu.service.TimerConnectBleService;
import com.ixrorio.tiyu.service.TimerRefreshDeviceDataService;
import com.ixrorio.tiyu.service.TimerRefreshDeviceGTS5DataService;
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.weight.FragmentTabSwitcher;
import com.ixrorio.tiyu.weight.dialog.TitleDialog;
import com.ixrorio.tiyu.weight.dialog.PlainConfirmDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BaseResponseListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BleStatus;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleEventListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.ConnectListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseCommonActivity implements FragmentTabSwitcher.OnTabSelectedListener, NotificationListener {

    /**
     * FragmentTabSwitcher is built on this group, so checking one of its buttons switches the
     * visible fragment.
     */
    @BindView(R.id.mMainMenu_RG)
    RadioGroup mMainMenu_RG;

    /**
     * Also checked from code, after a delay, by event codes 4 and 5.
     */
    @BindView(R.id.mHome_RB)
    RadioButton mHome_RB;

    /**
     * Also checked from code, 800 ms after event 33.
     */
    @BindView(R.id.mAdministration_RB)
    RadioButton mAdministration_RB;

    /**
     * Also checked from code by events 12 and 18.
     */
    @BindView(R.id.mService_RB)
    RadioButton mService_RB;

    /**
     * Also checked from code by events 32 and 68.
     */
    @BindView(R.id.mMine_RB)
    RadioButton mMine_RB;

    /**
     * Holds the tab fragments in the order they are added in initView; the list is handed to
     * FragmentTabSwitcher as is.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Static, so it is shared by every instance of this activity. It is true only during the
     * 2-second window after a first back press, and a Timer thread resets it.
     */
    private static Boolean exitTipShown = false;
    /**
     * Used only when services are discovered, where onConnected is called on it.
     */
    private DeviceDataLoader2 noticePresenter;
    /**
     * Loads base device data on event 100, unless the activity was paused since the last such
     * event.
     */
    private DeviceDataLoader2 devicePresenter;
    /**
     * Set in initData; dispatchAppNotice drops every notification while this is still null.
     */
    private DeviceDataManagerBean deviceData;

    /**
     * Besides tagging log lines, it is appended to the reason strings passed to
     * BleConnectManager.connect.
     */
    protected final String logTag = MainActivity.class.getSimpleName();

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // Routes the extras of a cold-start intent. Later intents go through onNewIntent instead.
        handleLaunchIntent();
        noticePresenter = new DeviceDataLoader2();
        deviceData = DeviceDataManagerBean.getInstance();
        devicePresenter = new DeviceDataLoader2();
        // Authorization is asynchronous, so isBleSdkReady stays false until its callback reports
        // success.
        initBleSdk();

        // Either button of the message-notice dialog writes this flag as true, so once the user
        // answers, the prompt no longer appears even if app notifications stay off.
        Boolean isShowTipDialog = (Boolean) SpUtils.get(AppApplication.appContext, "IS_CLOSE_MSG_NOTICE_DIALOG", false);
        if (!isShowTipDialog && !AppTools.areNotificationsEnabled(getSelf())) {
            showMessageNoticeDialog();
        }

        // 读取上次连接的BleDevice,存在，连接该设备
        BleDevice bleDevice = (BleDevice) com.ixrorio.tiyu.util.ParcelUtils.readParcel(AppApplication.appContext);
        // Reconnects to the last stored device by MAC; a stored device with an empty MAC is
        // skipped. Event 107 repeats this reconnect.
        if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getMac())) {
            BleConnectManager.getInstance().connect(bleDevice.getMac(),logTag + " / initData .. " );
        }
    }

    @Override
    public void initView() {
        // Starts the notification service and the crash and Bluetooth SDK setup before the tab
        // fragments are built.
        NotificationServiceHelper.start(getApplicationContext());
        AppApplication.getInstance().initCrashReport();
        AppApplication.getInstance().initBluetoothSdk();
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(HealthServiceFragment.newInstance());
        fragments.add(HealthArchivesFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        // The switcher is not kept in a field. It receives the radio group, the fragment manager
        // and the R.id.content container, and this activity as its listener, whose onTabSelected
        // does nothing.
        FragmentTabSwitcher tabSwitcher = new FragmentTabSwitcher(this, fragments, mMainMenu_RG,
                getSupportFragmentManager(), R.id.content, this);

    }

    /**
     * Writes the extras that handleLaunchIntent reads back: pageType 1 opens a goods page from url
     * and goodsId, pageType 2 uses phone, source, createBy and id, and any other value is ignored.
     */
    public static void launch(Context context, String url, int goodsId, int pageType,String phone,int source,int createBy,int id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_GOODS_ID", goodsId);
        intent.putExtra("KEY_PAGE_TYPE", pageType);
        intent.putExtra("KEY_URL_PHONE", phone);
        intent.putExtra("source", source);
        intent.putExtra("createBy", createBy);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.ixrorio.tiyu.R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the scanner started by event 25. Request 9527 is the
        // notification-listener settings screen opened by events 57 and 59. resultCode is not
        // consulted for either.
        if (requestCode == 111) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries a decoded string and 2 a decode failure. Any other value
                // is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogUtils.logVerbose(logTag, "扫描结果--> " + result);
                    if (!TextUtils.isEmpty(result)) {

                        String macAddress = "";
                        String deviceName = "";
                        if (result.contains("/")) {
                            String[] resultArray = result.split("/");
                            if (resultArray.length > 1) {
                                macAddress = resultArray[0];
                                deviceName = resultArray[1];
                            }
                        }

                        //GT-S5 特殊处理
                        if(result.contains("GTS5")){
                            String[] resultArray = result.split("\\s+");
                            for (int i = 0; i < resultArray.length; i++) {
                                LogUtils.logInfo("扫描结果-->", resultArray[i]);
                                if (resultArray.length > 1) {
                                    macAddress = StringHelper.formatMacAddress(resultArray[0]);
                                    deviceName = resultArray[1];
                                }
                            }
                            deviceName = deviceName + "-" + resultArray[0].substring(Math.max(0, resultArray[0].length()-4));
                        }

                        // Only pages on the app's own server open in the web view.
                        boolean isOwnPage = Uri.parse(UrlConstants.getServer()).getHost()
                                .equalsIgnoreCase(Uri.parse(result).getHost());
                        // The userCheck page is opened before any MAC check. The two extra
                        // parameters are appended with "&" after whatever query the scanned URL
                        // already has.
                        if (isOwnPage && result.contains("/xdtyh5/userCheck")){
                            String token2;
                            token2 = result + "&bangsHeight="+ "0" + "&typeH5AndApp=" + "app";
                            WebViewActivity.startWebViewNoParam(getSelf(), "", token2, true, false);
                        }else{
                            // Device handling runs when the text parsed as a MAC or the name
                            // contains GTS5. Everything else must be one of the two own-server
                            // pages, or the user sees an unsupported-code toast.
                            if (!StringHelper.isMacAddress(macAddress)
                                    && !deviceName.contains("GTS5")) {
                                //包含  /xdtyh5/joinGroup
                                if (isOwnPage && result.contains("/xdtyh5/joinGroup")){
                                    String token1 = result;
                                    token1 = token1 + "&bangsHeight="+ "0" + "&typeH5AndApp=" + "app";
                                    WebViewActivity.startWebViewNoParam(getSelf(), "", token1, true, false);
                                }else if(isOwnPage && result.contains("/xdtyh5/joinDetectionService")) {
                                    String token2 = result;
                                    token2 = token2 + "&bangsHeight="+ "0" + "&typeH5AndApp=" + "app";
                                    WebViewActivity.startWebViewNoParam(getSelf(), "", token2, true, false);
                                } else {
                                    Toasty.custom(getSelf(), "暂不支持此类型二维码", R.mipmap.ic_launcher_notify, R.color.toast_tint_dark, 1500, false, true)
                                            .show();
                                }
                            } else {
                                // Hands the parsed MAC and name to device management and tags the
                                // launch as coming from a scan.
                                DeviceManageActivity.startWithDevice(getSelf(), "KEY_FROM_TYPE_SCAN_CODE", macAddress, deviceName);
                            }
                        }


                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toasty.custom(getSelf(), "解析二维码失败", R.mipmap.ic_launcher_notify, R.color.toast_tint_dark, 1500, false, true)
                            .show();
                }
            }
        } else if (requestCode == 9527) {
            //设置通知使用权结果
            boolean isNotificationRunning = AppTools.isNotificationListenerEnabled(getSelf());
            // The current listener-access state, read again here, decides whether NotifyService is
            // toggled on.
            if (isNotificationRunning) {
                LogUtils.logVerbose(logTag, "通知服务已开启");
                enableNotificationService();
            } else {
                LogUtils.logVerbose(logTag, "通知服务未开启");
            }
        }
    }

    /**
     * Non-null means a refresh service (the general one or the GTS5 one) is scheduled or running.
     * Event 43 stops and clears it, startGts5RefreshService returns early while it is set, and
     * onDestroy stops it.
     */
    private Intent refreshServiceIntent = null;
    /**
     * Set when event 105 finds no connection. Event 100, a successful connection, stops the
     * service it points to.
     */
    private Intent bleConnectServiceIntent = null;

    //正在打电话
    private boolean isCallRinging = false;
    /**
     * Placeholder caller text until event 60 or an incoming call replaces it. It is sent to the
     * watch as the number of a type-0 message.
     */
    private String incomingNumber = "来电号码";
    /**
     * Set only by the authorization callback in initBleSdk. The BleManager calls made after
     * startup, such as reset, scanAndConnect and listener changes, are guarded by it.
     */
    private boolean isBleSdkReady = false;

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background before the default back handling runs.
        moveTaskToBack(true);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only the refresh service. The call-state listener is unregistered with
        // LISTEN_NONE, and the connect listener is detached only if authorization had installed
        // it.
        if (null != refreshServiceIntent) {
            stopService(refreshServiceIntent);
        }
        if (null != telephonyManager && null != callStateListener) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (isBleSdkReady) {
            BleManager.getInstance().setOnConnectListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the double-press exit check; every key returns false, marking
        // it as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
        }
        return false;
    }

    @Override
    public void onTabSelected(RadioGroup radioGroup, int postion, int checkedId) {

    }

    /**
     * Runs on the main thread for every BaseEvent on the default bus, and the integer code picks
     * the action. Tab-switching codes check their radio button after a short Handler delay. Codes
     * 47 to 51 build a local notification whose type number comes from the code. Unknown codes do
     * nothing.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        DeviceDataManagerBean.getInstance().isActiveDisConnected();
        int eventCode = event.getCode();
        switch (eventCode) {
            case 0:
                UserManager.logout(getSelf());
                break;
            // Marks a return from settings, so the next service discovery skips the permission
            // prompt, then re-registers the call listener.
            case 56:
                isReturningFromSettings = true;
                initPhoneStateListener();
                break;
            // An empty payload keeps the previous incomingNumber; either way the call listener is
            // registered again.
            case 60:
                String data = (String) event.getData();
                if (!TextUtils.isEmpty(data)) {
                    incomingNumber = data;
                }
                initPhoneStateListener();
                break;
            // Also posted by the confirm button of the notification-permission dialog. The
            // settings screen opens only while connected and without listener access, and its
            // result comes back as request 9527.
            case 57:
                isReturningFromSettings = true;
                // 检查当前是否已连接设备
                NotificationDispatcher.getInstance().setHelper(this);
                boolean isBLEConnected = ChartConstants.getInstance().isBleConnected();
                if (isBLEConnected) {
                    boolean isNotificationRunning = AppTools.isNotificationListenerEnabled(getSelf());
                    if (isNotificationRunning) {
                        enableNotificationService();
                        LogUtils.logVerbose(logTag, "通知服务已开启");
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        startActivityForResult(intent, 9527);
                    }
                }
                break;
            // Same flow as 57, but it leaves isReturningFromSettings unchanged.
            case 59: {
                NotificationDispatcher.getInstance().setHelper(this);
                if (ChartConstants.getInstance().isBleConnected()) {
                    if (AppTools.isNotificationListenerEnabled(getSelf())) {
                        enableNotificationService();
                        LogUtils.logVerbose(logTag, "通知服务已开启");
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        startActivityForResult(intent, 9527);
                    }
                }
                break;
            }
            // Switches to the service tab, then posts the same goods-type payload as code 13 500
            // ms later.
            case 12:

                if (!mService_RB.isChecked()) {
                    mService_RB.setChecked(true);
                }

                HomeAppGoodsTypeListBean data2 = (HomeAppGoodsTypeListBean) event.getData();
                new Handler().postDelayed(() -> EventBus.getDefault().post(new BaseEvent<>(13, data2)), 500);

                break;
            // Opens the scanner 500 ms later; onActivityResult parses its result under request
            // 111.
            case 25:
                new Handler().postDelayed(()->startActivityForResult(new Intent(getSelf(), ScanCodeActivity.class), 111),500);
                break;
            case 107:
                LogUtils.logInfo(logTag, " >>>> GET_OPEN_BLE_CONNECT_SERVICE --->> " + new Date().toString());
                BleDevice bleDevice = (BleDevice) com.ixrorio.tiyu.util.ParcelUtils.readParcel(AppApplication.appContext);
                if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getMac())) {
                    BleConnectManager.getInstance().connect(bleDevice.getMac(), logTag + " / POST_OPEN_BLE_CONNECT_SERVICE .. " );
                }
                break;
            case 5:
                new Handler().postDelayed(() -> mHome_RB.setChecked(true), 500);
                break;
            case 68:
                new Handler().postDelayed(() -> mMine_RB.setChecked(true), 500);
                break;
            // Starts the GTS5 refresh only while connected; startGts5RefreshService ignores the
            // call if any refresh is already set.
            case 70:
                stopLoading();
                if (ChartConstants.getInstance().isBleConnected()) {
                    startGts5RefreshService();
                }
                break;
            case 18:
                new Handler().postDelayed(() -> mService_RB.setChecked(true), 500);
                break;
            // Connection succeeded, so the timed reconnect service is stopped. Base data loads
            // only when onPause has not run since the last event 100, and isPaused is cleared
            // here, so one pause suppresses exactly one load. For example, pause, then event 100
            // skips the load, and the next event 100 loads.
            case 100:
                LogUtils.logInfo(logTag, "POST_BLE_GTS5_CONNECT_SUCCESS -- isPause = " + isPaused);
                if (bleConnectServiceIntent != null) {
                    stopService(bleConnectServiceIntent);
                }

                // 暂停后不加载基础数据
                if (!isPaused && devicePresenter != null) {
                    devicePresenter.loadBaseData(getSelf());
                }
                isPaused = false;
                refreshConnectionState();
                break;
            // Ends the initial-connect phase once base data has been read, and hides the loading
            // indicator.
            case 55:
                LogUtils.logVerbose(logTag, "BaseEvent.Type.POST_CONNECTED_DEVICE_FINISH_BASE_DATA");
                if (DeviceDataManagerBean.getInstance().isInitConnect()) {
                    DeviceDataManagerBean.getInstance().setInitConnect(false);
                }
                stopLoading();
                break;
            case 45:
                stopLoading();
                break;
            // With this 300 ms delay plus the 1000 ms inside startRefreshService, the refresh
            // service starts about 1.3 s after the event, and only while connected.
            case 46:
                stopLoading();
                if (ChartConstants.getInstance().isBleConnected()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startRefreshService();
                         }
                    }, 300);
                }
                break;
            // Codes 47, 48, 49, 50 and 51 pass notification types 5, 3, 4, 2 and 1, with the
            // event's Bundle as extras and this activity as the target.
            case 47:
                AppTools.buildNotification(getSelf(), 5, R.mipmap.ic_launcher_notify, MainActivity.class, (Bundle) event.getData());
                break;
            case 48:
                AppTools.buildNotification(getSelf(), 3, R.mipmap.ic_launcher_notify, MainActivity.class, (Bundle) event.getData());
                break;
            case 49:
                AppTools.buildNotification(getSelf(), 4, R.mipmap.ic_launcher_notify, MainActivity.class, (Bundle) event.getData());
                break;
            case 50:
                AppTools.buildNotification(getSelf(), 2, R.mipmap.ic_launcher_notify, MainActivity.class, (Bundle) event.getData());
                break;
            case 51:
                AppTools.buildNotification(getSelf(), 1, R.mipmap.ic_launcher_notify, MainActivity.class, (Bundle) event.getData());
                break;
            // Starts the timed reconnect service only when not connected. Event 100 stops it
            // again.
            case 105:
                LogUtils.logInfo(logTag, "POST_CONNECT_BLE_TIMER_SERVICE -- 定时启动连接BLE");
                boolean isConnect = ChartConstants.getInstance().isBleConnected();
                if (!isConnect) {
                    startBleConnectService();
                }
                break;
            // Clearing the field as well makes any refresh start still pending in a Handler see
            // null and skip.
            case 43:
                if (null != refreshServiceIntent) {
                    stopService(refreshServiceIntent);
                    refreshServiceIntent = null;
                }
                break;
            case 33:
                new Handler().postDelayed(() -> {
                    mAdministration_RB.setChecked(true);
                }, 800);
                break;

            case 32:
                new Handler().postDelayed(() -> {
                    mMine_RB.setChecked(true);
                }, 500);
                break;
            // Returns to the home tab, then runs AppInitializer on a new background thread so its
            // work stays off the main thread.
            case 4:
                new Handler().postDelayed(() -> {
                    mHome_RB.setChecked(true);
                    new Thread(() -> AppInitializer.init(getApplicationContext())).start();
                }, 500);
                break;
            // Routes the current intent's extras again, 500 ms later.
            case 26:
                new Handler().postDelayed(() -> {
                    handleLaunchIntent();
                }, 500);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleLaunchIntent and handleUmPushExtra both read
        // getIntent(). Push extras are handled only on this path, not in initData.
        setIntent(intent);
        handleLaunchIntent();
        handleUmPushExtra();
    }

    /**
     * When connected, posts code 8, registers this activity with NotificationDispatcher and
     * re-enables NotifyService if listener access is on. When disconnected, hides loading and
     * posts code 9.
     */
    private void refreshConnectionState() {
        //检查当前连接
        if (ChartConstants.getInstance().isBleConnected()) {
            EventBus.getDefault().post(new BaseEvent<>(8));
            NotificationDispatcher.getInstance().setHelper(this);
            if (ChartConstants.getInstance().isBleConnected()) {
                boolean isNotificationRunning = AppTools.isNotificationListenerEnabled(getSelf());
                if (isNotificationRunning) {
                    enableNotificationService();
                    LogUtils.logVerbose(logTag, "通知服务已开启");
                } else {
                    LogUtils.logVerbose(logTag, "通知服务未开启");
                }
            }
        } else {
            stopLoading();
            EventBus.getDefault().post(new BaseEvent<>(9));
        }
    }

    /**
     * The first press shows a toast and opens a 2000 ms window. A second press inside it finishes
     * the activity and ends the process with System.exit(0). The TimerTask cancels its own Timer
     * after clearing the flag, so no timer thread lingers.
     */
    private void exitOnDoubleBack() {
        if (!exitTipShown) {
            exitTipShown = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer exitTimer = new Timer();
            exitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitTipShown = false;
                    exitTimer.cancel();
                }
            }, 2000);
        } else {
            finish();
            System.gc();
            System.exit(0);
        }
    }

    private void handleLaunchIntent() {

        // An intent without extras routes nowhere, and neither does an unknown pageType, because
        // KEY_PAGE_TYPE defaults to 0 and the default case does nothing.
        if (getIntent().getExtras() == null) {
            return;
        }

        int pageType = getIntent().getIntExtra("KEY_PAGE_TYPE", 0);
        switch (pageType) {
            // The goods page opens only when KEY_URL is non-empty; goodsId falls back to 0.
            case 1:
                String addressUrl = getIntent().getStringExtra("KEY_URL");
                int goodsId = getIntent().getIntExtra("KEY_GOODS_ID", 0);
                if (!TextUtils.isEmpty(addressUrl))
                    ServiceGoodsDetailsH5Activity.launch(getSelf(), "", addressUrl, goodsId);
                break;
            case 2:
                String phone = getIntent().getStringExtra("KEY_URL_PHONE");
                int source = getIntent().getIntExtra("source", 0);
                int createBy = getIntent().getIntExtra("createBy", 0);
                int id = getIntent().getIntExtra("id", 0);
                // Not logged in leads to login with deep-link type 2. Logged in leads to the
                // report page or the account page, depending on whether the phone numbers match.
                boolean isLogin = UserManager.isLoggedIn();
                if (isLogin) {
                    String phones = (String) SpUtils.get(AppApplication.appContext, "userPhone", "");
                    String userToken = (String) SpUtils.get(AppApplication.appContext, "token", "");
                    String userId = (String) SpUtils.get(AppApplication.appContext, "userID", "");
                    // The report opens only when the intent's phone and the stored userPhone are
                    // both non-empty and equal. An empty value on either side or a mismatch opens
                    // the account page instead.
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phones) && phone.equals(phones)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", userId);
                        map.put("phone", phones);
                        map.put("mphone", phone);
                        map.put("userToken", userToken);
                        map.put("bangsHeight", "0");
                        map.put("typeH5AndApp", "app");
                        map.put("type","2");
                        map.put("createBy",createBy);
                        map.put("source",source);
                        map.put("id",id);
                        // Gson serializes the map as a JSON object. A HashMap keeps no insertion
                        // order, so the key order in the output is not fixed.
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        String json = gson.toJson(map);
                        WebViewActivity.startWebViewWithParam(getSelf(), "", UrlConstants.MOTION_ANALYSIS_REPORT_URL, json, true, false);

                    } else {

                        WebViewActivity.startWebViewNoParam(getSelf(), "", UrlConstants.ACCOUNT_NUMBER_URL+"&bangsHeight=0&typeH5AndApp=app", true, false);

                    }
                } else {
                    LoginActivity.startWithDeepLinkType(getSelf(), 2);
                }
                break;
            case 1000:
                DeviceManageActivity.start(getSelf(), getIntent().getExtras());
                break;
            default:
                break;
        }
    }

    /**
     * 处理推送
     */
    private void handleUmPushExtra() {

        // A missing or null extra means no push message is dispatched.
        UMPushExtraBean umPushExtraBean = (UMPushExtraBean) getIntent().getSerializableExtra("KEY_UM_PUSH_EXTRA_BEAN");
        if (umPushExtraBean != null)
            PushMessageHelper.dispatchPushMessage(getSelf(), umPushExtraBean);

    }


    /**
     * Drops the notice entirely while a dial download or a data load is running. GTS5-named
     * devices go through TaskQueue and DeviceDataLoader2.sendMessageNotification. Other devices go
     * through TaskQueueManager and sendMessageToDevice, whose callback cancels the current task on
     * failure or completion.
     */
    private void sendNoticeTask(final int type, final String title, final String content) {
        LogUtils.logInfo(logTag, "handlerNoticeTask ==> 正在刷新数据 "
                + DeviceDataManagerBean.getInstance().isDeviceDataLoading()
                + " / 正在下载表盘 = " + DeviceDataManagerBean.getInstance().isDeviceDialDownloading());
        LogUtils.logInfo(logTag, "handlerNoticeTask ==> TASK_SIZE = "
                + TaskQueueManager.getInstance().size() + " / 正在下载表盘 = " + DeviceDataManagerBean.getInstance().isDeviceDialDownloading());
        if (!DeviceDataManagerBean.getInstance().isDeviceDialDownloading()
                && !DeviceDataManagerBean.getInstance().isDeviceDataLoading()) {

            // GTS5 使用单独的任务队列
            if(DeviceDataManagerBean.getInstance().getDeviceName().contains("GTS5")){

                LogUtils.logInfo(logTag, "handlerNoticeTask ==> BLE_NAME_GTS5_TAG . ");
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void onTaskFinished() {
                    }

                    @Override
                    public void doTask() {
                        LogUtils.logInfo(logTag, "handlerNoticeTask ==> sendGTS5DeviceMessage . " + title + " / " + content);
                        DeviceDataLoader2.sendMessageNotification(type, title, content);
                    }
                });

            }else{

                // Any task still active is cancelled first, so the new notice replaces one in
                // flight instead of waiting behind it.
                if (TaskQueueManager.getInstance().activeCount() > 0) {
                    TaskQueueManager.getInstance().cancelCurrent();
                }
                TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                    @Override
                    public void execute() {
                        new Handler().postDelayed(() -> sendMessageToDevice(type, title, content), 300);
                    }
                });
            }
        }
    }

    /**
     * Installed by initBleSdk after authorization succeeds, and removed in onDestroy. Failure and
     * disconnection clear the shared connected flag and restart scanAndConnect. Connection and
     * service discovery set the flag.
     */
    private ConnectListener bleConnectListener  = new ConnectListener() {

        @Override
        public void onDeviceConnectFail(ConnBleException exp) {
            LogUtils.logVerbose(logTag, "OnLeConnectListener.onDeviceConnectFail 连接异常！");
            ChartConstants.getInstance().setBleConnected(false);
            if(isBleSdkReady){
                BleManager.getInstance().scanAndConnect(getSelf());
            }
        }

        @Override
        public void onDeviceConnected() {
            LogUtils.logVerbose(logTag, "OnLeConnectListener.onDeviceConnected 连接成功！");
            ChartConstants.getInstance().setBleConnected(true);
            stopLoading();
        }

        @Override
        public void onDeviceConnecting() {
            // The loading indicator appears 300 ms after the connecting callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            }, 300);
            DeviceDataManagerBean.getInstance().setInitConnect(false);
            LogUtils.logVerbose(logTag, "OnLeConnectListener.onDeviceConnecting 正在连接....");
        }

        @Override
        public void onDeviceDisconnected() {
            LogUtils.logVerbose(logTag, "OnLeConnectListener.onDeviceDisconnected 连接中断！");
            DeviceDataManagerBean.getInstance().setInitConnect(false);
            ChartConstants.getInstance().setBleConnected(false);
            if(isBleSdkReady){
                BleManager.getInstance().scanAndConnect(getSelf());
            }
            stopLoading();
            // Runs the state refresh on the UI thread, since it hides loading and posts UI events.
            runOnUiThread(()-> refreshConnectionState());
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt) {
            LogUtils.logVerbose(logTag, "OnLeConnectListener.onServicesDiscovered 发现服务！");
            // Marks an initial connect, which event 55 clears once base data is finished. The
            // retry attempt count goes back to 0.
            DeviceDataManagerBean.getInstance().setInitConnect(true);
            if(isBleSdkReady){
                BleManager.getInstance().setAttempts(0);
            }
            ChartConstants.getInstance().setBleConnected(true);
            noticePresenter.onConnected(getSelf());
            // Skips the notification and phone permission prompt after a settings round trip
            // started by event 56 or 57.
            if(!isReturningFromSettings){
                checkNotificationPermission();
            }
            refreshConnectionState();
            // The device-info reply carries the watch's product, the model its dials are listed under.
            BleCommands.getDeviceInfo(new BleCallback() {
                @Override
                public void onSuccess(HandlerResult result) {
                    // Stores the trimmed product only when the reply payload is a BLEDevice. A
                    // failure or another payload leaves the stored product unchanged.
                    if (result.data instanceof BLEDevice) {
                        DeviceDataManagerBean.getInstance().setDeviceProduct(((BLEDevice) result.data).mDeviceProduct.trim());
                    }
                }

                @Override
                public void onFailure(WriteBleException exp) {
                }
            });
        }
    };

    /**
     * Replaced on each initPhoneStateListener; the previous listener is unregistered first.
     */
    private TelephonyManager telephonyManager = null;
    private PhoneCallStateListener callStateListener = null;

    /**
     * Reached from requestPhonePermissions once the permissions are granted, and from events 56
     * and 60. Unregistering the old listener first stops repeated calls from stacking call
     * callbacks.
     */
    private void initPhoneStateListener() {

        if (null != telephonyManager && null != callStateListener) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            callStateListener = new PhoneCallStateListener();
            LogUtils.logVerbose(logTag, "电话管理服务");
            callStateListener.setCallListener(new PhoneCallStateListener.PhoneCallCallback() {
                @Override
                public void onIncomingCall(String number) {
                    //有电话呼入，发送事件
                    isCallRinging = true;
                    // isCallRinging is set before the busy and GTS5 checks, so a ring that was not
                    // forwarded still leads to an end-call command when the line goes idle on a
                    // non-GTS5 device.
                    incomingNumber = number;
                    if(DeviceDataManagerBean.getInstance().isDeviceDataLoading() || DeviceDataManagerBean.getInstance().isDeviceDialDownloading()){
                        return;
                    }

                    // 来电 短信
                    if(DeviceDataManagerBean.getInstance().getDeviceName().contains("GTS5")){
                        return;
                    }else{
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                               // Sends message type 0 with the caller number. It reads
                               // incomingNumber when the task runs, so a newer value replaces the
                               // one from this ring.
                               new Handler().postDelayed(()-> sendMessageToDevice(0, incomingNumber, ""),300);
                            }
                        });
                    }
                }

                @Override
                public void onOffhook() {

                    // GTS5-named devices get a local offhook notification. Others get an answer
                    // command queued to the watch.
                    if(DeviceDataManagerBean.getInstance().getDeviceName().contains("GTS5")){
                        NotificationHelper.notifyOffhook(getSelf());
                    }else{
                        // 接听
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                                new Handler().postDelayed(()->answerRingingCall(),300);
                            }
                        });
                    }

                }

                @Override
                public void onIdle() {


                    // 当前是否设备正在通话
                    if(isCallRinging && !DeviceDataManagerBean.getInstance().getDeviceName().contains("GTS5")){
                        // 通话结束
                        TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                            @Override
                            public void execute() {
                                new Handler().postDelayed(()->endRingingCall(),300);
                            }
                        });
                    }
                }
            });

            // Any exception from registration is swallowed, leaving the fields pointing at a
            // listener that may not be registered.
            try {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception ex) {

            }
        }

        // Adds the BLE event listener, so a hang-up from the watch ends the phone call.
        if(isBleSdkReady){
            initBleListener();
        }
    }

    /**
     * Sets NotifyService to disabled and then to enabled, both with DONT_KILL_APP, so the
     * component finishes in the enabled state without restarting the app process.
     */
    public void enableNotificationService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(getApplicationContext(), NotifyService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(getApplicationContext(), NotifyService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Once event 56 or 57 sets it, it stays true for this activity instance, and later service
     * discoveries skip checkNotificationPermission.
     */
    private boolean isReturningFromSettings = false;

    /**
     * Without listener access, the dialog appears, and both of its buttons go on to the phone
     * permission request. With access, the phone permissions are requested directly.
     */
    private void checkNotificationPermission() {
        // 检查通知监听权限
        if (!AppTools.isNotificationListenerEnabled(getSelf())) {
            showNotificationPermissionDialog();
        } else {
            requestPhonePermissions();
        }
    }

    private void requestPhonePermissions() {
        String[] phonePermissions = {
                Manifest.permission.READ_PHONE_STATE,    // 读取电话状态
                Manifest.permission.CALL_PHONE,          // 拨打电话
                Manifest.permission.READ_CALL_LOG,       // 读取通话记录
                Manifest.permission.ANSWER_PHONE_CALLS   // 接听电话
        };
        // 检查是否连接蓝牙
        if (ChartConstants.getInstance().isBleConnected()) {
            if (XXPermissions.isGranted(getSelf(), phonePermissions)) {
                initPhoneStateListener();
            } else {
            // 请求电话权限

            new Handler(Looper.getMainLooper()).post(() -> {
                        PermissionUtil.showPermissionDialog(
                                getSelf(),
                                phonePermissions,
                                Arrays.asList(phonePermissions),
                                "智能设备",
                                false    );
                    });
            }
        }
    }

    private boolean isPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Read and cleared by event 100 to skip one base-data load after a pause.
        isPaused = true;
        LogUtils.logInfo(logTag, "------------ onPause ---------------");
    }

    private void showNotificationPermissionDialog() {
        // Runs on the UI thread, because service discovery can call this from the BLE connect
        // callback.
        getSelf().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PlainConfirmDialog.OnPlainConfirmListener onPlainConfirmListener = new PlainConfirmDialog.OnPlainConfirmListener() {
                    @Override
                    public void cancel() {
                        // 取消时检查电话权限
                        requestPhonePermissions();
                    }

                    @Override
                    public void confirm() {
                        // Posting 57 reuses the event path that opens the listener settings screen
                        // for request 9527.
                        EventBus.getDefault().post(new BaseEvent<>(57));
                        // 申请电话权限
                        requestPhonePermissions();
                    }
                };
                PlainConfirmDialog plainConfirmDialog = new PlainConfirmDialog(getSelf(), onPlainConfirmListener);
                plainConfirmDialog.setTitle("请开启通知使用权，以便智能设备获取消息通知");
                plainConfirmDialog.setConfirmText("去设置");
                plainConfirmDialog.setCancelText("取消");
                plainConfirmDialog.show();
            }
        });
    }

    private void showMessageNoticeDialog() {
        TitleDialog.OnTitleListener onTitleListener = new TitleDialog.OnTitleListener() {
            @Override
            public void cancel() {
                // Cancel and confirm both persist the flag, so initData does not ask again.
                SpUtils.put(AppApplication.appContext, "IS_CLOSE_MSG_NOTICE_DIALOG", true);
            }

            @Override
            public void confirm() {
                // 打开通知设置
                AppTools.openNotificationSettings(getSelf());
                SpUtils.put(AppApplication.appContext, "IS_CLOSE_MSG_NOTICE_DIALOG", true);
            }
        };
        TitleDialog titleDialog = new TitleDialog(this, onTitleListener);
        titleDialog.setTitle("开启消息提醒");
        titleDialog.setCancelText("取消");
        titleDialog.setConfirmText("去开启");
        titleDialog.show();
    }

    private void initBleSdk() {
        LogUtils.logInfo(logTag, "---------------- initBLESDK ---------------------");
        // Result 1 marks the SDK ready, refreshes the connection state on the UI thread and then
        // installs the connect listener. Any other result leaves BLE features disabled.
        BleManager.getInstance().checkAuthorization(getSelf(), new BaseResponseListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onResult(int i, Object o) {
                if (i == 1) {
                    isBleSdkReady = true;
                    runOnUiThread(()-> refreshConnectionState());
                    BleManager.getInstance().setOnConnectListener(bleConnectListener);
                } else {
                    isBleSdkReady = false;
                }
            }
        });
    }

    private void initBleListener() {
        // Resets the manager before adding the listener. Only onHangUpCall acts; the other
        // callbacks do nothing.
        BleManager.getInstance().reset();
        BleManager.getInstance().addEventListener(new BleEventListener() {
            @Override
            public void onBleEnable() {
            }

            @Override
            public void onBleStatusChange(BleStatus connBleStatus) {
            }

            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onHangUpCall() {
                // 结束通话
                AppTools.endPhoneCall(getSelf());
            }

            @Override
            public void onBleFiveMinutes() {
            }

            @Override
            public void onBleBloodPressureReceived() {
            }

            @Override
            public void onBleRealStep() {
            }

            @Override
            public void onBleSleepUpdate() {
            }

            @Override
            public void onBleRealHeartRate() {
            }

            @Override
            public void onBleOneTimeTest() {
            }

            @Override
            public void onBleRealEcg() {
            }

            @Override
            public void onBleRealBloodOxygen() {
            }

            @Override
            public void onBleHeartRateBloodOxygen() {
            }

            @Override
            public void onBleEcg() {
            }

            @Override
            public void onBleTemperature() {
            }
        });
    }

    /**
     * Clears isCallRinging before sending, so the idle callback sends no end command. On failure
     * or on a complete reply, the current queue task is cancelled and the manager reset. An
     * incomplete success leaves the task current.
     */
    private void answerRingingCall() {
        isCallRinging = false;
        if(isBleSdkReady){
            BleManager.getInstance().reset();
        }

        BleCommands.answerRingingCallToDevice(new BleCallback() {
            @Override
            public void onFailure(WriteBleException exp) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag,
                        "BleSdkWrapper.answerRingingCallToDevice onFailed   ");
                TaskQueueManager.getInstance().cancelCurrent();
                if(isBleSdkReady){
                    BleManager.getInstance().reset();
                }
            }

            @Override
            public void onSuccess(HandlerResult handlerResult) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag,
                        "BleSdkWrapper.answerRingingCallToDevice isComplete = " + handlerResult.complete);
                if (handlerResult.complete) {
                    TaskQueueManager.getInstance().cancelCurrent();
                    if(isBleSdkReady){
                        BleManager.getInstance().reset();
                    }
                }
            }
        });
    }

    /**
     * A failure cancels the queue task and resets the manager. A complete success only cancels the
     * task, and an incomplete success leaves it current.
     */
    private void sendMessageToDevice(int noticeType, String callNumber, String content) {
        if(isBleSdkReady){
            BleManager.getInstance().reset();
        }
        BleCommands.setMessage(noticeType, callNumber, content, new BleCallback() {
            @Override
            public void onFailure(WriteBleException exp) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag,
                        "BleSdkWrapper.setMessage onFailed ");
                TaskQueueManager.getInstance().cancelCurrent();
                if(isBleSdkReady){
                    BleManager.getInstance().reset();
                }

            }

            @Override
            public void onSuccess(HandlerResult handlerResult) {
                if (handlerResult.complete) {
                    LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag,
                            "BleSdkWrapper.setMessage isComplete = " + handlerResult.complete + " / 消息内容： " + content);
                    TaskQueueManager.getInstance().cancelCurrent();
                }
            }
        });
    }

    /**
     * Mirrors answerRingingCall: isCallRinging is cleared, and a failure or a complete reply
     * cancels the queue task and resets the manager.
     */
    private void endRingingCall() {
        if(isBleSdkReady){
            BleManager.getInstance().reset();
        }
        isCallRinging = false;

        BleCommands.endRingingCallToDevice(new BleCallback() {
            @Override
            public void onFailure(WriteBleException exp) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag,
                        "BleSdkWrapper.endRingingCallToDevice onFailed   ");
                TaskQueueManager.getInstance().cancelCurrent();
                if(isBleSdkReady){
                    BleManager.getInstance().reset();
                }
            }

            @Override
            public void onSuccess(HandlerResult handlerResult) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag,
                        "BleSdkWrapper.endRingingCallToDevice isComplete = " + handlerResult.complete);
                if (handlerResult.complete) {
                    TaskQueueManager.getInstance().cancelCurrent();
                    if(isBleSdkReady){
                        BleManager.getInstance().reset();
                    }
                }
            }
        });
    }

    @Override
    public void onNotificationStateChanged(int states) {
        // Only logs the new state.
        LogUtils.logInfo(logTag, "onReceiveMessage: type = " + states);
    }

    @Override
    public void onInterruptionChanged(int states) {

    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        LogUtils.logInfo(logTag, "onReceiveMessage: sbn = " + sbn.toString());
        // Skips notifications with no Notification object and any posted by the in-call UI
        // package. Only tickerText is forwarded, so a notification without ticker text becomes an
        // empty string, which dispatchAppNotice drops.
        if (sbn.getNotification() == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        // 忽略来电界面的通知
        if ("com.android.incallui".equals(sbn.getPackageName())) {
            return;
        }

        if (!TextUtils.isEmpty(sbn.getNotification().tickerText)) {
            sb.append(sbn.getNotification().tickerText.toString());
        }

        LogUtils.logInfo(logTag, "onReceiveMessage: " + String.format("\n应用包名：%s\n消息内容：%s", sbn.getPackageName(), sb.toString()));
        // Together with the 300 ms in dispatchAppNotice and the 300 ms queue delay for non-GTS5
        // devices, a notice reaches the watch about 900 ms after posting.
        new Handler().postDelayed(()-> dispatchAppNotice(sbn.getPackageName(), sb.toString()),300);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Maps the posting package to an app type and sends only when the matching switch in the
     * device's switch status is on. For example, "com.android.mms" gives type 1, and if isSms is
     * on, notice type 1 is sent. Unknown packages map to -1 and send nothing. A null deviceData or
     * switch status also sends nothing.
     */
    private void dispatchAppNotice(String bundle, String noticeContent) {
        LogUtils.logInfo(logTag, "sendAppNotice // " + String.format("\n应用包名：%s\n消息内容：%s", bundle, noticeContent));
        if (TextUtils.isEmpty(noticeContent))
            return;

        if (deviceData == null)
            return;
        if (deviceData.getSwitchStatus() == null)
            return;

        // 按应用包名区分消息类型
        int appType;

        switch (bundle) {
            case "com.android.mms.service":
                appType = 2;
                break;
            case "com.google.android.apps.messaging":
                appType = 0;
                break;
            case "com.tencent.mm":
                appType = 5;
                break;
            case "com.android.mms":
                appType = 1;
                break;
            case "com.hihonor.mms":
                appType = 3;
                break;
            case "com.tencent.mobileqq":
                appType = 4;
                break;
            case "com.alibaba.android.rimet":
                appType = 6;
                break;
            default:
                appType = -1;
                break;
        }

        // Types 0 to 3 share the SMS switch and notice type 1. Type 4 sends 3, type 5 sends 2, and
        // type 6 sends 255 with the isOther switch for devices that ChartConstants counts as other
        // brands, or 15 with isDingtalk otherwise.
        switch (appType) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (deviceData.getSwitchStatus().isSms()) {
                    LogUtils.logInfo(logTag, "sendAppNotice / isSms = " + deviceData.getSwitchStatus().isSms() + " noticeContent = " + noticeContent);
                    new Handler().postDelayed(()-> sendNoticeTask(1, "收到短信", noticeContent),300);
                }
                break;
            case 4:
                if (deviceData.getSwitchStatus().isQq()) {
                    new Handler().postDelayed(()-> sendNoticeTask(3, "收到QQ消息", noticeContent),300);
                }
                break;
            case 5:
                if (deviceData.getSwitchStatus().isWechat()) {
                    new Handler().postDelayed(()-> sendNoticeTask(2, "收到微信消息", noticeContent),300);
                }
                break;
            case 6:
                // 如果是其他品牌手环
                if(ChartConstants.getInstance().isOtherDevice(DeviceDataManagerBean.getInstance().getDeviceName())){
                    if (deviceData.getSwitchStatus().isOther()) {
                        new Handler().postDelayed(()-> sendNoticeTask(255, "收到钉钉", noticeContent),300);
                    }
                }else{
                    if (deviceData.getSwitchStatus().isDingtalk()) {
                        new Handler().postDelayed(()-> sendNoticeTask(15, "收到钉钉", noticeContent),300);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void startRefreshService() {
        // Overwrites any intent already stored, without checking it, then starts the service 1000
        // ms later, using a foreground start on API 26 and above.
        refreshServiceIntent = new Intent(AppApplication.appContext, TimerRefreshDeviceDataService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Event 43 clears the intent when it stops the refresh before this start.
                    if (refreshServiceIntent != null) {
                        startForegroundService(refreshServiceIntent);
                    }
                }
            }, 1000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshServiceIntent != null) {
                        startService(refreshServiceIntent);
                    }
                }
            }, 1000);
        }
    }

    private void startBleConnectService() {
        // Starts at once; the intent is kept so that event 100 can stop this service after a
        // successful connection.
        bleConnectServiceIntent = new Intent(getApplicationContext(), TimerConnectBleService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(bleConnectServiceIntent);
        } else {
            startService(bleConnectServiceIntent);
        }
    }

    private void startGts5RefreshService() {
        // Returns while any refresh intent is set, so repeated event-70 calls schedule only one
        // start.
        if(refreshServiceIntent != null){
            return;
        }
        refreshServiceIntent = new Intent(AppApplication.appContext, TimerRefreshDeviceGTS5DataService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshServiceIntent != null) {
                        startForegroundService(refreshServiceIntent);
                    }
                }
            }, 300 * 1000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshServiceIntent != null) {
                        startService(refreshServiceIntent);
                    }
                }
            }, 300 * 1000);
        }
    }
}
