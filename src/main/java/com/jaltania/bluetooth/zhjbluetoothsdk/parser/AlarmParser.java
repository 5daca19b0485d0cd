/*
 * Decodes an alarm list payload into Alarm objects. Bytes are gathered in a fixed 40-byte buffer:
 * setBuffer stores the first part, and appendAndParse adds a later part and reparses the whole
 * buffer. parseAlarms reads 4-byte records starting at index 3 and skips empty slots. It always
 * returns a complete result with no next part and sets PacketDispatcher.parseState to 0.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmParser {
    /**
     * Holds at most 40 bytes; both copy loops stop at this size and drop the rest of the input.
     */
    public byte[] buffer = new byte[40];
    /**
     * Offset where appendAndParse writes, set from the full length of the part passed to
     * setBuffer.
     */
    public int length;

    public HandlerResult parseAlarms(byte[] bArr) {
        Alarm alarm;
        List<Alarm> arrayList = new ArrayList();
        // Byte 1 gives the payload size, and each alarm takes 4 bytes, so 20 yields up to 5
        // records. The loop also stops before any record whose last byte, at i*4+6, would lie past
        // the array.
        int intValue = ByteUtils.toUnsigned(bArr[1]) / 4;
        for (int i = 0; i < intValue && i * 4 + 6 < bArr.length; i++) {
            int i2 = i * 4;
            // A record of four 0xFF bytes marks an empty slot and is skipped. Otherwise the record
            // holds flags at +3, hour at +4, minute at +5 and type at +6.
            if (!(ByteUtils.toUnsigned(bArr[i2 + 3]) == 255 && ByteUtils.toUnsigned(bArr[i2 + 4]) == 255 && ByteUtils.toUnsigned(bArr[i2 + 5]) == 255 && ByteUtils.toUnsigned(bArr[i2 + 6]) == 255)) {
                Alarm alarm2 = new Alarm();
                alarm2.setAlarmType(ByteUtils.toUnsigned(bArr[i2 + 6]));
                alarm2.setAlarmHour(ByteUtils.toUnsigned(bArr[i2 + 4]));
                byte b = bArr[i2 + 5];
                alarm2.setAlarmMinute(ByteUtils.toUnsigned(b));
                b = bArr[i2 + 3];
                // Flag 1 turns the alarm on and leaves weekRepeat unset. Flag 12 turns it on for
                // all seven days.
                if (b == (byte) 1) {
                    alarm2.setOn_off(true);
                    alarm = alarm2;
                } else if (b == (byte) 12) {
                    alarm2.setOn_off(true);
                    alarm2.setWeekRepeat(new boolean[]{true, true, true, true, true, true, true});
                    alarm = alarm2;
                } else {
                    // Any other flag is split by intToBits: index 0 is the on/off switch, and each
                    // later index i sets weekRepeat[i-1].
                    boolean[] zArr = new boolean[7];
                    byte[] intToBits = ByteUtils.intToBits(ByteUtils.toUnsigned(bArr[i2 + 3]));
                    if (intToBits[0] == (byte) 1) {
                        alarm2.setOn_off(true);
                    } else {
                        alarm2.setOn_off(false);
                    }
                    for (int mInt = 1; mInt < intToBits.length; mInt++) {
                        if (intToBits[mInt] == (byte) 0) {
                            zArr[mInt - 1] = false;
                        } else {
                            zArr[mInt - 1] = true;
                        }
                    }
                    alarm2.setWeekRepeat(zArr);
                    alarm = alarm2;
                }
                arrayList.add(alarm);
            }
        }
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.complete = true;
        handlerResult.hasNext = false;
        handlerResult.data = arrayList;
        PacketDispatcher.parseState = 0;
        return handlerResult;
    }

    /**
     * Copies at most 40 bytes but records the full input length, so length can exceed the buffer
     * size.
     */
    public void setBuffer(byte[] bArr) {
        for (int i = 0; i < bArr.length && i < this.buffer.length; i++) {
            this.buffer[i] = bArr[i];
        }
        this.length = bArr.length;
    }

    /**
     * Writes after the first part and reparses from index 0, so parseAlarms sees both parts
     * together. Example: a 20-byte first part and a 20-byte second part fill indices 0 to 39
     * exactly.
     */
    public HandlerResult appendAndParse(byte[] bArr) {
        for (int i = 0; i < bArr.length && this.length + i < this.buffer.length; i++) {
            this.buffer[this.length + i] = bArr[i];
        }
        return parseAlarms(this.buffer);
    }
}
