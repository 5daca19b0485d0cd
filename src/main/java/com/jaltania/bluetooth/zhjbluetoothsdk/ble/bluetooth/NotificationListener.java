package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import java.util.UUID;

/**
 * Every raw notification, before it is parsed.
 */
public interface NotificationListener {

    void onNotification(UUID characteristic, byte[] value);
}
