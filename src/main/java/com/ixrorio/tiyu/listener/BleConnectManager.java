/*
 * Keeps one FastBle connection callback that updates connection flags in two shared singletons and
 * posts integer-coded BaseEvent messages on the default EventBus. It reacts when a connection
 * starts, fails, succeeds or drops. After a failure or drop that was not an active disconnect, it
 * posts a further event five seconds later. Callers use getInstance, then connect or one of the
 * disconnect methods, which hand the work to BleManager.
 */
package com.ixrorio.tiyu.listener;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.ChartConstants;
import com.ixrorio.tiyu.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;

import java.util.Date;

public class BleConnectManager {

    private static BleConnectManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * connection shares one bleCallback.
     */
    public static BleConnectManager getInstance() {
        if (instance == null) {
            instance = new BleConnectManager();
        }
        return instance;
    }

    /**
     * 蓝牙状态回调监听
     */
    private BleGattCallback bleCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
            LogUtils.logInfo("StarmaxBleListener", "onDeviceConnecting... " + new Date().toString());
            ChartConstants.getInstance().setBleConnected(false);
            DeviceDataManagerBean.getInstance().setBleConnectServiceSuccess(false);
            EventBus.getDefault().post(new BaseEvent<String>(99));
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            ChartConstants.getInstance().setBleConnected(false);
            // Clears the loading flag and sets the refresh progress to 100, ending any in-progress
            // data load state, the same way onDisConnected does.
            DeviceDataManagerBean.getInstance().setDeviceDataLoading(false);
            DeviceDataManagerBean.getInstance().setRefreshProgressCount(100);
            DeviceDataManagerBean.getInstance().setBleConnectServiceSuccess(false);

            EventBus.getDefault().post(new BaseEvent<String>(102));

            //如果不是主动断连
            if (!DeviceDataManagerBean.getInstance().isActiveDisConnected()) {
                // new Handler() binds to the Looper of the thread running this callback. The log
                // line runs inside the delayed task, 5000 ms after the failure, using the captured
                // exception.
                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(new BaseEvent<String>(105));

                    LogUtils.logInfo("StarmaxBleListener", "onDeviceConnectFail... " + new Date().toString() + " / BleException : " + exception.getCode() + " / " + exception.getDescription() + " ==> POST_CONNECT_BLE_TIMER_SERVICE");
                }, 5000);
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            LogUtils.logInfo("StarmaxBleListener", "onConnectSuccess...BaseEvent.POST_BLE_GTS5_CONNECT_SUCCESS...");
            ChartConstants.getInstance().setBleConnected(true);
            DeviceDataManagerBean.getInstance().setBleConnectServiceSuccess(true);
            EventBus.getDefault().post(new BaseEvent<BleDevice>(100, bleDevice));
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            LogUtils.logInfo("StarmaxBleListener", "onDeviceDisconnected... / isActiveDisConnected = " + isActiveDisConnected + " / status = " + status);
            ChartConstants.getInstance().setBleConnected(false);
            DeviceDataManagerBean.getInstance().setDeviceDataLoading(false);
            DeviceDataManagerBean.getInstance().setRefreshProgressCount(100);
            DeviceDataManagerBean.getInstance().setBleConnectServiceSuccess(false);
            EventBus.getDefault().post(new BaseEvent<String>(101));

            // Saved so that a later onConnectFail can decide whether to schedule its own delayed
            // event.
            DeviceDataManagerBean.getInstance().setActiveDisConnected(isActiveDisConnected);
            // Each drop not reported as active schedules its own event 105. No reference to the
            // task is kept, so earlier scheduled posts are never cancelled.
            if (!isActiveDisConnected) {
                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(new BaseEvent<String>(105));
                }, 5000);
            }
        }
    };

    public void connect(String macAddress, String deviceName) {
        // A null or empty address returns before BleManager is called, so none of the callback
        // methods run.
        if (TextUtils.isEmpty(macAddress))
            return;
        BleManager.getInstance().connect(macAddress, bleCallback);
    }

    /**
     * The user's own disconnect (unbind): FastBle reports it as active, so no reconnect follows.
     */
    public void disconnectAllDevice() {
        BleManager.getInstance().disconnectAllDevice();
    }

    public void disconnect(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }
}
