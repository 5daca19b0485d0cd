package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BleStatus;

/**
 * Frames the watch sends on its own (see NotifyDispatcher): the fixed event packets of
 * CommandBytes and the status frame.
 */
public interface BleEventListener {

    void onBleEnable();

    void onBleStatusChange(BleStatus status);

    void onHangUpCall();

    void onBleFiveMinutes();

    void onBleBloodPressureReceived();

    void onBleRealStep();

    void onBleSleepUpdate();

    void onBleRealHeartRate();

    void onBleOneTimeTest();

    void onBleRealEcg();

    void onBleRealBloodOxygen();

    void onBleHeartRateBloodOxygen();

    void onBleEcg();

    void onBleTemperature();
}
