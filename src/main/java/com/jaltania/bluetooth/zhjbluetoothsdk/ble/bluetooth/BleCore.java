/*
 * Shared state drives every path. gatt and connected describe the link, the requests queue with
 * busy runs GATT operations one at a time, pendingReady defers the ready report, and writeCallback
 * and sessions route replies. Each GATT callback is posted to the main-thread handler and first
 * checks that its BluetoothGatt is still the current one, so events from a connection that stop()
 * has closed are dropped. A connect runs connectGatt, then discoverServices on connection, then
 * queued descriptor writes through next(), and finally ready() saves the device and reports it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanType;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.PacketDispatcher;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DeviceStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The GATT client behind BleManager. It scans, connects one watch, switches on its notifications,
 * writes command frames one at a time and hands every notification to PacketDispatcher. A parsed
 * reply goes to the newest sendWithCallback session if one is open, otherwise to the callback of
 * the last writeCharacteristic; event frames reach the BleEventListeners through PacketDispatcher.
 * Every listener is called on the main thread.
 *
 * Frames are written to ff02 (BleUuids.NOTIFY_CHARACTERISTIC, as BleManager.writeBytes does) and
 * the watch notifies on ff01 (BleUuids.WRITE_CHARACTERISTIC, the one BleManager.initialize switches
 * off), so the two constant names are the reverse of their use.
 */
@SuppressLint("MissingPermission")
public class BleCore {

    /**
     * Client characteristic configuration descriptor, written to switch notifications.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;
    /**
     * Scan results and GATT callbacks are posted here, so the fields below change on one thread
     * only.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * GATT operations wait here; the next one starts when the previous one has been answered.
     */
    public final LinkedList<Request> requests = new LinkedList<>();
    /**
     * Callbacks registered with sendWithCallback; each stays until send is called with its key.
     */
    public final List<BleCallback> sessions = new ArrayList<>();
    /**
     * Holds the first result per address of the current scan. It is cleared by each startScan and
     * read by the timeout task.
     */
    public final List<ScanResult> scanResults = new ArrayList<>();

    /**
     * null while no connection is open; the callbacks compare their BluetoothGatt with it to drop
     * stale events.
     */
    public BluetoothGatt gatt;
    public BluetoothDevice device;
    /**
     * Set only after STATE_CONNECTED with GATT_SUCCESS; cleared by stop().
     */
    public boolean connected;
    /**
     * True while an operation started by next() waits for its callback; next() starts nothing
     * meanwhile.
     */
    public boolean busy;
    /**
     * Set when the services are found; onServicesDiscovered is reported once the notification
     * requests queued then have run.
     */
    public boolean pendingReady;

    /**
     * Which characteristics queueNotifications switches, and whether on or off. Read at each
     * service discovery and when setNotifyUuids is called.
     */
    public boolean notifyEnabled = true;
    public UUID notifyService = BleUuids.SERVICE;
    public UUID[] notifyCharacteristics = new UUID[]{BleUuids.WRITE_CHARACTERISTIC};

    public ConnectListener connectListener;
    public NotificationListener notificationListener;
    /**
     * Receives replies only while no session is open. It is dropped on a finished reply, on
     * failure, on reset and on disconnect.
     */
    public BleCallback writeCallback;
    public ReadListener readListener;
    public ScanListener scanListener;

    /**
     * Read when a scan starts, so a change applies from the next startScan.
     */
    public int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    public BluetoothLeScanner scanner;
    public ScanCallback scanCallback;
    /**
     * Non-null only while a timed scan waits for its timeout; stopScan cancels it.
     */
    public Runnable scanTimeoutTask;

    public BleCore(Context context) {
        this.context = context;
    }

    /**
     * When connected, the requests are queued and started at once without setting pendingReady, so
     * no second ready report follows. Otherwise the new values take effect at the next service
     * discovery.
     */
    public void setNotifyUuids(boolean enable, UUID service, UUID[] characteristics) {
        this.notifyEnabled = enable;
        this.notifyService = service;
        this.notifyCharacteristics = characteristics;
        if (isConnected()) {
            queueNotifications();
            next();
        }
    }

    public void setOnConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setOnNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public void setOnWriteCharacteristicListener(BleCallback bleCallback) {
        this.writeCallback = bleCallback;
    }

    public void setOnReadCharacteristicListener(ReadListener readListener) {
        this.readListener = readListener;
    }

    public void setOnScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void addEventListener(BleEventListener listener) {
        // Hands the listener to PacketDispatcher, which calls it for event frames; no reference to
        // it is kept here.
        PacketDispatcher.getInstance().setCommandCallback(listener);
    }

    /**
     * Closes the session opened under this key by sendWithCallback.
     */
    public void send(Object message) {
        // Walks backwards so removals do not skip entries, and removes every session whose key
        // equals the message; a null key matches only null. Example: sessions A(k1), B(k2), C(k1)
        // and send(k1) leave only B.
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Object key = sessions.get(i).getData();
            if (key == null ? message == null : key.equals(message)) {
                sessions.remove(i);
            }
        }
    }

    /**
     * Opens a session: the following replies go to this callback until send is called with the
     * key it carries in data.
     */
    public void sendWithCallback(BleCallback bleCallback) {
        // Appended, so the newest session is last and receives replies. An older one resumes once
        // every newer one is closed.
        sessions.add(bleCallback);
    }

    /**
     * Drops the waiting callbacks and any half-parsed reply, so the next command starts clean.
     */
    public void reset() {
        writeCallback = null;
        sessions.clear();
        PacketDispatcher.getInstance().reset();
        // The static parse state is zeroed as well, after the dispatcher's own reset.
        PacketDispatcher.parseState = 0;
    }

    /**
     * True when Bluetooth is switched on, so a scan or a connect can start.
     */
    public boolean isReady() {
        // getDefaultAdapter gives null on a device without Bluetooth.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected() {
        return gatt != null && connected;
    }

    public void connect(boolean autoConnect, BluetoothDevice bluetoothDevice) {
        // Any earlier connection is closed first, so only one BluetoothGatt is open at a time.
        stop();
        this.device = bluetoothDevice;
        if (connectListener != null) {
            connectListener.onDeviceConnecting();
        }
        try {
            // The result arrives in gattCallback; a null return or a SecurityException is reported
            // below as a connect failure.
            gatt = bluetoothDevice.connectGatt(context, autoConnect, gattCallback);
        } catch (SecurityException e) {
            gatt = null;
        }
        if (gatt == null) {
            reportConnectFail("connectGatt failed for " + bluetoothDevice.getAddress());
        }
    }

    /**
     * Disconnects without reporting it: the caller asked for it, so no reconnect is wanted.
     */
    public void stop() {
        BluetoothGatt current = gatt;
        // gatt is nulled before disconnecting, so callbacks still coming from this connection fail
        // the bluetoothGatt != gatt check. Queued requests are dropped, but writeCallback and
        // sessions are kept.
        gatt = null;
        connected = false;
        pendingReady = false;
        busy = false;
        requests.clear();
        if (current != null) {
            try {
                current.disconnect();
                current.close();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Full teardown: scan, connection and reply callbacks. The listeners stay set.
     */
    public void release() {
        stopScan();
        stop();
        sessions.clear();
        writeCallback = null;
    }

    public void write(byte[] bytes, UUID service, UUID characteristic) {
        // A write that cannot be queued fails at once through fail(), which only reaches
        // writeCallback, so the callback must be set before writing.
        if (!isConnected()) {
            fail("not connected");
            return;
        }
        BluetoothGattCharacteristic target = findCharacteristic(service, characteristic);
        if (target == null) {
            fail("characteristic " + characteristic + " not found");
            return;
        }
        // Queued behind any running operation; next() starts it when the link is idle.
        requests.add(Request.write(target, bytes));
        next();
    }

    public void startScan(Context context, List<String> names, List<String> addresses, List<UUID> uuids, int timeout, int retries) {
        // Cancels any running scan and its timeout, so only one scan and one timer exist at a
        // time.
        stopScan();
        scanResults.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No scanner when the adapter is missing or switched off.
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            reportScanError(new ScanBleException(0, "Bluetooth LE scanner unavailable"));
            return;
        }
        // BleManager clears its lists right after this call, so copies are kept.
        final List<String> nameFilter = new ArrayList<>(names);
        final List<String> addressFilter = new ArrayList<>(addresses);
        final List<UUID> uuidFilter = new ArrayList<>(uuids);
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                handler.post(() -> onFound(result, nameFilter, addressFilter, uuidFilter));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                for (android.bluetooth.le.ScanResult result : results) {
                    handler.post(() -> onFound(result, nameFilter, addressFilter, uuidFilter));
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // Stops the scan and reports the error; onScanStop is not called on this path.
                handler.post(() -> {
                    stopScan();
                    reportScanError(new ScanBleException(errorCode, "scan failed: " + errorCode));
                });
            }
        };
        try {
            // No hardware filters are passed, so every advertisement arrives and onFound does all
            // the filtering.
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(scanMode).build(), scanCallback);
        } catch (SecurityException e) {
            scanCallback = null;
            reportScanError(new ScanBleException(0, e.getMessage()));
            return;
        }
        // timeout is in milliseconds. With 0 or less the scan runs until stopScan and
        // onScanResults is never called. Example: timeout 5000 and retries 2 give up to three 5 s
        // scans, ending at the first timeout that has results.
        if (timeout > 0) {
            scanTimeoutTask = () -> {
                scanTimeoutTask = null;
                // Nothing found yet and retries left: scan once more for the same time.
                if (scanResults.isEmpty() && retries > 0) {
                    startScan(context, nameFilter, addressFilter, uuidFilter, timeout, retries - 1);
                    return;
                }
                stopScan();
                if (scanListener != null) {
                    // The listener gets a copy, so later scans do not change the list it holds.
                    scanListener.onScanResults(new ArrayList<>(scanResults));
                    scanListener.onScanStop();
                }
            };
            handler.postDelayed(scanTimeoutTask, timeout);
        }
    }

    public void stopScan() {
        if (scanTimeoutTask != null) {
            handler.removeCallbacks(scanTimeoutTask);
            scanTimeoutTask = null;
        }
        // With no scan running, only the fields are cleared.
        if (scanner != null && scanCallback != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // onFound checks this field, so results already posted before the stop are ignored.
        scanCallback = null;
    }

    public final void onFound(android.bluetooth.le.ScanResult result, List<String> names, List<String> addresses, List<UUID> uuids) {
        if (scanCallback == null) {
            return;
        }
        BluetoothDevice found = result.getDevice();
        ScanRecord record = result.getScanRecord();
        List<ParcelUuid> serviceUuids = record == null ? null : record.getServiceUuids();
        // The name must be in the list; a device with no name passes only if the list contains
        // null.
        if (!names.isEmpty() && !names.contains(found.getName())) {
            return;
        }
        if (!addresses.isEmpty() && !addresses.contains(found.getAddress())) {
            return;
        }
        // One advertised service UUID in the list is enough.
        if (!uuids.isEmpty()) {
            boolean match = false;
            if (serviceUuids != null) {
                for (ParcelUuid parcelUuid : serviceUuids) {
                    match |= uuids.contains(parcelUuid.getUuid());
                }
            }
            if (!match) {
                return;
            }
        }
        // Carries the raw advertisement bytes and the first advertised service UUID, or null when
        // there is none.
        ScanType scanType = new ScanType(record == null ? null : record.getBytes(),
                serviceUuids == null || serviceUuids.isEmpty() ? null : serviceUuids.get(0).toString());
        boolean known = false;
        for (ScanResult scanResult : scanResults) {
            known |= scanResult.device.getAddress().equals(found.getAddress());
        }
        // scanResults keeps the first result per address with its RSSI, while the listener below
        // hears about every matching advertisement, repeats included.
        if (!known) {
            scanResults.add(new ScanResult(found, result.getRssi(), scanType));
        }
        if (scanListener != null) {
            scanListener.onDeviceFound(found, result.getRssi(), scanType);
        }
    }

    /**
     * null before service discovery, or when the service or characteristic is absent.
     */
    public final BluetoothGattCharacteristic findCharacteristic(UUID service, UUID characteristic) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService gattService = gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    public final void queueNotifications() {
        // Characteristics that are not found are skipped without a report; requests go behind
        // whatever is already queued.
        for (UUID uuid : notifyCharacteristics) {
            BluetoothGattCharacteristic characteristic = findCharacteristic(notifyService, uuid);
            if (characteristic != null) {
                requests.add(Request.enableNotifications(notifyEnabled, characteristic));
            }
        }
    }

    /**
     * Starts the next GATT operation unless one is still waiting for its answer.
     */
    public final void next() {
        // A request that fails to start clears busy, and the loop goes on with the next one.
        // Example: queue [notify, write]. notify starts; onDescriptorWrite clears busy and next()
        // starts write; after onCharacteristicWrite the queue is empty, so ready() runs if
        // pendingReady is set.
        while (!busy && gatt != null) {
            Request request = requests.poll();
            if (request == null) {
                // Writes queued during the notification phase therefore delay the ready report
                // until they finish.
                if (pendingReady) {
                    pendingReady = false;
                    ready();
                }
                return;
            }
            busy = true;
            boolean started;
            try {
                started = execute(request);
            } catch (SecurityException e) {
                started = false;
            }
            if (!started) {
                busy = false;
                // Only writes report a refusal; a notification request that is refused is dropped,
                // and ready() still follows.
                if (request.type == Request.Type.WRITE) {
                    fail("write refused");
                }
            }
        }
    }

    /**
     * Returns whether Android accepted the operation; its outcome comes later in the matching
     * gattCallback method, which clears busy.
     */
    public final boolean execute(Request request) {
        BluetoothGattCharacteristic characteristic = request.getCharacteristic();
        switch (request.type) {
            case WRITE:
                // The value is set just before the write, since only one operation runs at a time.
                characteristic.setValue(request.getValue());
                return gatt.writeCharacteristic(characteristic);
            case READ:
                return gatt.readCharacteristic(characteristic);
            default:
                // The local switch decides whether notifications are delivered here; the
                // descriptor write below tells the watch. A missing CCCD makes the request count
                // as not started.
                if (!gatt.setCharacteristicNotification(characteristic, request.isEnabled())) {
                    return false;
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
                if (descriptor == null) {
                    return false;
                }
                descriptor.setValue(request.isEnabled() ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
        }
    }

    public final void ready() {
        BLEDevice bleDevice = new BLEDevice();
        // The name read can throw SecurityException without the Bluetooth permission; the address
        // is stored regardless.
        bleDevice.mDeviceAddress = device.getAddress();
        try {
            bleDevice.mDeviceName = device.getName();
        } catch (SecurityException e) {
            bleDevice.mDeviceName = null;
        }
        // The bound device, which BleManager.scanAndConnect looks for after a disconnect.
        DeviceStorage.saveDevice(context, bleDevice);
        if (connectListener != null) {
            connectListener.onServicesDiscovered(gatt);
        }
    }

    /**
     * A write failure goes to the waiting command callback once; the callback is then dropped.
     */
    public final void fail(String message) {
        // The callback is cleared before it is called, so one that sends the next command from
        // onFailure keeps its new writeCallback. Sessions never receive failures.
        BleCallback callback = writeCallback;
        writeCallback = null;
        if (callback != null) {
            callback.onFailure(new WriteBleException(message));
        }
    }

    public final void reportConnectFail(String message) {
        // stop() first, so later callbacks of the failed connection are ignored.
        stop();
        if (connectListener != null) {
            connectListener.onDeviceConnectFail(new ConnBleException(message));
        }
    }

    public final void reportScanError(ScanBleException exception) {
        if (scanListener != null) {
            scanListener.onScanError(exception);
        }
    }

    public final void onNotify(UUID characteristic, byte[] value) {
        if (notificationListener != null) {
            // The raw listener sees every notification, including empty ones, before parsing.
            notificationListener.onNotification(characteristic, value);
        }
        if (value == null || value.length == 0) {
            return;
        }
        // null for event frames (already passed to the BleEventListeners) and repeated frames.
        HandlerResult result = PacketDispatcher.getInstance().parsePacket(value);
        if (result == null) {
            return;
        }
        if (!sessions.isEmpty()) {
            // A session is not closed by a finished reply; only send with its key removes it.
            sessions.get(sessions.size() - 1).onSuccess(result);
            return;
        }
        // An unfinished or multi-part reply leaves writeCallback set, so the later frames reach it
        // too.
        BleCallback callback = writeCallback;
        if (callback == null) {
            return;
        }
        // A finished answer ends the command, so a later frame cannot run its callback twice. It is
        // dropped before the call, as the callback may already register the next command.
        if (result.complete && !result.hasNext) {
            writeCallback = null;
        }
        callback.onSuccess(result);
    }

    /**
     * These methods run on a Bluetooth thread; each posts its work to the handler before touching
     * any state.
     */
    public final BleGattCallback gattCallback = new BleGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            handler.post(() -> {
                if (bluetoothGatt != gatt) {
                    // A closed connection; stop() already ended it.
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    if (connectListener != null) {
                        connectListener.onDeviceConnected();
                    }
                    // When discovery cannot start, the listener gets onDeviceConnected followed by
                    // onDeviceConnectFail.
                    if (!bluetoothGatt.discoverServices()) {
                        reportConnectFail("discoverServices failed");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    // Read before stop() clears it. This separates a lost link, reported as
                    // disconnected, from an attempt that never connected, reported as a connect
                    // failure. Reply callbacks are dropped because no answer can arrive any more.
                    boolean wasConnected = connected;
                    stop();
                    writeCallback = null;
                    sessions.clear();
                    if (connectListener == null) {
                        return;
                    }
                    if (wasConnected) {
                        connectListener.onDeviceDisconnected();
                    } else {
                        connectListener.onDeviceConnectFail(new ConnBleException("connection failed, status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            handler.post(() -> {
                if (bluetoothGatt != gatt) {
                    return;
                }
                // Presence is checked on BleUuids.SERVICE even when notifyService has been
                // changed.
                if (status != BluetoothGatt.GATT_SUCCESS || bluetoothGatt.getService(BleUuids.SERVICE) == null) {
                    reportConnectFail("service " + BleUuids.SERVICE + " not found");
                    return;
                }
                queueNotifications();
                // Set after queueing, so next() reports ready once the queue drains; with no
                // notify characteristic found, that happens at once.
                pendingReady = true;
                next();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (bluetoothGatt != gatt) {
                    return;
                }
                // busy is cleared whatever the status, and the failure reaches writeCallback
                // before the next queued write starts.
                busy = false;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail("write status " + status);
                }
                next();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (bluetoothGatt != gatt) {
                    return;
                }
                // The descriptor write status is not checked; the queue moves on regardless.
                busy = false;
                next();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            // The value is taken here, while it still belongs to this read, before the work is
            // posted.
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                if (bluetoothGatt != gatt) {
                    return;
                }
                busy = false;
                if (readListener != null && status == BluetoothGatt.GATT_SUCCESS) {
                    readListener.onRead(characteristic.getUuid(), value);
                }
                next();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Copied before posting, so the posted task holds its own bytes whatever later updates
            // the characteristic receives.
            byte[] copy = value == null ? null : Arrays.copyOf(value, value.length);
            handler.post(() -> onNotify(characteristic.getUuid(), copy));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // This overload receives the value directly; it is copied and forwarded in the same
            // way as in the overload above.
            byte[] copy = value == null ? null : Arrays.copyOf(value, value.length);
            handler.post(() -> onNotify(characteristic.getUuid(), copy));
        }
    };
}
