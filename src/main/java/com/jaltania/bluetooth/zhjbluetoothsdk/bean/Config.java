/*
 * Holds an hour, minute and second together with unit and mode integers, all public and mutable,
 * each with a plain getter and setter. A new instance starts at 0:00:00.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Config {
    public int hour;
    public int minute;
    public int second;
    /**
     * Starts at 1 instead of Java's default 0, so a fresh Config reports 1 until setUnit or
     * setMode changes it; mode below does the same.
     */
    public int unit = 1;
    public int mode = 1;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getUnit() {
        return unit;
    }

    public int getMode() {
        return mode;
    }

    public void setHour(int hour) {
        this.hour=hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second=second;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void reserveInt(int reserve) {

    }

}
