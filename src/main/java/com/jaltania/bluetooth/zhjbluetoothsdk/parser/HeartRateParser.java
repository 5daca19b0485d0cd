/*
 * Turns heart-rate frames into beans. Current readings and device status come from single frames,
 * while a day's history spans several frames. For a history, startPacket takes the first frame,
 * reads its declared length and works out how many packets to expect. addPacket is then called for
 * each following frame, and once the count matches it joins the buffered packets and parses one
 * item per interval. packets and expectedPackets are the state shared between those calls, and
 * parseHeartRateData also resets the static PacketDispatcher.parseState to 0.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceStatus;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Placeholder;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SensorReading;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HeartRateParser {

    /**
     * Frames of the history being collected, starting with the one given to startPacket; only
     * startPacket clears it.
     */
    public List<byte[]> packets = new ArrayList<>();
    /**
     * 有多少条数据
     */
    public int expectedPackets = 0;


    /**
     * 解析硬件当前的心率血压值
     *
     * @param buffer
     * @return
     */
    public HandlerResult parseSensorReading(byte[] buffer) {
        // A reading fits in one frame, so the result is complete at once and no further frame is
        // expected.
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.setComplete(true);
        handlerResult.setHasNext(false);

        SensorReading reading = new SensorReading();
        // Bytes 4 to 7 are read as unsigned values: segment, heart rate, blood oxygen and skin
        // temperature.
        reading.setReadingSeg(ByteUtils.toUnsigned(buffer[4]));
        reading.setHeartRate(ByteUtils.toUnsigned(buffer[5]));
        reading.setBloodOxygen(ByteUtils.toUnsigned(buffer[6]));
        reading.setSkinTemp(ByteUtils.toUnsigned(buffer[7]));

        handlerResult.setData(reading);
        return handlerResult;
    }

    /**
     * 解析心率数据
     *
     * @param _packets
     * @return
     */
    public List<HealthHeartRateItem> parseHeartRate(List<byte[]> _packets) {
        return parseHeartRateData(_packets);
    }

    public HealthHeartRate parseCurrentHeartRate(byte[] buffer) {
        LogUtil.log("获取当前心率数据");
        int heartValue = buffer[4] & 255;
        int first = buffer[5] & 255;
        int second = buffer[6] & 255;
        int oxygen = buffer[7] & 255;
        // The date comes from the phone's clock, not from the frame.
        int[] today = TimeUtils.getCurrentDate();
        HealthHeartRate heartRate = new HealthHeartRate();
        heartRate.setDate(System.currentTimeMillis());
        heartRate.setYear(today[0]);
        heartRate.setMonth(today[1]);
        heartRate.setDay(today[2]);
        // The larger pressure byte is stored as ss and the smaller as fz, so the byte order in the
        // frame does not matter: 80 and 120 give ss 120 and fz 80.
        if (first > second) {
            heartRate.setSs(first);
            heartRate.setFz(second);
        } else {
            heartRate.setSs(second);
            heartRate.setFz(first);
        }

        heartRate.setOxygen(oxygen);
        heartRate.setHeartRate(heartValue);
        return heartRate;
    }

    public final List<HealthHeartRateItem> parseHeartRateData(List<byte[]> packets) {
        PacketDispatcher.parseState = 0;
        int len;
        int year;
        byte month;
        byte day;
        byte interval;
        // Requires at least one packet; an empty list throws here.
        byte[] firstPacket = packets.get(0);
        int packetCount = packets.size();
        // Each packet is copied into its own 20-byte slot, so a shorter packet leaves zeros at the
        // end of its slot.
        int templen = packetCount * 20;
        byte[] datas = new byte[templen];
        for (int i = 0; i < packets.size(); ++i) {
            byte[] curr = packets.get(i);
            for (int j = 0; j < curr.length; ++j) {
                datas[i * 20 + j] = curr[j];
            }
        }
        // Header of the first packet: bytes 1 to 2 give the declared length, byte 3 the type,
        // bytes 4 to 5 the year, then month, day and the interval in minutes.
        len = ByteUtils.reversedHexToInt(Arrays.copyOfRange(firstPacket, 1, 3));
        byte dataType = firstPacket[3];
        month = firstPacket[6];
        year = ByteUtils.reversedHexToInt(Arrays.copyOfRange(firstPacket, 4, 6));
        day = firstPacket[7];
        interval = firstPacket[8];
        LogUtil.log("***************心率血压解析数据 length:" + (len) + ",总条数:" + (len / 20) + ",操作类型:" + (dataType) + ",年:" + year + ",月:" + month + ",日:" + day + ",周期:" + interval + "********");

        HealthHeartRate heartRate = new HealthHeartRate();
        Date date = TimeUtils.toDate(year, month, day);
        long mills = date.getTime();
        heartRate.setDate(mills);
        heartRate.setYear(year);
        heartRate.setMonth(month);
        heartRate.setDay(day);
        List<HealthHeartRateItem> items = new ArrayList<>();
        int index = 0;
        // Number of intervals in a day, which caps the item count: interval 5 gives 288. A zero
        // interval throws ArithmeticException here.
        int seg = 1440 / interval;
        int p1 = 9;
        // Records are 4 bytes each from offset 9: heart rate, two pressures and oxygen. The bound
        // is the smaller of the joined buffer and len + 4. With len 16 the bound is 20, so records
        // at 9 and 13 are read and the 3 bytes at 17 are not.
        while (p1 + 4 < Math.min(templen, len + 4) && index < seg) {
            //心率值
            int hrv = datas[p1 + 0] & 0xff;
            //压缩收缩压和舒张值
            int ss = datas[p1 + 1] & 0xff;
            int fz = datas[p1 + 2] & 0xff;
            int spo2 = datas[p1 + 3] & 0xff;
            HealthHeartRateItem heartRateItem = new HealthHeartRateItem();
            heartRateItem.setOffsetMinute((interval));
            heartRateItem.setHeartRaveValue(hrv);
            heartRateItem.setDate(heartRate.getDate());

            if (ss > fz) {
                heartRateItem.setSs(ss);
                heartRateItem.setFz(fz);
            } else {
                heartRateItem.setSs(fz);
                heartRateItem.setFz(ss);
            }
            heartRateItem.setOxygen(spo2);
            heartRateItem.setYear(year);
            heartRateItem.setMonth(month);
            heartRateItem.setDay(day);
            // f is the number of intervals per hour. With interval 5, f is 12, so index 30 becomes
            // hour 2, minute 30.
            int f = 60 / interval;
            int d = index / f;
            heartRateItem.setHour(d);
            heartRateItem.setMinuter((index % f) * interval);
            heartRate.setHeartRate(hrv);
            index++;
            items.add(heartRateItem);

            // Moves to the next 4-byte record.
            p1 = p1 + 3 + 1;
        }
        LogUtil.log("***************心率血压解析数据完毕*********************");
        return items;
    }

    /**
     * Resets the buffer for a new history; call this with the first frame before any addPacket.
     */
    public void startPacket(byte[] buffer) {
        packets.clear();

        //找出数据长度
        int dataLen = ByteUtils.reversedHexToInt(Arrays.copyOfRange(buffer, 1, 3)) + 4;


        if (dataLen % 20 == 0) {
            expectedPackets = dataLen / 20;
        } else {
            expectedPackets = dataLen / 20 + 1;
        }
        packets.add(buffer);
        LogUtil.log("数据长度:" + dataLen + ",dataIndex:" + expectedPackets);
    }

    /**
     * Appends a following frame. Once the packet count equals expectedPackets, data is the parsed
     * item list. Frames beyond that count never make the size equal again, so complete stays
     * false.
     */
    public HandlerResult addPacket(byte[] bytes) {
        packets.add(bytes);
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.setComplete(packets.size() == expectedPackets);
        if (packets.size() == expectedPackets) {
            handlerResult.setData(this.parseHeartRate(packets));
        }
        handlerResult.setHasNext(true);
        return handlerResult;
    }

    public HandlerResult parseDeviceStatus(byte[] buffer) {
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.setComplete(true);
        handlerResult.setHasNext(false);

        //设备状态返回
        if (buffer[1] == 11) {
            DeviceStatus deviceStatus = new DeviceStatus();
            deviceStatus.setFirstSwitch(buffer[4] == 1);
            deviceStatus.setFirstValue(ByteUtils.toUnsigned(buffer[5]));
            deviceStatus.setSecondValue(ByteUtils.toUnsigned(buffer[6]));
            deviceStatus.setSecondSwitch(buffer[7] == 1);
            deviceStatus.setThirdValue(ByteUtils.toUnsigned(buffer[8]));
            deviceStatus.setFourthValue(ByteUtils.toUnsigned(buffer[9]));
            deviceStatus.setFifthValue(ByteUtils.toUnsigned(buffer[10]));
            deviceStatus.setSixthValue(ByteUtils.toUnsigned(buffer[11]));
            deviceStatus.setThirdSwitch(buffer[12] == 1);
            deviceStatus.setSeventhValue(ByteUtils.toUnsigned(buffer[13]));
            handlerResult.setData(deviceStatus);
        } else {
            // Any other frame yields an empty Placeholder.
            Placeholder placeholder = new Placeholder();
            byte statusType = buffer[4];
            ByteUtils.toUnsigned(buffer[5]);
            handlerResult.setData(placeholder);
        }
        return handlerResult;

    }
}
