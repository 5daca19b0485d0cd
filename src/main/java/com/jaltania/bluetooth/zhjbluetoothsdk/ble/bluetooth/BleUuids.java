/*
 * Defines the GATT service and characteristic UUIDs as interface constants, which are implicitly
 * public static final. Each one is a 16-bit ID placed in the Bluetooth base UUID form.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import java.util.UUID;

public interface BleUuids {

    UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");

    UUID WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    UUID NOTIFY_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    UUID SERVICE_EF00 = UUID.fromString("0000ef00-0000-1000-8000-00805f9b34fb");

    UUID CONFIG_SERVICE = UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb");

}
