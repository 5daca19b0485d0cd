package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * A scan could not start or was stopped by the system; errorCode is the platform's
 * ScanCallback.SCAN_FAILED_* value, or 0 when there is no LE scanner.
 */
public class ScanBleException extends Exception {

    public final int errorCode;

    public ScanBleException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
