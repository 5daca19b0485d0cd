package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TemperatureBean;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Reads 0xAF temperature replies. Sub-code 1 with a payload carries the current temperature in
 * hundredths of a degree (2 bytes LE from byte 4), stamped with the phone clock; every other reply
 * only confirms a temperature command and gives true.
 */
public class ExtraDataHandler {

    public Object parseExtra(byte[] packet) {
        if (packet[3] == 1 && packet[1] >= 3) {
            Calendar calendar = Calendar.getInstance();
            TemperatureBean bean = new TemperatureBean();
            bean.setTemperature(ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 4, 6)));
            bean.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            bean.setMinute(calendar.get(Calendar.MINUTE));
            return bean;
        }
        return true;
    }
}
