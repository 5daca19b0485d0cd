package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import java.util.UUID;

/**
 * Result of a characteristic read.
 */
public interface ReadListener {

    void onRead(UUID characteristic, byte[] value);
}
