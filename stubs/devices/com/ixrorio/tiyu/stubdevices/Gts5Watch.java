// Stand-in for the GTS5 watch (a device) used by the tests: speaks the Starmax protocol over ShadowWatchGatt.
package com.ixrorio.tiyu.stubdevices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.calrano.bluetoothsdk.CrcCode;
import com.ixrorio.tiyu.config.BleConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A GTS5 watch: advertises as "GTS5-XXXX", takes request frames {@code DA cmd lenLo lenHi payload crcLo crcHi} (writes
 * may be split or repeated; frames are rebuilt by 0xDA + declared length and checked with the app's CrcCode), answers
 * each with one frame (id = cmd | 0x80) in the layout MapStarmaxNotify reads, and keeps what the "set" requests set.
 */
public class Gts5Watch {

    private static final Map<String, Gts5Watch> IN_RANGE = new HashMap<>();

    public final String name;
    public final String mac;
    // live values (health detail 0x0D, power 0x06)
    public int steps = 6789, heat = 321000, distance = 4567, sleep = 420, deepSleep = 150, lightSleep = 270;
    public int heartRate = 72, diastolic = 76, systolic = 118, bloodOxygen = 98, pressure = 32, met = 3, temp = 365, bloodSugar = 56;
    public int battery = 76;
    public boolean charging;
    /** Days the watch holds history for (0x69); every history request is answered with that day's samples. */
    public final List<LocalDate> historyDays = new ArrayList<>(Arrays.asList(LocalDate.now()));
    /** Last payload of each settable command (0x02 state, 0x0A goals, 0x0E health switches, 0x31 heart-rate control,
     *  0x32 contacts, 0x33 SOS, 0x34 not-disturb, 0x35 clock, 0x36 long-sit, 0x37 drink water, 0x3B event reminders
     *  (content in UTF-16LE), 0x3C sport modes, 0x70 real-time switches), and of 0x08 time, 0x38 message, 0x39 weather. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Dials on the watch (ids as in the local server's GTS5 dial catalogue) and the one shown (0x6C, 0x6D). */
    public final List<Integer> dials = new ArrayList<>(Arrays.asList(5001, 5002));
    public int selectedDial = 5001;
    /** Dial file announced by 0x6A (size) and the 0x6B packets taken since. */
    public int fileSize, filePackets;
    /** When set, each 0x6B packet is answered with status 1 (refused). */
    public boolean refuseFilePackets;
    /** Every whole request frame taken (payload checked), in order. */
    public final List<byte[]> requests = new ArrayList<>();
    /** Frames of the declared length whose CRC did not match: dropped unanswered. */
    public int rejectedFrames;

    BluetoothGattCharacteristic notifyCharacteristic;
    ShadowWatchGatt gatt;
    private byte[] buffer = new byte[0];

    public Gts5Watch(String name, String mac) {
        this.name = name;
        this.mac = mac;
        defaults();
    }

    /** A watch "GTS5-A1B2" in range: the Bluetooth adapter is on and an LE scan finds it. Call before the scan starts. */
    public static Gts5Watch install() {
        IN_RANGE.clear();
        return install(new Gts5Watch("GTS5-A1B2", "C4:7C:8D:6A:A1:B2"));
    }

    /** One more advertiser in range (any name: the app's scan filter decides). */
    public static Gts5Watch install(Gts5Watch w) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        IN_RANGE.put(w.mac, w);
        BluetoothDevice device = adapter.getRemoteDevice(w.mac);
        shadowOf(device).setName(w.name);
        byte[] n = w.name.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[5 + n.length];
        adv[0] = 2; adv[1] = 0x01; adv[2] = 0x06;            // flags
        adv[3] = (byte) (n.length + 1); adv[4] = 0x09;       // complete local name
        System.arraycopy(n, 0, adv, 5, n.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, scanRecord(adv), -60, 0L));
        return w;
    }

    static Gts5Watch at(String mac) {
        return mac == null ? null : IN_RANGE.get(mac.toUpperCase());
    }

    private static ScanRecord scanRecord(byte[] adv) {
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) adv);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    BluetoothGattService newService() {
        BluetoothGattService service = new BluetoothGattService(BleConfig.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleConfig.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(BleConfig.CHAR_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        return service;
    }

    private void defaults() {
        settings.clear();
        settings.put(0x02, b(0, 0, 0, 0, 5, 3, 1));          // time fmt, unit, temp unit, language, backlight, screen, wrist-up
        settings.put(0x0A, b(0x40, 0x1F, 0, 0, 0x2C, 0x01, 5, 0)); // 8000 steps, 300 kcal, 5 km
        settings.put(0x0E, b(1, 1, 1, 1, 0, 1));
        settings.put(0x31, b(8, 0, 22, 0, 10, 120));
        settings.put(0x32, b(0));
        settings.put(0x33, b(0));
        settings.put(0x34, b(0, 0, 22, 0, 7, 0));
        settings.put(0x35, b(0));
        settings.put(0x36, b(0, 9, 0, 18, 0, 60));
        settings.put(0x37, b(0, 9, 0, 21, 0, 60));
        settings.put(0x3B, b(0));
        settings.put(0x3C, b(0));
        settings.put(0x70, b(0, 0, 0, 0, 0, 0, 0));
    }

    // ------------------------------------------------------------------------------ link

    /** Bytes the app wrote on the write characteristic. */
    void onWrite(byte[] value) {
        buffer = concat(buffer, value);
        while (buffer.length > 0) {
            if (buffer[0] != (byte) 0xDA) {
                buffer = Arrays.copyOfRange(buffer, 1, buffer.length);
                continue;
            }
            if (buffer.length < 4) {
                return;
            }
            int total = (buffer[2] & 0xFF | (buffer[3] & 0xFF) << 8) + 6;
            if (buffer.length < total) {
                return;
            }
            byte[] frame = Arrays.copyOf(buffer, total);
            int crc = new CrcCode().ble_core_calcu_checksum(Arrays.copyOf(frame, total - 2));
            if (frame[total - 2] != (byte) crc || frame[total - 1] != (byte) (crc >> 8)) {
                rejectedFrames++;
                buffer = Arrays.copyOfRange(buffer, 1, buffer.length); // resynchronise on the next 0xDA
                continue;
            }
            buffer = Arrays.copyOfRange(buffer, total, buffer.length);
            requests.add(frame);
            answer(frame[1] & 0xFF, Arrays.copyOfRange(frame, 4, total - 2));
        }
    }

    /** A frame from the watch (e.g. 0x05 phone control, 0x03 find phone), CRC by the app's CrcCode. */
    public void send(int id, byte[] payload) {
        sendRaw(frame(id, payload));
    }

    /** Raw bytes as one notification (e.g. a frame with a bad CRC). */
    public void sendRaw(byte[] bytes) {
        if (gatt != null) {
            gatt.notifyApp(bytes);
        }
    }

    public static byte[] frame(int id, byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xDA;
        f[1] = (byte) id;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 4, payload.length);
        int crc = new CrcCode().ble_core_calcu_checksum(Arrays.copyOf(f, f.length - 2));
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        return f;
    }

    /** The requests of one command taken so far. */
    public int count(int cmd) {
        int n = 0;
        for (byte[] f : requests) {
            n += (f[1] & 0xFF) == cmd ? 1 : 0;
        }
        return n;
    }

    // ------------------------------------------------------------------------------ protocol

    private void answer(int cmd, byte[] p) {
        int reply = cmd | 0x80;
        switch (cmd) {
            case 0x02: case 0x09: case 0x0A: case 0x0E: case 0x31: case 0x32: case 0x33: case 0x34: case 0x35:
            case 0x36: case 0x37: case 0x3B: case 0x3C: case 0x70:
                if (p.length == 0) {
                    byte[] s = settings.get(cmd);
                    send(reply, concat(b(0), s == null ? b(0) : s));
                } else {
                    settings.put(cmd, p);
                    send(reply, b(0));
                }
                return;
            case 0x01: send(reply, b(0, 1)); return;
            case 0x03: case 0x04: send(reply, p); return;
            case 0x05: case 0x3A: return;                                   // nothing to answer
            case 0x06: send(reply, b(0, battery & 0x7F | (charging ? 0x80 : 0))); return;
            case 0x07: send(reply, version()); return;
            case 0x08: case 0x38: case 0x39: settings.put(cmd, p); send(reply, b(0)); return;
            case 0x0D: send(reply, healthDetail()); return;
            case 0x0F: defaults(); return;                                  // factory reset: no answer (0x8F has no parser)
            case 0x10: send(reply, b(0)); return;
            case 0x61: send(reply, b(0, 0)); return;                           // no sport records
            case 0x69: send(reply, validDates()); return;
            case 0x6A: fileSize = le(p, 1, 4); filePackets = 0; send(reply, b(0)); return;
            case 0x6B: filePackets++; send(reply, b(refuseFilePackets ? 1 : 0)); return;
            case 0x6C: send(reply, dialInfo()); return;
            case 0x6D: selectedDial = le(p, 0, 2); send(reply, b(0)); return;
            default:
                if (cmd >= 0x62 && cmd <= 0x68 || cmd == 0x6E || cmd == 0x72) {
                    send(reply, history(cmd, p));
                } else {
                    send(reply, b(1));                                         // unknown command: status 1
                }
        }
    }

    private byte[] version() {
        byte[] v = new byte[33];
        v[1] = 1; v[2] = 2; v[3] = 3; v[4] = 1; v[5] = 0; v[6] = 5;    // firmware 1.2.3, ui 1.0.5
        v[7] = 0x00; v[8] = 0x02;                                        // buffer 512
        v[9] = (byte) 240; v[11] = (byte) 240;                           // lcd 240 x 240
        v[13] = 1;
        byte[] model = "GTS5".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(model, 0, v, 14, model.length);
        v[32] = 1;                                                       // supports blood sugar
        return v;
    }

    private byte[] healthDetail() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0);
        put(o, steps, 4); put(o, heat, 4); put(o, distance, 4);
        put(o, sleep, 2); put(o, deepSleep, 2); put(o, lightSleep, 2);
        o.write(heartRate); o.write(diastolic); o.write(systolic); o.write(bloodOxygen); o.write(pressure); o.write(met);
        o.write(100);                                                    // mai
        put(o, temp, 2);
        o.write(bloodSugar);
        return o.toByteArray();
    }

    private byte[] validDates() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0);
        for (LocalDate d : historyDays) {
            o.write(d.getYear() - 2000); o.write(d.getMonthValue()); o.write(d.getDayOfMonth());
        }
        return o.toByteArray();
    }

    private byte[] dialInfo() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0);
        for (int id : dials) {
            o.write(id == selectedDial ? 1 : 0); put(o, id, 2); put(o, 0xFFFF, 2); o.write(0);
        }
        return o.toByteArray();
    }

    /**
     * One day of history at 10-minute slots (144): 0x62 steps 08:00-19:50 (100 steps, 5 kcal, 70 m a slot) and sleep
     * 00:00-06:50 (status 1/2 alternating), 0x64 blood pressure and 0x68 temperature 2 bytes a sample, others 1 byte.
     */
    private byte[] history(int cmd, byte[] p) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < 144; i++) {
            switch (cmd) {
                case 0x62:
                    if (i >= 48 && i < 120) {
                        put(data, 1 << 12 | 100, 2); put(data, 5000, 2); put(data, 70, 2);
                    } else if (i < 42) {
                        put(data, 2 << 12 | (1 + i % 2), 2); put(data, 0, 4);
                    } else {
                        put(data, 0, 6);
                    }
                    break;
                case 0x63: data.write(60 + i % 30); break;
                case 0x64: data.write(110 + i % 20); data.write(70 + i % 10); break;
                case 0x65: data.write(95 + i % 4); break;
                case 0x66: data.write(20 + i % 40); break;
                case 0x67: data.write(1 + i % 8); break;
                case 0x68: put(data, 360 + i % 10, 2); break;
                case 0x72: data.write(50 + i % 20); break;
                default: data.write(80); break;
            }
        }
        byte[] d = data.toByteArray();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0); o.write(10); o.write(p[0]); o.write(p[1]); o.write(p[2]);
        put(o, d.length, 2);
        o.write(d, 0, d.length);
        return o.toByteArray();
    }

    // ------------------------------------------------------------------------------ decoded views for tests

    /** Contacts (0x32) or SOS contacts (0x33) as {name, phone}. */
    public List<String[]> contacts(boolean sos) {
        byte[] p = settings.get(sos ? 0x33 : 0x32);
        List<String[]> list = new ArrayList<>();
        for (int i = 1, n = 0; n < (p[0] & 0xFF) && i < p.length; n++) {
            int len = p[i];
            list.add(new String[]{new String(p, i + 1, len, StandardCharsets.UTF_16LE),
                    new String(p, i + 1 + len, 16, StandardCharsets.US_ASCII).replace("\0", "")});
            i += 1 + len + 16;
        }
        return list;
    }

    /** Texts of the stored event reminders. */
    public List<String> reminderTexts() {
        byte[] p = settings.get(0x3B);
        List<String> list = new ArrayList<>();
        for (int i = 0; p.length > 1 && i + 12 <= p.length; i += 12 + (p[i + 7] & 0xFF)) {
            list.add(new String(p, i + 12, p[i + 7] & 0xFF, StandardCharsets.UTF_16LE));
        }
        return list;
    }

    /** Unsigned little-endian value of a stored setting, e.g. setting(0x0A, 0, 4) = goal steps. */
    public int setting(int cmd, int from, int size) {
        return le(settings.get(cmd), from, size);
    }

    // ------------------------------------------------------------------------------ bytes

    private static int le(byte[] p, int from, int size) {
        int v = 0;
        for (int i = 0; i < size; i++) {
            v |= (p[from + i] & 0xFF) << 8 * i;
        }
        return v;
    }

    private static void put(ByteArrayOutputStream o, int v, int size) {
        for (int i = 0; i < size; i++) {
            o.write(v >> 8 * i);
        }
    }

    private static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            r[i] = (byte) v[i];
        }
        return r;
    }

    private static byte[] concat(byte[] a, byte[] c) {
        byte[] r = Arrays.copyOf(a, a.length + c.length);
        System.arraycopy(c, 0, r, a.length, c.length);
        return r;
    }
}
