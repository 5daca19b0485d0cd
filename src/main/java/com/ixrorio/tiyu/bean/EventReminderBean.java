/*
 * Carries one reminder as mutable fields: a date and time split into separate ints, the tag and
 * repeat codes, the text, the weekday flags and a selection flag for the list. Nothing here checks
 * ranges or keeps the fields consistent with each other, so values such as month or repeatType are
 * stored exactly as given. It implements Serializable, and its fields are only primitives, String
 * and int[], which are all serializable, so default serialization covers every field.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

/**
 * One event reminder read from the watch, as listed and edited on the reminder screens.
 * remindType is the tag (1 important .. 4 other), repeatType 1 once, 2 daily, 3 weekly, 4 monthly, 5 yearly;
 * repeatsWeek holds one flag (1 = on) per weekday. select marks the row in edit mode.
 */
public class EventReminderBean implements Serializable {
    private int id;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int remindType;
    private int repeatType;
    private String content;
    /**
     * Held by reference: the constructor and the setter keep the caller's array, so later changes
     * to that array also show up here.
     */
    private int[] repeatsWeek;
    /**
     * The full constructor does not set this field, so it starts false with either constructor and
     * changes only through setSelect.
     */
    private boolean select;

    /**
     * Every int reads 0, content and repeatsWeek read null, and select reads false until the
     * setters are called.
     */
    public EventReminderBean() {
    }

    public EventReminderBean(int id, int year, int month, int day, int hour, int minute, int remindType, int repeatType, String content, int[] repeatsWeek) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.remindType = remindType;
        this.repeatType = repeatType;
        this.content = content;
        this.repeatsWeek = repeatsWeek;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int[] getRepeatsWeek() {
        return repeatsWeek;
    }

    public void setRepeatsWeek(int[] repeatsWeek) {
        this.repeatsWeek = repeatsWeek;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
