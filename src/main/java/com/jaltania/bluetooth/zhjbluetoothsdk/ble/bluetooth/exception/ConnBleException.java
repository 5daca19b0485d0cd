package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * A connection attempt ended before the services were discovered.
 */
public class ConnBleException extends Exception {

    public ConnBleException(String message) {
        super(message);
    }
}
