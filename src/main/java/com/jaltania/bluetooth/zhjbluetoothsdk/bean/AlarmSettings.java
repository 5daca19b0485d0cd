/*
 * Holds six integer settings: a time of day, a weekdays value, an enabled value, and start and end
 * times. The setters assign without checks, so weekdays and enabled stay raw ints as the caller
 * stores them.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Do-not-disturb settings from the 0xAA reply.
 */
public class AlarmSettings {
    public int hour;
    public int minute;
    public int weekdays;
    public int enabled;
    public int startTime;
    public int endTime;

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setWeekdays(int weekdays) {
        this.weekdays = weekdays;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
