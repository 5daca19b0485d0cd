package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * One device kept by a timed scan; the whole list goes to ScanListener.onScanResults when the scan
 * time is up.
 */
public class ScanResult {

    public final BluetoothDevice device;
    public final int rssi;
    public final ScanType scanType;

    public ScanResult(BluetoothDevice device, int rssi, ScanType scanType) {
        this.device = device;
        this.rssi = rssi;
        this.scanType = scanType;
    }
}
