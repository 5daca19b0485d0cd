/*
 * Shows and changes two on/off settings of the connected band, shows its version, and offers
 * factory reset and unbinding. initData fills the toggles from values stored through SpUtils and
 * then queues a delayed read of the device state. Every read and write goes through
 * TaskQueueManager tasks, and the Bluetooth callbacks call finishCurrentTask when they end. A
 * complete write queues another read, and loadDeviceState stores the reported values and keeps the
 * device's language in deviceMode for later writes. Event code 55, received on the main thread,
 * also triggers a fresh read.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.listener.BleConnectManager;
import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.weight.dialog.ConfirmDialog2;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingsActivity extends BaseCommonActivity {

    @BindView(R.id.iv_bright_screen)
    ImageView ivBrightScreen;
    @BindView(R.id.iv_time_format)
    ImageView ivTimeFormat;
    @BindView(R.id.tv_device_version)
    TextView tvDeviceVersion;

    protected final String tag = DeviceSettingsActivity.class.getSimpleName();

    /**
     * Each flag mirrors the icon currently shown. Each save method reads the other flag, so a
     * write always carries both settings: turning the bright screen on while the time format is
     * off sends upHander 1 and timeFormat 0.
     */
    private Boolean brightScreenOn = false;
    private Boolean timeFormatEnabled = false;
    /**
     * Replaced in initData when a device name is stored. Both save methods write into this one
     * shared object.
     */
    private DeviceState deviceInfo = new DeviceState();
    // Last value read back from the device and written again with every state update
    int deviceMode = 1;

    /**
     * No extras are passed, so everything the screen shows comes from DeviceDataManagerBean and
     * stored preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle("设备设置");
        initBackButton();
        // Without a stored device name nothing below runs: the icons keep their layout state and
        // deviceInfo keeps its initial empty instance.
        if (!TextUtils.isEmpty(DeviceDataManagerBean.getInstance().getDeviceName())) {
            // Posts event code 43 on the default EventBus before the stored values are read.
            EventBus.getDefault().post(new BaseEvent<>(43));
            // A stored 0 means off and any other value means on, so both toggles show off when
            // nothing was saved yet. The value is cast to int, so it must have been stored as an
            // Integer.
            int formatNum = (int) SpUtils.get(AppApplication.instance, "DEVICE_STATES_TIME_FORMAT", 0);
            if (formatNum == 0) {
                getSelf();
                ivTimeFormat.setImageDrawable(ContextCompat.getDrawable(DeviceSettingsActivity.this, R.drawable.setting_close));
                timeFormatEnabled = false;
            } else {
                getSelf();
                ivTimeFormat.setImageDrawable(ContextCompat.getDrawable(DeviceSettingsActivity.this, R.drawable.setting_open));
                timeFormatEnabled = true;
            }

            // A fresh, empty DeviceState; the save methods fill its fields before each send.
            deviceInfo = new DeviceState();

            int upHander = (int) SpUtils.get(AppApplication.instance, "DEVICE_UP_HAND_BRIGHT_SCREEN", 0);
            if (upHander == 0) {
                getSelf();
                ivBrightScreen.setImageDrawable(ContextCompat.getDrawable(DeviceSettingsActivity.this, R.drawable.setting_close));
                brightScreenOn = false;
            } else {
                getSelf();
                ivBrightScreen.setImageDrawable(ContextCompat.getDrawable(DeviceSettingsActivity.this, R.drawable.setting_open));
                brightScreenOn = true;
            }

            // The version comes from the shared bean with a "v" prefix. loadDeviceState does not
            // update it.
            tvDeviceVersion.setText("v" + DeviceDataManagerBean.getInstance().getDeviceVersion());

            // The queue's current task is finished before the read is added. The other paths that
            // queue a read (the save callbacks and event 55) also finish the current task first.
            TaskQueueManager.getInstance().finishCurrentTask();
            TaskQueueManager.getInstance().addTask(new TaskCallback() {
                @Override
                public void execute() {
                    // The read starts 300 ms after the task executes. new Handler() binds to the
                    // Looper of the thread running execute.
                    new Handler().postDelayed(() -> loadDeviceState(), 300);
                }
            });
        }
    }

    /**
     * Resets the BLE manager, then requests the state. On failure it finishes the task and hides
     * loading. On success it always hides loading, but it finishes the task only when the result
     * is complete and holds a DeviceState, so any other success result leaves the current task
     * open.
     */
    private void loadDeviceState() {
        BleManager.getInstance().reset();
        BleCommands.getDeviceState(new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "获取设备状态--->" + " onFailed");
                TaskQueueManager.getInstance().finishCurrentTask();
                stopLoading();
            }

            @Override
            public void onSuccess(HandlerResult handlerResult) {
                stopLoading();
                if (handlerResult.complete) {
                    if (handlerResult.data instanceof DeviceState) {
                        TaskQueueManager.getInstance().finishCurrentTask();

                        DeviceState dataResult = (DeviceState) handlerResult.data;
                        // These stored values are what initData reads the next time the screen
                        // opens. The icons on screen are not changed here.
                        SpUtils.put(AppApplication.instance, "DEVICE_UP_HAND_BRIGHT_SCREEN", dataResult.upHander);
                        SpUtils.put(AppApplication.instance, "DEVICE_STATES_TIME_FORMAT", dataResult.timeFormat);
                        LogUtils.logVerbose(tag, "获取设备状态 onSuccess --->" + dataResult.toString());
                        // The device's language field is kept as deviceMode and sent back in every
                        // later write, so toggling a setting leaves it as the device last
                        // reported.
                        deviceMode = dataResult.language;
                    }
                }
            }
        });
    }

    /**
     * Runs from a queued task. If not connected, it shows a toast and finishes the task without
     * sending anything. If connected, it sends the reset command: a complete success finishes the
     * task and posts event code 3, and the BLE manager is reset after either outcome.
     */
    private void recoverFactorySettings() {
        if (ChartConstants.getInstance().isConnected()) {
            BleManager.getInstance().reset();
            BleCommands.recoverSet(new BleCallback() {
                @Override
                public void onFailure(WriteBleException e) {
                    LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "设备恢复出厂设置--->onFailed");
                    TaskQueueManager.getInstance().finishCurrentTask();
                    BleManager.getInstance().reset();
                }

                @Override
                public void onSuccess(HandlerResult handlerResult) {
                    LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "设备恢复出厂设置" + " onSuccess --->");
                    if (handlerResult.complete) {
                        TaskQueueManager.getInstance().finishCurrentTask();
                        EventBus.getDefault().post(new BaseEvent<>(3));
                    }
                    BleManager.getInstance().reset();
                }
            });
        } else {
            ToastUtil.showToast(getResources().getString(R.string.device_disconnect));
            TaskQueueManager.getInstance().finishCurrentTask();
        }
    }

    private void saveBrightScreen(boolean on) {
        BleManager.getInstance().reset();
        // sedentaryState is always sent as 1 and language as the last value read, whatever the
        // device holds when the write is sent.
        deviceInfo.upHander = on ? 1 : 0;
        deviceInfo.timeFormat = timeFormatEnabled ? 1 : 0;
        deviceInfo.language = deviceMode;
        deviceInfo.sedentaryState = 1;
        // Here deviceInfo is filled when the click is handled and only the send is queued. The
        // send reads the shared deviceInfo when the task executes, so any save that runs in
        // between changes what is sent.
        TaskQueueManager.getInstance().addTask(new TaskCallback() {
            @Override
            public void execute() {
                BleCommands.sendBeanData(deviceInfo, new BleCallback() {
                    @Override
                    public void onFailure(WriteBleException e) {
                        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "设置设备状态 ---> onFailed");
                        TaskQueueManager.getInstance().finishCurrentTask();
                    }

                    @Override
                    public void onSuccess(HandlerResult handlerResult) {
                        if (handlerResult.complete) {
                            LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "设置设备状态 onSuccess --->" + deviceInfo.toString());

                            // After a complete write: finish the task, show loading, and queue a
                            // re-read 300 ms later. The re-read's callbacks hide the loading
                            // indicator again.
                            TaskQueueManager.getInstance().finishCurrentTask();

                            showLoading();
                            TaskQueueManager.getInstance().addTask(new TaskCallback() {
                                @Override
                                public void execute() {
                                    new Handler().postDelayed(() -> loadDeviceState(), 300);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * onViewClicked calls this from inside a queued task, so deviceInfo is filled and sent when
     * that task runs. On failure the task is finished with no re-read, and the icon keeps its
     * toggled state.
     */
    private void saveTimeFormat(boolean isOn) {
        BleManager.getInstance().reset();
        deviceInfo.upHander = brightScreenOn ? 1 : 0;
        deviceInfo.timeFormat = isOn ? 1 : 0;
        deviceInfo.language = deviceMode;
        deviceInfo.sedentaryState = 1;
        BleCommands.sendBeanData(deviceInfo, new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "设置设备状态---> onFailed");
                TaskQueueManager.getInstance().finishCurrentTask();
            }

            @Override
            public void onSuccess(HandlerResult handlerResult) {
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + tag, "设置设备状态 onSuccess.isComplete --->" + handlerResult.complete + " / HandlerBleDataResult = " + deviceInfo.toString());
                if (handlerResult.complete) {
                    TaskQueueManager.getInstance().finishCurrentTask();
                    showLoading();
                    TaskQueueManager.getInstance().addTask(new TaskCallback() {
                        @Override
                        public void execute() {
                            new Handler().postDelayed(() -> loadDeviceState(), 300);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_device;
    }

    @Override
    public void initView() {
        // Dark status-bar icons on a white bar. fitsSystemWindows keeps the content below the
        // status bar.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.init();
    }

    /**
     * Only confirm queues the factory reset; cancel does nothing.
     */
    private void showRecoverDialog() {
        getSelf();
        ConfirmDialog2.OnConfirmListener onConfirmListener = new ConfirmDialog2.OnConfirmListener() {
            @Override
            public void confirm() {
                TaskQueueManager.getInstance().addTask(new TaskCallback() {
                    @Override
                    public void execute() {
                        recoverFactorySettings();
                    }
                });
            }

            @Override
            public void cancel() {
            }
        };

        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this, onConfirmListener);
        confirmDialog2.setTitle("是否将手环恢复出厂设置？");
        confirmDialog2.show();
    }

    @OnClick({R.id.iv_time_format, R.id.iv_bright_screen, R.id.tv_recover, R.id.tv_unbind})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Returns at once unless AppTools.isIntervalElapsed(800) allows this click.
        if (!AppTools.isIntervalElapsed(800)) return;

        switch (view.getId()) {
            case R.id.iv_time_format:
                // The icon and flag flip before the write, so the screen shows the new value even
                // if the write later fails. The queued task reads timeFormatEnabled when it runs,
                // not when it is queued.
                if (timeFormatEnabled) {
                    ivTimeFormat.setImageDrawable(ResUtils.getDrawable(R.drawable.setting_close));
                    timeFormatEnabled = false;
                    TaskQueueManager.getInstance().addTask(new TaskCallback() {
                        @Override
                        public void execute() {
                            saveTimeFormat(timeFormatEnabled);
                        }
                    });
                } else {
                    ivTimeFormat.setImageDrawable(ResUtils.getDrawable(R.drawable.setting_open));
                    timeFormatEnabled = true;
                    TaskQueueManager.getInstance().addTask(new TaskCallback() {
                        @Override
                        public void execute() {
                            saveTimeFormat(timeFormatEnabled);
                        }
                    });
                }
                break;
            case R.id.iv_bright_screen:
                // Flips the same way, but saveBrightScreen is called directly and does its own
                // queuing.
                if (brightScreenOn) {
                    ivBrightScreen.setImageDrawable(ResUtils.getDrawable(R.drawable.setting_close));
                    brightScreenOn = false;
                    saveBrightScreen(brightScreenOn);
                } else {
                    ivBrightScreen.setImageDrawable(ResUtils.getDrawable(R.drawable.setting_open));
                    brightScreenOn = true;
                    saveBrightScreen(brightScreenOn);
                }
                break;
            case R.id.tv_recover:
                showRecoverDialog();
                break;
            case R.id.tv_unbind:
                // Names containing that substring disconnect through BleConnectManager using the
                // device read from ParcelUtils; all other names release BleManager. Either way the
                // connection flag is cleared, event code 2 is posted and the screen closes.
                if (DeviceDataManagerBean.getInstance().getDeviceName().contains("GTS5")) {
                    // GTS5的特殊处理
                    if (ParcelUtils.readParcel(AppApplication.instance) != null) {
                        // The parcel is read a second time here, and the result is cast and
                        // null-checked again. If nothing is stored, nothing is disconnected, yet
                        // the screen still marks the band disconnected and finishes.
                        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
                        if (bleDevice != null) {
                            BleConnectManager.getInstance().disconnectAllDevice();
                            BleConnectManager.getInstance().disconnect(bleDevice);
                        }
                    }
                } else {
                    BleManager.getInstance().release();
                }
                ChartConstants.getInstance().setConnected(false);
                EventBus.getDefault().post(new BaseEvent<>(2));
                finish();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Only code 55 is handled: hide loading, finish the current task, then queue a delayed
        // state read.
        if (event.getCode() == 55) {
            stopLoading();
            TaskQueueManager.getInstance().finishCurrentTask();

            TaskQueueManager.getInstance().addTask(new TaskCallback() {
                @Override
                public void execute() {
                    new Handler().postDelayed(() -> loadDeviceState(), 300);
                }
            });
        }
    }
}
