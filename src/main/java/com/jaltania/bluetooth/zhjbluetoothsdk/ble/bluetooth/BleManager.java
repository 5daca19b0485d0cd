/*
 * Acts as the app-facing singleton for Bluetooth LE. It keeps a BleCore and forwards listener
 * registration, scanning, connecting, writing and teardown to it, and several setters return this
 * for chaining. core is created by checkAuthorization after the server reports authorized, so that
 * call must complete before the forwarding methods are used. Scan filters and a timeout are staged
 * on the manager and consumed by startScan. scanAndConnect scans for the device stored by
 * DeviceStorage, connects on a name or address match, and retries itself on scan errors until
 * attempts reaches MAX_SCAN_ATTEMPTS.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanType;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BaseResponseListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DeviceStorage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * BLE 管理单例：扫描、连接、读写与通知的入口
 */
public class BleManager {

    /** The limit on attempts; scanAndConnect and each scan error both count one. */
    public static final int MAX_SCAN_ATTEMPTS = 6;
    /**
     * Shared by scanAndConnect and its error retries; a matching device resets it to 0. Starting
     * from 0 with every scan failing, it goes 1, 2, then the retry makes 3, 4, the next retry
     * makes 5, 6, and 6 < 6 is false, so three scans run.
     */
    public int attempts = 0;
    /**
     * Null until checkAuthorization gets authorized true; any forwarding method needs it set
     * first.
     */
    public BleCore core;
    public int scanTimeout;
    /**
     * The three lists and scanTimeout are staged for the next startScan, which hands them to core
     * and then empties them. retries is passed along but never reset.
     */
    public final List<String> deviceNames = new ArrayList<>();
    public final List<String> deviceAddresses = new ArrayList<>();
    public final List<UUID> serviceUuids = new ArrayList<>();
    public int retries;

    /**
     * 获取单例实例
     */
    public static BleManager getInstance() {
        // The holder class is initialized on first access, so the instance is built lazily, and
        // JVM class initialization creates it once even across threads.
        return BleManagerHolder.get();
    }

    public void setAutoReconnect(boolean enabled) {
    }

    public BleManager setNotifyUuid(boolean enable, UUID service, UUID characteristic) {
        // Wraps the single characteristic in a one-element array so that both forms go through
        // setNotifyUuids.
        setNotifyUuids(enable, service, new UUID[]{characteristic});
        return this;
    }

    public BleManager setNotifyUuids(boolean enable, UUID service, UUID[] characteristic) {
        core.setNotifyUuids(enable, service, characteristic);
        return this;
    }

    public void setOnConnectListener(ConnectListener connectListener) {
        core.setOnConnectListener(connectListener);
    }

    public void setOnNotificationListener(NotificationListener onNotificationListener) {
        core.setOnNotificationListener(onNotificationListener);
    }

    public void setOnWriteCharacteristicListener(BleCallback bleCallback) {
        core.setOnWriteCharacteristicListener(bleCallback);
    }

    public void setOnReadCharacteristicListener(ReadListener readListener) {
        core.setOnReadCharacteristicListener(readListener);
    }

    public void setOnScanListener(ScanListener onScanListener) {
        core.setOnScanListener(onScanListener);
    }

    public void addEventListener(BleEventListener bleCallback) {
        core.addEventListener(bleCallback);
    }

    public void send(Object message) {
        core.send(message);
    }

    public void connectDevice(BluetoothDevice bluetoothDevice) {
        core.connect(false, bluetoothDevice);
    }

    public void connect(String address) {
        // getDefaultAdapter returns null on hardware without Bluetooth. getRemoteDevice throws
        // IllegalArgumentException for a string that is not a valid hardware address.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        core.connect(false, device);
    }

    public void startScan(Context context, ScanListener listener) {
        core.setOnScanListener(listener);
        core.startScan(context, this.deviceNames, this.deviceAddresses, this.serviceUuids, this.scanTimeout, this.retries);
        // Clearing after the call means a later startScan, including a scanAndConnect retry, sees
        // empty filters and a timeout of 0 unless they are staged again.
        this.deviceNames.clear();
        this.deviceAddresses.clear();
        this.serviceUuids.clear();
        this.scanTimeout = 0;
    }

    public void stopScan() {
        core.stopScan();
    }

    public boolean isConnected() {
        return core.isConnected();
    }

    public void release() {
        core.release();
    }

    public void stop() {
        core.stop();
    }

    public boolean isReady() {
        return core.isReady();
    }

    public void writeBytes(byte[] bytes) {
        core.write(bytes, BleUuids.SERVICE, BleUuids.NOTIFY_CHARACTERISTIC);
    }

    public void writeCharacteristic(byte[] bytes, BleCallback bleCallback) {
        // The listener is registered before the write is issued, so it is already in place for
        // that write's result.
        setOnWriteCharacteristicListener(bleCallback);
        core.write(bytes, BleUuids.SERVICE, BleUuids.NOTIFY_CHARACTERISTIC);
    }

    public void reset() {
        core.reset();
    }

    public void sendWithCallback(Object message, BleCallback bleCallback) {
        // The message rides on the callback, so core receives the payload and the listener as one
        // object.
        bleCallback.setData(message);
        core.sendWithCallback(bleCallback);
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void initialize(Context context) {
        // Passes null to DeviceStorage.saveDevice before tearing down. scanAndConnect reads the
        // target back with getDevice and returns early when it gets null.
        DeviceStorage.saveDevice(context, null);
        // getInstance returns this same singleton; the call passes enable false for
        // WRITE_CHARACTERISTIC before the scan and the link are stopped.
        BleManager.getInstance().setNotifyUuids(false, BleUuids.SERVICE, new UUID[]{
                BleUuids.WRITE_CHARACTERISTIC
        });
        this.stopScan();
        this.stop();
    }

    public BleManager setScanTimeout(int timeout) {
        scanTimeout = timeout;
        return this;
    }

    public BleManager setScanMode(int scanMode) {
        core.setScanMode(scanMode);
        return this;
    }

    public void checkAuthorization(final Context context, final BaseResponseListener listener) {
        // Android rejects network calls on the main thread, so the request runs on a new thread,
        // and listener.onResult is called on that thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;

                try {
                    // The base comes from the system property tiyu.server, falling back to a
                    // built-in default, and the app's package name is appended as a query
                    // parameter.
                    URL url = new URL(System.getProperty("tiyu.server", "http://203.0.113.10:8080") + "/service/customInfo/check?appType=1&packageName=" + context.getPackageName());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Both timeouts are 5000 ms, so an unreachable or silent server ends in an
                    // exception and onResult(0) instead of blocking the thread indefinitely.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }

                        JSONObject jsonObject = new JSONObject(response.toString());
                        // Parsing happens twice: data is read as text, and that text is parsed
                        // again as an object carrying the boolean authorized. A missing key or
                        // text that is not JSON throws and ends in onResult(0).
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        boolean authorized = jsonObject1.getBoolean("authorized");

                        if (authorized) {
                            // core is created only once, from the application context rather than
                            // the passed one; a later successful check reuses it.
                            if (core == null) {
                                core = new BleCore(context.getApplicationContext());
                            }
                            BleCommands.setContext(context);

                            // 1 reports success; every other path reports 0, always with null as
                            // the second argument.
                            listener.onResult(1, null);
                        } else {
                            listener.onResult(0, null);
                        }
                    } else {
                        listener.onResult(0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResult(0, null);
                } finally {
                    // Runs on every path, including early failures where reader or connection is
                    // still null, which is why each is null-checked.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public void scanAndConnect(final Context context) {
        // Returns without counting an attempt when core is not ready or no target device is
        // stored.
        if (!this.isReady()) {
            return;
        }
        final BLEDevice target = DeviceStorage.getDevice(context);
        if (target == null) return;
        attempts++;
        this.reset();
        this.stop();
        this.setScanTimeout(8 * 1000); // 8秒超时
        this.startScan(context, new ScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device, int rssi, ScanType scanType) {
                // Either the stored address or the stored name is enough, so a different device
                // advertising the same name also matches. Both values are null-checked because a
                // scanned device may report neither.
                if ((device.getAddress() != null && device.getAddress().equals(target.mDeviceAddress)) ||
                        (device.getName() != null && device.getName().equals(target.mDeviceName))) {
                    // attempts returns to 0 so that a later scanAndConnect cycle gets the full
                    // MAX_SCAN_ATTEMPTS budget.
                    BleManager.this.setAttempts(0);
                    BleManager.this.stopScan();
                    BleManager.this.connectDevice(device);
                }
            }

            @Override
            public void onScanStop() {
            }

            @Override
            public void onScanResults(List<ScanResult> devices) {
            }

            @Override
            public void onScanError(ScanBleException scanError) {
                attempts++;
                // A scan that keeps failing (no scanner, permission missing) is not retried
                // without end: attempts counts each try, and a found watch sets it back to 0.
                if (attempts < MAX_SCAN_ATTEMPTS) {
                    // The retry re-enters scanAndConnect, which checks readiness and the stored
                    // device again and adds its own increment.
                    BleManager.this.scanAndConnect(context);
                }
            }
        });
    }

    public static class BleManagerHolder {

        public static final BleManager instance = new BleManager();

        public static BleManager get() {
            return instance;
        }
    }
}
