// Stand-in for the older zhj watch (GTR1-..GTS4-, a device) used by the tests: it answers the zhj SDK's frames from its own state.
package com.ixrorio.tiyu.stubdevices.zhj;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One watch in range at a MAC address. Frames written by the app on ff02 are
 * {@code [id][lenLo][lenHi][payload][checksum]} (the checksum is the low byte of the sum of the other bytes), possibly
 * cut into 20-byte packets; the watch joins them by the declared length, drops a frame whose checksum is wrong, and
 * answers with {@code id|0x80} frames on ff01, again in 20-byte packets. Install it with {@link #install} and
 * connect through a gatt shadowed by {@link ShadowZhjGatt}.
 */
public class ZhjWatch {

    public static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final Map<String, ZhjWatch> IN_RANGE = new HashMap<>();

    public final String mac;
    public final String name;
    final BluetoothGattService service;
    final BluetoothGattCharacteristic notifyCharacteristic;
    ShadowZhjGatt link;

    // ---- the watch's state ----
    public int battery = 86;
    public int stepGoal = 8000;
    public int steps = 5234;
    public int kcal = 210;
    /** metres */
    public int distance = 3650;
    public int heartRate = 72;
    public int systolic = 118;
    public int diastolic = 76;
    public int oxygen = 98;
    /** hundredths of a degree */
    public int temperature = 3652;
    /** screenLight, screenTime, theme, language, unit, timeFormat, upHander, alarm, sedentary, findPhone, wrist */
    public final byte[] deviceState = {1, 5, 0, 1, 0, 0, 0, 0, 1, 0, 0};
    /** the three notice-switch bit groups (bit 0 calls, 1 SMS, 3 WeChat, 4 QQ, ...) */
    public final byte[] notices = {0, 0, 0};
    public final List<Integer> dials = new ArrayList<>(Arrays.asList(1, 2));
    public int currentDial = 1;
    /** the 0x04 control actions received, as "sub:action" (4:2 restores the settings) */
    public final List<String> controls = new ArrayList<>();
    /** file transfers: type (dial id) announced by the header, the bytes received so far */
    public int fileType = -1;
    public byte[] file;
    public int fileChunks;
    public int badFrames;
    public final List<byte[]> frames = new ArrayList<>();

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    private ZhjWatch(String mac, String name) {
        this.mac = mac;
        this.name = name;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyCharacteristic);
    }

    public static synchronized ZhjWatch install(String mac, String name) {
        ZhjWatch watch = new ZhjWatch(mac, name);
        IN_RANGE.put(mac, watch);
        return watch;
    }

    public static synchronized void clear() {
        IN_RANGE.clear();
    }

    static synchronized ZhjWatch at(String mac) {
        return IN_RANGE.get(mac);
    }

    public boolean connected() {
        return link != null && link.linkUp();
    }

    /** Ids of the frames received so far, in order. */
    public List<Integer> frameIds() {
        List<Integer> ids = new ArrayList<>();
        for (byte[] f : frames) {
            ids.add(f[0] & 0xFF);
        }
        return ids;
    }

    static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return (byte) sum;
    }

    /** A packet written by the app. */
    void onWrite(byte[] packet) {
        pending.write(packet, 0, packet.length);
        byte[] buf = pending.toByteArray();
        if (buf.length < 3) {
            return;
        }
        int length = (buf[1] & 0xFF) | (buf[2] & 0xFF) << 8;
        if (buf.length < length + 4) {
            return;
        }
        pending.reset();
        byte[] frame = Arrays.copyOf(buf, length + 4);
        if (checksum(frame, frame.length - 1) != frame[frame.length - 1]) {
            badFrames++;
            return;
        }
        frames.add(frame);
        byte[] payload = Arrays.copyOfRange(frame, 3, 3 + length);
        for (byte[] reply : answer(frame[0] & 0xFF, payload)) {
            for (int i = 0; i < reply.length; i += 20) {
                link.notifyApp(Arrays.copyOfRange(reply, i, Math.min(i + 20, reply.length)));
            }
        }
    }

    static byte[] frame(int id, int... payload) {
        byte[] bytes = new byte[payload.length + 4];
        bytes[0] = (byte) id;
        bytes[1] = (byte) payload.length;
        bytes[2] = (byte) (payload.length >> 8);
        for (int i = 0; i < payload.length; i++) {
            bytes[3 + i] = (byte) payload[i];
        }
        bytes[bytes.length - 1] = checksum(bytes, bytes.length - 1);
        return bytes;
    }

    private static int[] le(int value, int bytes) {
        int[] out = new int[bytes];
        for (int i = 0; i < bytes; i++) {
            out[i] = value >> (8 * i);
        }
        return out;
    }

    private static int[] cat(int[]... parts) {
        int n = 0;
        for (int[] p : parts) {
            n += p.length;
        }
        int[] out = new int[n];
        int i = 0;
        for (int[] p : parts) {
            System.arraycopy(p, 0, out, i, p.length);
            i += p.length;
        }
        return out;
    }

    private static int[] ints(byte[] bytes) {
        int[] out = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[i];
        }
        return out;
    }

    private List<byte[]> answer(int id, byte[] p) {
        int sub = p.length > 0 ? p[0] & 0xFF : -1;
        int reply = id | 0x80;
        switch (id) {
            case 0x01: { // device info: product (the model before the name's "-", 8 bytes zero-padded), version, MAC
                byte[] n = Arrays.copyOf(name.split("-")[0].getBytes(), 8);
                int[] addr = new int[6];
                String[] parts = mac.split(":");
                for (int i = 0; i < 6; i++) {
                    addr[i] = Integer.parseInt(parts[i], 16);
                }
                return one(frame(reply, cat(ints(n), new int[]{1, 5}, addr)));
            }
            case 0x02: // device state: get, or set all eleven
                if (p.length == 0) {
                    return one(frame(reply, cat(ints(deviceState), new int[5])));
                }
                System.arraycopy(p, 0, deviceState, 0, Math.min(p.length, deviceState.length));
                return one(frame(reply, 0));
            case 0x04: // control
                controls.add(sub + ":" + (p.length > 1 ? p[1] : 0));
                if (sub == 4 && p.length > 1 && p[1] == 2) {
                    restoreSettings();
                }
                return one(frame(reply, 0));
            case 0x07: // notice switches
                if (p.length == 0) {
                    return one(frame(reply, ints(notices)));
                }
                System.arraycopy(p, 0, notices, 0, Math.min(p.length, 3));
                return one(frame(reply, 0));
            case 0x09: // goals: get answers the step goal; set carries it after two bytes
                if (p.length == 0) {
                    return one(frame(reply, le(stepGoal, 4)));
                }
                if (p.length >= 7 && p[2] != 0) {
                    stepGoal = (p[3] & 0xFF) | (p[4] & 0xFF) << 8 | (p[5] & 0xFF) << 16 | (p[6] & 0xFF) << 24;
                }
                return one(frame(reply, 0));
            case 0x0A: // message steps
                return one(frame(reply, sub == 0 ? 0 : sub));
            case 0x20:
                if (p.length == 0) { // today's summary
                    return one(frame(reply, cat(new int[]{1}, le(steps, 4), le(kcal, 4), le(distance, 4))));
                }
                return one(stepHistory(p));
            case 0x21:
                switch (sub) {
                    case 0:
                        return one(frame(reply, 0, heartRate, systolic, diastolic, oxygen));
                    case 1:
                        return one(healthHistory(p));
                    case 32: { // METs of the last seven days
                        int[] map = new int[]{32};
                        for (int i = 0; i < 7; i++) {
                            map = cat(map, le(12 - i, 2));
                        }
                        return one(frame(reply, map));
                    }
                    case 8:
                        return one(frame(reply, 8, 1));
                    default:
                        return one(frame(reply, sub, 0));
                }
            case 0x27:
                return one(frame(reply, battery));
            case 0x2F:
                if (sub == 1) {
                    return one(frame(reply, cat(new int[]{1}, le(temperature, 2))));
                }
                return one(frame(reply, sub));
            case 0x44:
                return one(files(p, sub));
            default:
                return one(frame(reply, 0));
        }
    }

    private void restoreSettings() {
        byte[] defaults = {1, 5, 0, 1, 0, 0, 0, 0, 1, 0, 0};
        System.arraycopy(defaults, 0, deviceState, 0, defaults.length);
        Arrays.fill(notices, (byte) 0);
        stepGoal = 8000;
    }

    private static List<byte[]> one(byte[] frame) {
        List<byte[]> list = new ArrayList<>();
        list.add(frame);
        return list;
    }

    /** 144 ten-minute samples: steps in the day, sleep (flag 15, light) from 00:00 to 06:00. */
    private byte[] stepHistory(byte[] p) {
        int[] head = {p[0] & 0xFF, p[1] & 0xFF, p[2] & 0xFF, p[3] & 0xFF, p[4] & 0xFF, 10};
        int[] samples = new int[288];
        for (int i = 0; i < 144; i++) {
            int raw = i < 36 ? 0xF300 : (i >= 48 && i < 132 && i % 4 == 0 ? 120 : 0);
            samples[2 * i] = raw;
            samples[2 * i + 1] = raw >> 8;
        }
        return frame(0xA0, cat(head, samples));
    }

    /** Hourly heart rate, blood pressure and oxygen of one day. */
    private byte[] healthHistory(byte[] p) {
        int[] head = {1, p[1] & 0xFF, p[2] & 0xFF, p[3] & 0xFF, p[4] & 0xFF, 60};
        int[] samples = new int[96];
        for (int h = 0; h < 24; h++) {
            samples[4 * h] = 60 + h;
            samples[4 * h + 1] = systolic;
            samples[4 * h + 2] = diastolic;
            samples[4 * h + 3] = oxygen;
        }
        return frame(0xA1, cat(head, samples));
    }

    private byte[] files(byte[] p, int sub) {
        if (sub == 0 && p.length >= 2 && p[1] == 1) { // dial list
            int[] ids = new int[0];
            for (int dial : dials) {
                ids = cat(ids, le(dial, 2));
            }
            return frame(0xC4, cat(new int[]{0, 1}, le(currentDial, 2), new int[]{dials.size()}, ids));
        }
        if (sub == 0 && p.length >= 6 && p[1] == 2) { // one day of hourly temperatures
            int[] samples = new int[0];
            for (int h = 0; h < 24; h++) {
                samples = cat(samples, le(3600 + h, 2));
            }
            return frame(0xC4, cat(new int[]{0, 2, p[2] & 0xFF, p[3] & 0xFF, p[4] & 0xFF, p[5] & 0xFF, 60}, samples));
        }
        if (sub == 1) { // switch dial
            int id = (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
            if (dials.contains(id)) {
                currentDial = id;
            }
            return frame(0xC4, 1);
        }
        if (sub == 2) { // file header: type, length
            fileType = (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
            int length = (p[3] & 0xFF) | (p[4] & 0xFF) << 8 | (p[5] & 0xFF) << 16 | (p[6] & 0xFF) << 24;
            file = new byte[length];
            fileChunks = 0;
            return frame(0xC4, 2);
        }
        if (sub == 3 && file != null) { // chunk: index, up to 512 bytes
            int index = (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
            int from = index * 512;
            int n = Math.min(p.length - 3, file.length - from);
            System.arraycopy(p, 3, file, from, n);
            fileChunks++;
            if (from + n >= file.length && !dials.contains(fileType)) {
                dials.add(fileType);
            }
            return frame(0xC4, 3);
        }
        return frame(0xC4, sub == 0 ? 9 : sub);
    }
}
