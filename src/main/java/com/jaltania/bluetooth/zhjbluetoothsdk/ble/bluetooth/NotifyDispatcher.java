/*
 * Turns raw notification bytes into listener events. dispatch compares the incoming array with a
 * fixed sequence of CommandBytes packets and, on the first exact match, calls one listener method
 * on every registered listener. If no packet matches, an array that starts with the compact header
 * AA 0F 00 02 and is at least 13 bytes long is decoded into a BleStatus holding date, time,
 * weekday and a count, which is passed to onBleStatusChange. Any other array raises nothing.
 * addListener ignores a listener that is already present.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BleStatus;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.ByteUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.CommandBytes;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotifyDispatcher {

    /**
     * Listeners are called in the order they were added.
     */
    public List<BleEventListener> listeners = new ArrayList<>();

    public void addListener(BleEventListener listener) {
        // contains relies on equals, so adding the same listener twice keeps a single entry, and
        // that listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(byte[] value) {
        // Each test requires the same length and every byte equal. The else-if chain stops at the
        // first match, so at most one kind of event is raised per call.
        if (Arrays.equals(value, CommandBytes.startPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleEnable();
            }
        }else if (Arrays.equals(value, CommandBytes.stopPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onHangUpCall();
            }
        }else if (Arrays.equals(value, CommandBytes.pausePacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleFiveMinutes();
            }
        }else if (Arrays.equals(value, CommandBytes.resumePacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleBloodPressureReceived();
            }
        }else if (Arrays.equals(value, CommandBytes.resetPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleRealStep();
            }
        }else if (Arrays.equals(value, CommandBytes.unitPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleSleepUpdate();
            }
        }else if (Arrays.equals(value, CommandBytes.modePacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleRealHeartRate();
            }
        }else if (Arrays.equals(value, CommandBytes.lowBatteryPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleOneTimeTest();
            }
        }else if (Arrays.equals(value, CommandBytes.powerOffPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleRealEcg();
            }
        }
        else if (Arrays.equals(value, CommandBytes.syncStartPacket())) {

            for (BleEventListener listener : listeners) {
                listener.onBleRealBloodOxygen();
            }
        }
        else if (Arrays.equals(value, CommandBytes.syncEndPacket())) {

            for (BleEventListener listener : listeners) {
                listener.onBleHeartRateBloodOxygen();
            }
        }
        else if (Arrays.equals(value, CommandBytes.measureStartPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleEcg();
            }
        }
        else if (Arrays.equals(value, CommandBytes.measureEndPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onBleTemperature();
            }
        }
        else if (isHeaderPacket(value) && value.length >= 13) {
            BleStatus recordData = new BleStatus();
            // Each field takes a single unsigned byte, so it ranges from 0 to 255; byte 0xE8, held
            // by Java as -24, becomes 232.
            recordData.setYear(ByteUtils.toUnsigned(value[4]));
            recordData.setMonth(ByteUtils.toUnsigned(value[5]));
            recordData.setDay(ByteUtils.toUnsigned(value[6]));
            recordData.setHour(ByteUtils.toUnsigned(value[7]));
            recordData.setMinute(ByteUtils.toUnsigned(value[8]));
            recordData.setSecond(ByteUtils.toUnsigned(value[9]));
            recordData.setWeekday(ByteUtils.toUnsigned(value[10]));
            // The end index of copyOfRange is exclusive, so this takes bytes 11 and 12. They are
            // logged as hex, then converted into the count by reversedHexToInt.
            LogUtil.debug(ByteUtils.bytesToSpacedHex(Arrays.copyOfRange(value, 11, 13)));
            recordData.setCount(ByteUtils.reversedHexToInt(Arrays.copyOfRange(value, 11, 13)));
            // Every listener receives the same BleStatus instance.
            for (BleEventListener listener : listeners) {
                listener.onBleStatusChange(recordData);
            }

        }
    }
    public boolean isValidPacket(byte[] bytes) {
        // -112 is the signed form of 0x90, so this matches arrays starting 0x90 0x08 0x00.
        byte[] header = new byte[]{-112, 8, 0};
        // Shorter arrays are rejected before indexing, so bytes[2] is never read out of range.
        if (bytes.length < 3) return false;
        if (bytes[0] == header[0] && bytes[1] == header[1] && bytes[2] == header[2]) {
            return true;
        }

        // An array that fails the first header still counts as valid if it carries the compact
        // header.
        if (isHeaderPacket(bytes)) {
            return true;
        }
        return false;
    }

    public final boolean isHeaderPacket(byte[] bytes) {
        // The casts make 0xAA the signed byte -86, so it compares equal to a received 0xAA.
        byte[] COMPACT_PACKET_HEADER = new byte[]{
                (byte) 0xAA, (byte) 0x0F, (byte) 0x00, (byte) 0x02
        };
        // 数据不足一个包头时不可能匹配
        if (bytes.length < COMPACT_PACKET_HEADER.length) {
            return false;
        }
        boolean headerFlag = true;
        // Only the first four bytes are compared; anything after the header does not affect the
        // result.
        for (int i = 0; i < 4; i++) {
            if (COMPACT_PACKET_HEADER[i] != bytes[i]) {
                headerFlag = false;
                break;
            }
        }
        return headerFlag;
    }
}
