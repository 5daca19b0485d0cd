/*
 * Decodes a settings frame into a LongSit. Byte 3 is on/off (only exactly 1 means on), bytes 4 and
 * 5 are the start and end hours, byte 6 is a weekday bit set and byte 7 is the interval.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;

public class LongSitParser {

    public LongSitParser() {
    }

    public LongSit parseLongSitSettings(byte[] byteData) {
        LongSit longSit = new LongSit();
        if (byteData[3] == 1) {
            longSit.setOnOff(true);
        } else {
            longSit.setOnOff(false);
        }
        longSit.setStartHour(ByteUtils.toUnsigned(byteData[4]));
        longSit.setEndHour(ByteUtils.toUnsigned(byteData[5]));
        boolean[] weeks = new boolean[7];
        byte[] weekBits = ByteUtils.intToBits(ByteUtils.toUnsigned(byteData[6]));
        // Position 0 of the bit array is skipped, and positions 1 to 7 fill weeks[0] to weeks[6].
        for (int i = 1; i < weekBits.length; i++) {
            if (weekBits[i] == 0) {
                weeks[i - 1] = false;
            } else {
                weeks[i - 1] = true;
            }
        }
        longSit.setWeeks(weeks);
        int sitInterval = ByteUtils.toUnsigned(byteData[7]);
        // The stored interval is five times the raw byte, so 6 becomes 30.
        longSit.setInterval(sitInterval * 5);
        return longSit;
    }

}
