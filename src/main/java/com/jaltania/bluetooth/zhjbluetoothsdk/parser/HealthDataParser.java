/*
 * Reassembles an activity record that arrives over several packets and turns it into
 * HealthActivity objects. receivePacket sets PacketDispatcher.parseState to 3, stores the packet
 * and hands it to parsePacket, which reacts to three headers. A start header discards any partial
 * record and begins a new one. An end header joins the stored packets through buildActivity and
 * appends the result to activities. A no-data header returns all collected activities and clears
 * the list. Because packets and activities persist across calls, packets must arrive in order.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import android.annotation.TargetApi;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ActivityItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HealthDataParser {
    public List<HealthActivity> activities;
    /**
     * Only the first four bytes of noDataHeader and startHeader are compared, and the first five
     * of endHeader.
     */
    public byte[] noDataHeader = {-93, 2, 0, 3, 0, -54};
    public byte[] endHeader = new byte[]{-93, 2, 0, 2, 0, 116};
    public byte[] startHeader = new byte[]{-93, 26, 0, 0};
    public List<byte[]> chunks = new ArrayList();
    public List<List<byte[]>> sessions = new ArrayList();
    public List<byte[]> packets;
    /**
     * Packets in the current record: a start header resets it to 1, and each receivePacket adds
     * one.
     */
    public int packetCount;

    public HealthDataParser() {
        new ArrayList<>();
        this.packets = new ArrayList<>();
        this.activities = new ArrayList<>();
    }

    /**
     * Places each packet in its own 20-byte slot, so packets must be at most 20 bytes, and a
     * shorter one leaves zero bytes before the next. Fixed offsets follow: 4 type, 5-6 year, 7
     * month, 8 day, 9 hour, 10 minute, 11-12 duration, 13-16 steps, 17 stored as average heart
     * rate, 18-19 pace, 20-23 stored as calories, 24-27 stored as distance. Index 28 is read
     * directly, so at least two packets are required.
     */
    @TargetApi(9)
    public HealthActivity buildActivity() {
        byte[] array = new byte[this.packets.size() * 20];
        for (int i = 0; i < this.packets.size(); i++) {
            byte[] doubleSpoInt = this.packets.get(i);
            for (int hzItem = 0; hzItem < doubleSpoInt.length; hzItem++) {
                array[(i * 20) + hzItem] = doubleSpoInt[hzItem];
            }
        }
        LogUtil.log("接收到的原始数据：" + ByteUtils.bytesToSpacedHex(array));
        byte b = array[3];
        byte wKType = array[4];
        int startYear = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 5, 7));
        byte startMonth = array[7];
        byte startDay = array[8];
        byte startHour = array[9];
        byte startMin = array[10];
        int endSecond = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 11, 13));
        int step = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 13, 17));
        int calories = ByteUtils.toUnsigned(array[17]);
        int distance = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 18, 20));
        int speed = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 20, 24));
        int date = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 24, 28));
        byte endHour = array[28];
        HealthActivity t1 = new HealthActivity();
        t1.setDurations(endSecond);
        t1.setStep(step);
        t1.setCalories(speed);
        t1.setAvg_hr_value(calories);
        t1.setHour(startHour);
        t1.setMinute(startMin);
        t1.setSecond(0);
        // Pace in seconds becomes minutes'seconds"; for example, 330 gives 5'30".
        t1.setAvgSpeed(new StringBuffer().append(distance / 60).append("'").append(distance % 60).append("\"").toString());
        // The month byte is 1-based, so 1 is subtracted. Seconds and milliseconds are zeroed so
        // that getTimeInMillis gives the start minute in the default time zone.
        Calendar mInt = Calendar.getInstance();
        mInt.set(Calendar.YEAR, startYear);
        mInt.set(Calendar.MONTH, startMonth - 1);
        mInt.set(Calendar.DAY_OF_MONTH, startDay);
        mInt.set(Calendar.HOUR_OF_DAY, startHour);
        mInt.set(Calendar.MINUTE, startMin);
        mInt.set(Calendar.SECOND, 0);
        mInt.set(Calendar.MILLISECOND, 0);
        t1.setYear(startYear);
        t1.setMonth(startMonth);
        t1.setDay(startDay);
        t1.setDate(mInt.getTimeInMillis());
        t1.setType(wKType);
        t1.setDistance(date);
        // More than 40 bytes means a third slot exists. Bytes 41-42 give a sample byte count, and
        // pairs from index 44 hold unsigned heart rate and steps. A count of 6 yields pairs at 44
        // and 46 only, because i2 + 2 must stay below 50.
        if (array.length > 40) {
            List<ActivityItem> data = new ArrayList();
            int end2Min = ByteUtils.reversedHexToInt(Arrays.copyOfRange(array, 41, 43));
            for (int i2 = 44; i2 + 2 < end2Min + 44 && i2 + 1 < array.length; i2 += 2) {
                int hr = (array[i2]) & 0XFF;
                int item = (array[i2 + 1]) & 0XFF;
                ActivityItem activityItem = new ActivityItem();
                activityItem.heartRate = hr;
                activityItem.steps = item;
                data.add(activityItem);
            }
            t1.setHritems(data);
        }
        return t1;
    }

    /**
     * A packet that matches no header, such as a middle packet of a record, gets an empty
     * HandlerResult. Packets need at least five bytes for the header checks.
     */
    public HandlerResult parsePacket(byte[] bArr) {
        HandlerResult handlerResult = new HandlerResult();
        // The activities are copied into a new list before clear, so the returned data is
        // unaffected. data is set only when at least one activity was collected.
        if (bArr[0] == this.noDataHeader[0] && bArr[1] == this.noDataHeader[1] && bArr[2] == this.noDataHeader[2] && bArr[3] == this.noDataHeader[3]) {
            LogUtil.log("没有活动数据了..");
            handlerResult.complete = true;
            List arrayList = new ArrayList<>();
            if (this.activities != null && this.activities.size() > 0) {
                arrayList.addAll(this.activities);
                handlerResult.data = arrayList;
            }
            handlerResult.hasNext = false;
            this.activities.clear();
            return handlerResult;
        } else if (bArr[0] == this.endHeader[0] && bArr[1] == this.endHeader[1] && bArr[2] == this.endHeader[2] && bArr[3] == this.endHeader[3] && bArr[4] == this.endHeader[4]) {
            LogUtil.log("本次活动接收完毕");
            PacketDispatcher.parseState = 0;
            handlerResult.complete = true;
            handlerResult.hasNext = true;
            this.activities.add(buildActivity());
            return handlerResult;
        } else if (bArr[0] != this.startHeader[0] || bArr[1] != this.startHeader[1] || bArr[2] != this.startHeader[2] || bArr[3] != this.startHeader[3]) {
            return handlerResult;
        } else {
            this.sessions.clear();
            this.chunks.clear();
            this.packets.clear();
            this.packetCount = 1;
            handlerResult.complete = false;
            handlerResult.hasNext = true;
            this.packets.add(bArr);
            return handlerResult;
        }
    }

    /**
     * For a start packet, parsePacket clears packets and re-adds it, so it is stored once and
     * packetCount ends at 1. An end packet is stored before buildActivity runs, so it fills the
     * last 20-byte slot.
     */
    public HandlerResult receivePacket(byte[] bArr) {
        PacketDispatcher.parseState = 3;
        this.packets.add(bArr);
        this.packetCount++;
        return parsePacket(bArr);
    }
}
