/*
 * Describes one GATT operation: a type, the target characteristic, and, depending on the type,
 * either a write payload or an enabled flag. The static factories build read, write and
 * notification requests. Anything not set by the chosen constructor keeps its default, so a read
 * request has a null value and enabled set to false.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 蓝牙特征请求的封装类，用于描述单个 BLE 操作（读、写、通知开关）。
 * 通过静态工厂方法创建。
 */
public class Request {

    /**
     * ENABLE_INDICATIONS has no factory method, so a request of that type can only be built
     * through a constructor.
     */
    public enum Type {
        WRITE,
        READ,
        ENABLE_NOTIFICATIONS,
        ENABLE_INDICATIONS
    }

    public final Type type;
    public final BluetoothGattCharacteristic characteristic;
    /**
     * value and enabled are not final and can change after construction; type and characteristic
     * are fixed.
     */
    public byte[] value;
    public boolean enabled;

    /**
     * Leaves value null and enabled false; the read factory uses this form.
     */
    public Request(Type type, BluetoothGattCharacteristic characteristic) {
        this.type = type;
        this.characteristic = characteristic;
    }

    /**
     * 创建一个读操作请求
     */
    public static Request read(BluetoothGattCharacteristic characteristic) {
        return new Request(Type.READ, characteristic);
    }

    /**
     * 创建一个写操作请求，并携带写入的数据
     */
    public static Request write(BluetoothGattCharacteristic characteristic, byte[] value) {
        // The array reference is stored as given, so later changes to the caller's array show
        // through getValue.
        return new Request(Type.WRITE, characteristic, value);
    }

    /**
     * 创建一个开启/关闭通知的请求
     */
    public static Request enableNotifications(boolean enabled, BluetoothGattCharacteristic characteristic) {
        return new Request(Type.ENABLE_NOTIFICATIONS, characteristic, enabled);
    }

    public Request(Type type, BluetoothGattCharacteristic characteristic, byte[] value) {
        this.type = type;
        this.characteristic = characteristic;
        this.value = value;
    }

    public Request(Type type, BluetoothGattCharacteristic characteristic, boolean enabled) {
        this.type = type;
        this.characteristic = characteristic;
        this.enabled = enabled;
    }

    /** 获取写操作的数据 */
    public byte[] getValue() {
        return value;
    }

    /** 获取操作目标特征 */
    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    /** 是否为开启操作 */
    public boolean isEnabled() {
        return enabled;
    }
}
