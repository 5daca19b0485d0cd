/*
 * Converts signal strength and raw bytes into plain numbers.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import java.util.ArrayList;
import java.util.List;

public class ByteUtils {
    public static int rssiToPercent(int rssi) {
        // Worked values: rssi -70 gives 100, -90 gives 1000 and -50 gives 10, with the fraction
        // truncated by the int cast.
        double power = Math.abs(rssi) - 70.0;
        return (int) (Math.pow(10, power / 20) * 100);
    }

    public static List<Integer> toUnsignedList(byte[] bytes) {
        List<Integer> list = new ArrayList<Integer>();
        for (byte b : bytes) {
            // Masking undoes sign extension, so byte -1 becomes 255.
            list.add(b & 0xff);
        }
        return list;
    }
}
