package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGattCallback;

/**
 * 自定义 GATT 事件回调的抽象基类，具体的方法留给子类按需重写。
 */
public abstract class BleGattCallback extends BluetoothGattCallback {
}
