/*
 * Long-sit reminder: an on/off switch, start and end hours, a flag array for the days and an
 * interval. All are stored as set.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Long-sit reminder from the 0x86 reply.
 */
public class LongSit {
    public boolean onOff;
    public int startHour;
    public int endHour;
    public boolean[] weeks;
    public int interval;

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
