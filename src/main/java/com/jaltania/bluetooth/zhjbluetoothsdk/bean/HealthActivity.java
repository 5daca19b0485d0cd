/*
 * Holder for one recorded activity: its type, a start time both as a long and as separate calendar
 * fields, and totals for duration, steps, calories and distance. It also keeps an average heart
 * rate, an average speed as text and a list of per-item entries. Every setter assigns as given.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

/**
 * One recorded activity as HealthDataParser builds it.
 */
public class HealthActivity {
    public int type;
    /**
     * date and the year to second fields are set independently; nothing here keeps them in step.
     */
    public long date;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int durations;
    public int step;
    public int calories;
    public int distance;
    public int avg_hr_value;
    public String avgSpeed;
    /**
     * The list is stored as passed, so changes the caller makes to it later show up here.
     */
    public List<ActivityItem> hritems;

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(long date) {
        this.date = date;
    }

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

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setHritems(List<ActivityItem> hritems) {
        this.hritems = hritems;
    }
}
