package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.CountItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ItemHolder;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TemperatureBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.ByteUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.PacketDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Joins a 0xC4 list reply: a header packet [C4][lenLo][lenHi][00][type]... followed by packets at a
 * 20-byte stride, as for the sport data. Byte 4 names the list:
 * 1 = dials on the watch: current dial id (2 bytes LE), count, then the ids (2 bytes LE each),
 * giving an ItemHolder;
 * 2 = one day of temperatures: year (2 bytes LE), month, day, interval in minutes, then one sample
 * per interval (2 bytes LE, hundredths of a degree), giving a list of TemperatureBean with hasNext
 * set, as the history callers expect.
 */
public class MultiPacketAssembler {

    public List<byte[]> packets = new ArrayList<>();
    public int expectedPackets = 0;

    public void startPacket(byte[] buffer) {
        packets.clear();
        int dataLen = ByteUtils.reversedHexToInt(Arrays.copyOfRange(buffer, 1, 3)) + 4;
        expectedPackets = dataLen % 20 == 0 ? dataLen / 20 : dataLen / 20 + 1;
        packets.add(buffer);
    }

    public HandlerResult addPacket(byte[] bytes) {
        packets.add(bytes);
        if (packets.size() < expectedPackets) {
            HandlerResult handlerResult = new HandlerResult();
            handlerResult.complete = false;
            handlerResult.hasNext = true;
            return handlerResult;
        }
        HandlerResult handlerResult = assemble(packets);
        packets.clear();
        return handlerResult;
    }

    public HandlerResult assemble(List<byte[]> parts) {
        PacketDispatcher.parseState = 0;
        byte[] data = new byte[parts.size() * 20];
        for (int i = 0; i < parts.size(); i++) {
            byte[] part = parts.get(i);
            System.arraycopy(part, 0, data, i * 20, Math.min(part.length, 20));
        }
        int length = ByteUtils.reversedHexToInt(Arrays.copyOfRange(parts.get(0), 1, 3));
        int end = Math.min(3 + length, data.length);
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.complete = true;
        handlerResult.hasNext = false;
        int type = ByteUtils.toUnsigned(data[4]);
        if (type == 1) {
            ItemHolder holder = new ItemHolder();
            CountItem current = new CountItem();
            current.setValue(ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 5, 7)));
            holder.setItem(current);
            int count = ByteUtils.toUnsigned(data[7]);
            List<CountItem> items = new ArrayList<>();
            for (int i = 0, p = 8; i < count && p + 2 <= end; i++, p += 2) {
                CountItem item = new CountItem();
                item.setValue(ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, p, p + 2)));
                items.add(item);
            }
            holder.setItems(items);
            handlerResult.data = holder;
        } else if (type == 2) {
            int interval = ByteUtils.toUnsigned(data[9]);
            List<TemperatureBean> temperatures = new ArrayList<>();
            for (int i = 0, p = 10; interval > 0 && i < 1440 / interval && p + 2 <= end; i++, p += 2) {
                TemperatureBean bean = new TemperatureBean();
                bean.setHour(i * interval / 60);
                bean.setMinute(i * interval % 60);
                bean.setTemperature(ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, p, p + 2)));
                temperatures.add(bean);
            }
            handlerResult.data = temperatures;
            handlerResult.hasNext = true;
        }
        return handlerResult;
    }
}
