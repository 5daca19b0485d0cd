/*
 * One timed entry: an enabled flag, an hour and minute, and two level values. The setters assign
 * as given.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One of the three timed entries of the 0x88 reply.
 */
public class BodyFatSample {
    public boolean enabled;
    public int hour;
    public int minute;
    public int levelA;
    public int levelB;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setLevelA(int levelA) {
        this.levelA = levelA;
    }

    public void setLevelB(int levelB) {
        this.levelB = levelB;
    }
}
