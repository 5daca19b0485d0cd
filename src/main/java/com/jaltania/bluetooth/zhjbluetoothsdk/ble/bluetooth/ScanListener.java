package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanType;

import java.util.List;

/**
 * Scan events, called on the main thread. onScanResults and then onScanStop come when the scan
 * time set with BleManager.setScanTimeout is up; BleManager.stopScan ends a scan silently.
 */
public interface ScanListener {

    void onDeviceFound(BluetoothDevice device, int rssi, ScanType scanType);

    void onScanStop();

    void onScanResults(List<ScanResult> devices);

    void onScanError(ScanBleException scanError);
}
