/*
 * Rebuilds sleep records from a stream of frames. A frame with byte 0 equal to -94 is a control
 * frame, chosen by byte 4: 0 with byte 2 also 0 starts a record, 1 ends it, 3 and 4 clear the
 * buffers, and 5 is ignored. Any other frame is a numbered data frame. Frames 0 to 14 each add
 * nine 16-bit values, and frame 15 adds six more plus a count and a segment key, which closes a
 * group. counts, segmentKeys and allValues build up across groups until an end frame hands them to
 * sleepRecord.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.PairValue;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SyncOptions;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SleepDataParser {
    public Calendar calendar;
    public SyncOptions sleepRecord;
    /**
     * Values of the group being assembled from frames 0 to 15.
     */
    public List<Integer> frameValues = null;
    /**
     * Index of the last accepted data frame; -1 means the next group must start at frame 0.
     */
    public int lastFrame = -1;
    /**
     * When true, groups build up into sleepRecord until the end frame; when false, each finished
     * group is returned at once as a PairValue.
     */
    public boolean enabled = false;
    public Set<Integer> segmentKeys = null;
    public List<Integer> counts = null;
    public List<Integer> allValues = null;

    public SleepDataParser() {
        this.counts = new ArrayList<>();
        this.segmentKeys = new HashSet<>();
        this.allValues = new ArrayList<>();
        this.calendar = Calendar.getInstance();
        this.frameValues = new ArrayList<>();
        this.enabled = false;
    }

    public HandlerResult parseFrame(byte[] data) {
        HandlerResult handlerResult = new HandlerResult();

        //起始帧
        if (data[0] == -94 && data[2] == 0 && data[4] == 0) {
            segmentKeys.clear();
            counts.clear();
            allValues.clear();
            int year = ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 5, 7));

            byte month = data[7];
            byte day = data[8];
            byte hour = data[9];
            byte minute = data[10];
            byte second = data[11];

            if (enabled) {
                // sleepRecord is only created when enabled. The end frame with a nonzero byte 3
                // reads it only when a start frame has created it.
                sleepRecord = new SyncOptions();
                sleepRecord.onCodeI(year);   //年
                sleepRecord.onCodeF(month);  //月
                sleepRecord.onCodeB(day);    //天
                sleepRecord.onCodeC(hour);   //时
                sleepRecord.onCodeE(minute); //分
                sleepRecord.onCodeH(second); //秒
            }

            calendar.set(Calendar.YEAR, year);
            // Calendar months count from 0, so the frame's month is reduced by one.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);

            handlerResult.setComplete(false);
            handlerResult.setHasNext(true);
        } else if (data[0] == -94 && data[4] == 1) {
            handlerResult.setComplete(true);
            PacketDispatcher.parseState = 0;
            if (data[3] == 0) {
                handlerResult.setHasNext(false);
                handlerResult.setData(1);
            } else if (sleepRecord != null) {
                sleepRecord.onListD(counts);
                sleepRecord.onSetG(segmentKeys);
                sleepRecord.onListA(allValues);
                handlerResult.setData(sleepRecord);
                handlerResult.setHasNext(true);
            }
        } else if (data[0] == -94 && data[4] == 3) {
            LogUtil.log("异常关闭");
            segmentKeys.clear();
            allValues.clear();
            counts.clear();
            PacketDispatcher.parseState = 0;
            handlerResult.setComplete(true);
            handlerResult.setHasNext(false); //解析完毕
            handlerResult.setData(2);
        } else if (data[0] == -94 && data[4] == 4) {
            segmentKeys.clear();
            allValues.clear();
            counts.clear();
            PacketDispatcher.parseState = 0;
            handlerResult.setComplete(true);
            handlerResult.setHasNext(false); //解析完毕
        } else if (data[0] == -94 && data[4] == 5) {
            //不做处理
        } else {
            //帧序号
            int frameIndex = ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 0, 1));

            // A data frame is accepted only if it directly follows the last accepted one; the
            // first accepted frame is 0.
            if (this.lastFrame == frameIndex - 1) {
                if (frameIndex == 15) {
                    this.lastFrame = -1;

                    // Frame 15 carries six values in bytes 2 to 13, a count in bytes 14 to 15 and
                    // a segment key in bytes 16 to 17.
                    for (int i = 0; i < 12; i += 2) {
                        int value = ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, i + 2, i + 4));
                        this.frameValues.add(value);
                    }

                    int countValue = ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 14, 16));
                    int segmentKey = ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 16, 18));
                    PairValue pairValue = new PairValue();
                    pairValue.applyValues(this.frameValues);
                    pairValue.setFirst(countValue);
                    pairValue.setSecond(segmentKey);
                    // A zero count is dropped, but the key is always kept; the set collapses
                    // duplicate keys.
                    if (pairValue.getFirst() != 0) {
                        counts.add(pairValue.getFirst());
                    }
                    this.segmentKeys.add(pairValue.getSecond());
                    this.allValues.addAll(this.frameValues);

                    if (enabled) {
                        handlerResult.setComplete(false);
                        handlerResult.setHasNext(true);
                    } else {
                        handlerResult.setComplete(true);
                        handlerResult.setHasNext(true); //解析完毕
                        handlerResult.setData(pairValue);
                    }
                } else {
                    this.lastFrame = frameIndex;
                    if (frameIndex == 0) {
                        frameValues.clear();
                    }
                    // Frames 0 to 14 carry nine 2-byte values in bytes 2 to 19, so they must be at
                    // least 20 bytes long.
                    for (int i = 0; i < 18; i += 2) {
                        int key = ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, i + 2, i + 4));
                        this.frameValues.add(key);
                    }

                    handlerResult.setComplete(false);
                    handlerResult.setHasNext(true);
                }
            } else if (lastFrame == frameIndex) {
                return null;
            } else {
                // A gap in the sequence drops the partial group, and the parser waits for frame 0
                // again.
                frameValues.clear();
                lastFrame = -1;
            }
        }

        return handlerResult;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }
}
