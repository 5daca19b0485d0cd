package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;

/**
 * Connection events, called on the main thread. onServicesDiscovered comes last, once the
 * notifications are switched on and commands can be written.
 */
public interface ConnectListener {

    void onDeviceConnecting();

    void onDeviceConnected();

    void onServicesDiscovered(BluetoothGatt gatt);

    void onDeviceConnectFail(ConnBleException exception);

    void onDeviceDisconnected();
}
