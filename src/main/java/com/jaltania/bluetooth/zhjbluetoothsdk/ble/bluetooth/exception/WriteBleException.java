package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * A write could not be handed to the watch: no connection, the characteristic is missing, or the
 * GATT write was refused or reported a failure status.
 */
public class WriteBleException extends Exception {

    public WriteBleException(String message) {
        super(message);
    }
}
