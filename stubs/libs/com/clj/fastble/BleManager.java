// Stand-in for FastBle 2.4.0 (com.clj.fastble; not served by any registry reachable here): only the members this app calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Scan, connect, notify, write (split into packets), MTU and disconnect over android.bluetooth.
 * Every callback to the app is delivered on the main thread; GATT operations of one device run one at a time,
 * each bounded by the operate timeout.
 */
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_WRITE_DATA_SPLIT_COUNT = 20;

    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private Handler handler;
    private BleScanRuleConfig bleScanRuleConfig = new BleScanRuleConfig.Builder().build();
    private boolean logEnabled;
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private int splitWriteNum = DEFAULT_WRITE_DATA_SPLIT_COUNT;

    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private Scan scan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (app == null) {
            return;
        }
        context = app;
        BluetoothManager bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    public BleManager enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = Math.max(0, Math.min(count, 10));
        this.reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time <= 0 ? 100 : time;
        return this;
    }

    public BleManager setOperateTimeout(int count) {
        this.operateTimeout = count;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            this.splitWriteNum = num;
        }
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.bleScanRuleConfig = config != null ? config : new BleScanRuleConfig.Builder().build();
    }

    // ------------------------------------------------------------------------------------------ scan

    public void scan(BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            log("scan: Bluetooth not enable!");
            callback.onScanStarted(false);
            return;
        }
        if (scan != null) {
            log("scan: a scan is already running");
            callback.onScanStarted(false);
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        Scan s = new Scan(callback, bleScanRuleConfig, scanner);
        try {
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // This stub scans through BluetoothLeScanner at low latency with no scan filters. The
            // library's scan calls BluetoothAdapter.startLeScan with the rule's service UUIDs, so
            // devices are not filtered by service here.
            scanner.startScan(null, settings, s);
        } catch (RuntimeException e) {
            log("scan: " + e);
            callback.onScanStarted(false);
            return;
        }
        scan = s;
        callback.onScanStarted(true);
        long timeOut = bleScanRuleConfig.getScanTimeOut();
        if (timeOut > 0) {
            handler().postDelayed(s.timeout, timeOut);
        }
    }

    public void cancelScan() {
        if (scan != null) {
            scan.finish();
        }
    }

    private final class Scan extends ScanCallback {
        final BleScanCallback callback;
        final BleScanRuleConfig rule;
        final BluetoothLeScanner scanner;
        final Map<String, BleDevice> found = new LinkedHashMap<>();
        final Runnable timeout = this::finish;

        Scan(BleScanCallback callback, BleScanRuleConfig rule, BluetoothLeScanner scanner) {
            this.callback = callback;
            this.rule = rule;
            this.scanner = scanner;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            postMain(() -> handle(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<ScanResult> copy = new ArrayList<>(results);
            postMain(() -> {
                for (ScanResult r : copy) {
                    handle(r);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            postMain(this::finish);
        }

        void handle(ScanResult result) {
            if (scan != this || result == null || result.getDevice() == null) {
                return;
            }
            ScanRecord record = result.getScanRecord();
            BleDevice device = new BleDevice(result.getDevice(), record != null ? record.getDeviceName() : null,
                    result.getRssi(), record != null ? record.getBytes() : null, result.getTimestampNanos());
            String mac = device.getMac();
            if (mac == null || found.containsKey(mac) || !matches(device.getName())) {
                return;
            }
            found.put(mac, device);
            callback.onScanning(device);
        }

        /**
         * This stub applies only the rule's device names, matched by contains when fuzzy and by
         * equals otherwise. The library's scan also drops devices whose MAC differs from the
         * rule's MAC.
         */
        boolean matches(String name) {
            String[] names = rule.getDeviceNames();
            if (names == null || names.length == 0) {
                return true;
            }
            if (name == null) {
                return false;
            }
            for (String n : names) {
                if (n != null && (rule.isFuzzy() ? name.contains(n) : name.equals(n))) {
                    return true;
                }
            }
            return false;
        }

        void finish() {
            if (scan != this) {
                return;
            }
            scan = null;
            handler().removeCallbacks(timeout);
            try {
                scanner.stopScan(this);
            } catch (RuntimeException e) {
                log("stopScan: " + e);
            }
            callback.onScanFinished(new ArrayList<>(found.values()));
        }
    }

    // ------------------------------------------------------------------------------------ connection

    public BluetoothGatt connect(String mac, BleGattCallback bleGattCallback) {
        if (bleGattCallback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            // This stub passes a null device to onConnectFail. The library first builds a
            // BleDevice from the MAC and passes that instead.
            bleGattCallback.onConnectFail(null, other("BlueTooth not enable!"));
            return null;
        }
        // This stub upper-cases and checks the address, and reports a bad one through
        // onConnectFail. The library passes the MAC straight to BluetoothAdapter.getRemoteDevice,
        // which throws IllegalArgumentException for an invalid address.
        String address = mac == null ? null : mac.toUpperCase(Locale.ROOT);
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            bleGattCallback.onConnectFail(null, other("Not Found Device Exception Occurred!"));
            return null;
        }
        BleDevice bleDevice = new BleDevice(adapter.getRemoteDevice(address));
        Connection connection = new Connection(bleDevice, bleGattCallback);
        connection.start();
        return connection.gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        runOnMain(() -> {
            Connection c = connection(bleDevice);
            if (c != null) {
                c.disconnect();
            }
        });
    }

    public void disconnectAllDevice() {
        runOnMain(() -> {
            for (Connection c : new ArrayList<>(connections.values())) {
                c.disconnect();
            }
        });
    }

    private Connection connection(BleDevice bleDevice) {
        if (bleDevice == null || bleDevice.getMac() == null) {
            return null;
        }
        return connections.get(bleDevice.getMac());
    }

    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connecting;
        boolean connected;
        boolean activeDisconnect;
        int retriesLeft;
        final Runnable connectTimeout = this::onConnectTimeout;
        final Map<String, BleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();
        final ArrayDeque<Op> queue = new ArrayDeque<>();
        Op current;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
            this.retriesLeft = reConnectCount;
        }

        void start() {
            callback.onStartConnect();
            open();
        }

        void open() {
            connecting = true;
            BluetoothGatt g;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    g = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
                } else {
                    g = device.getDevice().connectGatt(context, false, this);
                }
            } catch (RuntimeException e) {
                log("connectGatt: " + e);
                g = null;
            }
            if (g == null) {
                connecting = false;
                callback.onConnectFail(device, other("GATT connect exception occurred!"));
                return;
            }
            gatt = g;
            handler().postDelayed(connectTimeout, connectOverTime);
        }

        void onConnectTimeout() {
            if (!connecting) {
                return;
            }
            log("connect timeout: " + device.getMac());
            closeGatt();
            retryOrFail(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
        }

        void retryOrFail(BleException e) {
            handler().removeCallbacks(connectTimeout);
            if (retriesLeft > 0) {
                retriesLeft--;
                handler().postDelayed(this::open, reConnectInterval);
            } else {
                connecting = false;
                callback.onConnectFail(device, e);
            }
        }

        void closeGatt() {
            BluetoothGatt g = gatt;
            gatt = null;
            if (g != null) {
                try {
                    g.disconnect();
                    g.close();
                } catch (RuntimeException e) {
                    log("close: " + e);
                }
            }
        }

        void disconnect() {
            activeDisconnect = true;
            BluetoothGatt g = gatt;
            if (g == null) {
                return;
            }
            try {
                g.disconnect();
            } catch (RuntimeException e) {
                log("disconnect: " + e);
            }
            // A link that reports nothing back is taken down here, so the app still hears of it.
            handler().postDelayed(() -> {
                if (connected && gatt == g) {
                    onLinkLost(g, BluetoothGatt.GATT_SUCCESS);
                }
            }, operateTimeout);
        }

        void onLinkLost(BluetoothGatt g, int status) {
            connected = false;
            connections.remove(device.getMac());
            closeGatt();
            failAll(other("This device not connect!"));
            notifyCallbacks.clear();
            callback.onDisConnected(activeDisconnect, device, g, status);
        }

        // ---- GATT callbacks (any thread) are posted to the main thread

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            postMain(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (connecting && !g.discoverServices()) {
                        closeGatt();
                        retryOrFail(other("GATT discover services exception occurred!"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        onLinkLost(g, status);
                    } else if (connecting) {
                        closeGatt();
                        retryOrFail(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            postMain(() -> {
                if (g != gatt || !connecting) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    handler().removeCallbacks(connectTimeout);
                    connecting = false;
                    connected = true;
                    Connection old = connections.put(device.getMac(), this);
                    if (old != null && old != this) {
                        old.closeGatt();
                    }
                    callback.onConnectSuccess(device, g, status);
                } else {
                    closeGatt();
                    retryOrFail(other("GATT discover services exception occurred!"));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            postMain(() -> {
                if (g == gatt && current instanceof WriteOp && ((WriteOp) current).characteristic.getUuid().equals(characteristic.getUuid())) {
                    complete(status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            postMain(() -> {
                if (g == gatt && current instanceof DescriptorOp && ((DescriptorOp) current).descriptor.getUuid().equals(descriptor.getUuid())) {
                    complete(status);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            postMain(() -> {
                if (g == gatt && current instanceof MtuOp) {
                    ((MtuOp) current).granted = mtu;
                    complete(status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The platform calls this form only (its default would forward to the older one below).
            deliver(g, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            deliver(g, characteristic, characteristic.getValue());
        }

        void deliver(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value == null ? new byte[0] : value.clone();
            postMain(() -> {
                if (g != gatt) {
                    return;
                }
                BleNotifyCallback cb = notifyCallbacks.get(key(characteristic.getUuid()));
                if (cb != null) {
                    cb.onCharacteristicChanged(data);
                }
            });
        }

        // ---- one GATT operation at a time

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGatt g = gatt;
            if (g == null || uuidService == null || uuidCharacteristic == null) {
                return null;
            }
            try {
                BluetoothGattService service = g.getService(UUID.fromString(uuidService));
                return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        void enqueue(Op op) {
            queue.add(op);
            next();
        }

        void next() {
            while (current == null && !queue.isEmpty()) {
                Op op = queue.poll();
                BluetoothGatt g = gatt;
                boolean started;
                try {
                    started = g != null && op.begin(g);
                } catch (RuntimeException e) {
                    log("gatt operation: " + e);
                    started = false;
                }
                if (!started) {
                    op.fail(other(g == null ? "This device not connect!" : op.name() + " fail"));
                    continue;
                }
                current = op;
                if (op.done) {
                    complete(BluetoothGatt.GATT_SUCCESS);
                    return;
                }
                handler().postDelayed(op.timeout, operateTimeout);
            }
        }

        void complete(int status) {
            Op op = current;
            if (op == null) {
                return;
            }
            current = null;
            handler().removeCallbacks(op.timeout);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                op.succeed();
            } else {
                op.fail(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + status));
            }
            next();
        }

        void timeOut(Op op) {
            if (current != op) {
                return;
            }
            current = null;
            op.fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            next();
        }

        void failAll(BleException e) {
            List<Op> pending = new ArrayList<>();
            if (current != null) {
                handler().removeCallbacks(current.timeout);
                pending.add(current);
                current = null;
            }
            pending.addAll(queue);
            queue.clear();
            for (Op op : pending) {
                op.fail(e);
            }
        }

        abstract class Op {
            final Runnable timeout = () -> timeOut(this);
            /** Set by begin when the operation needs no answer from the device. */
            boolean done;

            abstract String name();

            abstract boolean begin(BluetoothGatt g);

            abstract void succeed();

            abstract void fail(BleException e);
        }

        /** One packet of a write; the next packet is queued only after this one is written. */
        final class WriteOp extends Op {
            final BluetoothGattCharacteristic characteristic;
            final List<byte[]> packets;
            final int index;
            final BleWriteCallback callback;

            WriteOp(BluetoothGattCharacteristic characteristic, List<byte[]> packets, int index, BleWriteCallback callback) {
                this.characteristic = characteristic;
                this.packets = packets;
                this.index = index;
                this.callback = callback;
            }

            @Override
            String name() {
                return "gatt writeCharacteristic";
            }

            @Override
            @SuppressWarnings("deprecation")
            boolean begin(BluetoothGatt g) {
                byte[] packet = packets.get(index);
                int writeType = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                        ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                if (Build.VERSION.SDK_INT >= 33) {
                    return g.writeCharacteristic(characteristic, packet, writeType) == BluetoothStatusCodes.SUCCESS;
                }
                characteristic.setWriteType(writeType);
                characteristic.setValue(packet);
                return g.writeCharacteristic(characteristic);
            }

            @Override
            void succeed() {
                callback.onWriteSuccess(index + 1, packets.size(), packets.get(index));
                if (index + 1 < packets.size()) {
                    enqueue(new WriteOp(characteristic, packets, index + 1, callback));
                }
            }

            @Override
            void fail(BleException e) {
                callback.onWriteFailure(e);
            }
        }

        /** Writes the client configuration descriptor that switches notifications on or off. */
        final class DescriptorOp extends Op {
            final BluetoothGattCharacteristic characteristic;
            final BluetoothGattDescriptor descriptor;
            final boolean enable;
            final BleNotifyCallback callback;

            DescriptorOp(BluetoothGattCharacteristic characteristic, boolean enable, BleNotifyCallback callback) {
                this.characteristic = characteristic;
                this.descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                this.enable = enable;
                this.callback = callback;
            }

            @Override
            String name() {
                return "gatt setCharacteristicNotification";
            }

            @Override
            @SuppressWarnings("deprecation")
            boolean begin(BluetoothGatt g) {
                if (!g.setCharacteristicNotification(characteristic, enable)) {
                    return false;
                }
                // In this stub, a characteristic with no client configuration descriptor counts as
                // success, with only setCharacteristicNotification applied. In that case the
                // library reports onNotifyFailure with "descriptor equals null".
                if (descriptor == null) {
                    done = true;
                    return true;
                }
                byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                if (Build.VERSION.SDK_INT >= 33) {
                    return g.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
                }
                descriptor.setValue(value);
                return g.writeDescriptor(descriptor);
            }

            @Override
            void succeed() {
                if (callback != null) {
                    callback.onNotifySuccess();
                }
            }

            @Override
            void fail(BleException e) {
                if (callback != null) {
                    if (notifyCallbacks.get(key(characteristic.getUuid())) == callback) {
                        notifyCallbacks.remove(key(characteristic.getUuid()));
                    }
                    callback.onNotifyFailure(e);
                }
            }
        }

        final class MtuOp extends Op {
            final int mtu;
            final BleMtuChangedCallback callback;
            int granted;

            MtuOp(int mtu, BleMtuChangedCallback callback) {
                this.mtu = mtu;
                this.callback = callback;
            }

            @Override
            String name() {
                return "gatt requestMtu";
            }

            @Override
            boolean begin(BluetoothGatt g) {
                return g.requestMtu(mtu);
            }

            @Override
            void succeed() {
                callback.onMtuChanged(granted);
            }

            @Override
            void fail(BleException e) {
                callback.onSetMTUFailure(e);
            }
        }
    }

    // ------------------------------------------------------------------------------------ operations

    public void notify(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        }
        runOnMain(() -> {
            Connection c = connection(bleDevice);
            if (c == null) {
                callback.onNotifyFailure(other("This device not connect!"));
                return;
            }
            BluetoothGattCharacteristic characteristic = c.characteristic(uuid_service, uuid_notify);
            if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                callback.onNotifyFailure(other("this characteristic not support notify!"));
                return;
            }
            c.notifyCallbacks.put(key(characteristic.getUuid()), callback);
            c.enqueue(c.new DescriptorOp(characteristic, true, callback));
        });
    }

    public boolean stopNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        // Off the main thread, this stub returns true at once and does the work later, so true
        // says nothing about the outcome there. The library returns whether disabling the
        // notification succeeded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain(() -> stopNotify(bleDevice, uuid_service, uuid_notify));
            return true;
        }
        Connection c = connection(bleDevice);
        if (c == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = c.characteristic(uuid_service, uuid_notify);
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return false;
        }
        c.notifyCallbacks.remove(key(characteristic.getUuid()));
        c.enqueue(c.new DescriptorOp(characteristic, false, null));
        return true;
    }

    public void write(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data, BleWriteCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        // In this stub, null data is only logged and the callback is never told. The library also
        // calls onWriteFailure with "data is Null!".
        if (data == null) {
            log("write: data is Null!");
            return;
        }
        byte[] copy = data.clone();
        runOnMain(() -> {
            Connection c = connection(bleDevice);
            if (c == null) {
                callback.onWriteFailure(other("This device not connect!"));
                return;
            }
            BluetoothGattCharacteristic characteristic = c.characteristic(uuid_service, uuid_write);
            if (characteristic == null || (characteristic.getProperties()
                    & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                callback.onWriteFailure(other("this characteristic not support write!"));
                return;
            }
            List<byte[]> packets = new ArrayList<>();
            if (copy.length <= splitWriteNum) {
                packets.add(copy);
            } else {
                for (int from = 0; from < copy.length; from += splitWriteNum) {
                    packets.add(Arrays.copyOfRange(copy, from, Math.min(copy.length, from + splitWriteNum)));
                }
            }
            c.enqueue(c.new WriteOp(characteristic, packets, 0, callback));
        });
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleMtuChangedCallback can not be Null!");
        }
        if (mtu > 512) {
            callback.onSetMTUFailure(other("requiredMtu should lower than 512 !"));
            return;
        }
        if (mtu < 23) {
            callback.onSetMTUFailure(other("requiredMtu should higher than 23 !"));
            return;
        }
        runOnMain(() -> {
            Connection c = connection(bleDevice);
            if (c == null) {
                callback.onSetMTUFailure(other("This device not connect!"));
                return;
            }
            c.enqueue(c.new MtuOp(mtu, callback));
        });
    }

    // ---------------------------------------------------------------------------------------- helpers

    private BluetoothAdapter adapter() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothAdapter;
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler().post(r);
        }
    }

    /** GATT and scan callbacks are always posted, so they run after the call that caused them has returned. */
    private void postMain(Runnable r) {
        handler().post(r);
    }

    private static String key(UUID uuid) {
        return uuid.toString().toLowerCase(Locale.ROOT);
    }

    private static BleException other(String description) {
        return new BleException(BleException.ERROR_CODE_OTHER, description);
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
    }
}
