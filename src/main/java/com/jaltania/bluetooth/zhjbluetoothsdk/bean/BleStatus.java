/*
 * Holder for a clock reading split into year to second, a weekday and a count. The fields are
 * public and every setter only assigns.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Status frame the watch sends on its own (AA 0F 00 02): its clock and a count.
 */
public class BleStatus {
    /**
     * No range or calendar check is made here, so each field keeps whatever form the parser stores
     * in it.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int weekday;
    public int count;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
