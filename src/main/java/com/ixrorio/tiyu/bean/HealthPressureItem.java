/*
 * Holds one timestamped reading with the same date and time fields as the blood sugar item. Here
 * the value is stored as an int, so no fraction can be kept.
 */
package com.ixrorio.tiyu.bean;

/**
 * One pressure sample of a day's history read from the watch.
 */
public class HealthPressureItem {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    /**
     * Reads 0 until set, and this class cannot tell that apart from a real zero reading.
     */
    private int pressure;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinuter() {
        return minuter;
    }

    public void setMinuter(int minuter) {
        this.minuter = minuter;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }
}
