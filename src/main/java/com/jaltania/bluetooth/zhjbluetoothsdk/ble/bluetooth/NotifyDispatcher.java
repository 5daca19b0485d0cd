package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BleStatus;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.ByteUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.CommandBytes;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotifyDispatcher {

    public List<BleEventListener> listeners = new ArrayList<>();

    public void addListener(BleEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(byte[] value) {
        if (Arrays.equals(value, CommandBytes.startPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onDeviceStart();
            }
        }else if (Arrays.equals(value, CommandBytes.stopPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onDeviceStop();
            }
        }else if (Arrays.equals(value, CommandBytes.pausePacket())) {
            for (BleEventListener listener : listeners) {
                listener.onDevicePause();
            }
        }else if (Arrays.equals(value, CommandBytes.resumePacket())) {
            for (BleEventListener listener : listeners) {
                listener.onDeviceResume();
            }
        }else if (Arrays.equals(value, CommandBytes.resetPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onDeviceReset();
            }
        }else if (Arrays.equals(value, CommandBytes.unitPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onUnitChanged();
            }
        }else if (Arrays.equals(value, CommandBytes.modePacket())) {
            for (BleEventListener listener : listeners) {
                listener.onModeChanged();
            }
        }else if (Arrays.equals(value, CommandBytes.lowBatteryPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onLowBattery();
            }
        }else if (Arrays.equals(value, CommandBytes.powerOffPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onPowerOff();
            }
        }
        else if (Arrays.equals(value, CommandBytes.syncStartPacket())) {

            for (BleEventListener listener : listeners) {
                listener.onSyncStart();
            }
        }
        else if (Arrays.equals(value, CommandBytes.syncEndPacket())) {

            for (BleEventListener listener : listeners) {
                listener.onSyncEnd();
            }
        }
        else if (Arrays.equals(value, CommandBytes.measureStartPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onMeasureStart();
            }
        }
        else if (Arrays.equals(value, CommandBytes.measureEndPacket())) {
            for (BleEventListener listener : listeners) {
                listener.onMeasureEnd();
            }
        }
        else if (isHeaderPacket(value) && value.length >= 13) {
            BleStatus recordData = new BleStatus();
            recordData.setYear(ByteUtils.unsigned(value[4]));
            recordData.setMonth(ByteUtils.unsigned(value[5]));
            recordData.setDay(ByteUtils.unsigned(value[6]));
            recordData.setHour(ByteUtils.unsigned(value[7]));
            recordData.setMinute(ByteUtils.unsigned(value[8]));
            recordData.setSecond(ByteUtils.unsigned(value[9]));
            recordData.setWeekday(ByteUtils.unsigned(value[10]));
            LogUtil.debug(ByteUtils.bytesToSpacedHex(Arrays.copyOfRange(value, 11, 13)));
            recordData.setCount(ByteUtils.reversedHexToInt(Arrays.copyOfRange(value, 11, 13)));
            for (BleEventListener listener : listeners) {
                listener.onStatus(recordData);
            }

        }
    }
    public boolean isValidPacket(byte[] bytes) {
        byte[] header = new byte[]{-112, 8, 0};
        if (bytes.length < 3) return false;
        if (bytes[0] == header[0] && bytes[1] == header[1] && bytes[2] == header[2]) {
            return true;
        }

        if (isHeaderPacket(bytes)) {
            return true;
        }
        return false;
    }

    public final boolean isHeaderPacket(byte[] bytes) {
        byte[] COMPACT_PACKET_HEADER = new byte[]{
                (byte) 0xAA, (byte) 0x0F, (byte) 0x00, (byte) 0x02
        };
        // 数据不足一个包头时不可能匹配
        if (bytes.length < COMPACT_PACKET_HEADER.length) {
            return false;
        }
        boolean headerFlag = true;
        for (int i = 0; i < 4; i++) {
            if (COMPACT_PACKET_HEADER[i] != bytes[i]) {
                headerFlag = false;
                break;
            }
        }
        return headerFlag;
    }
}
