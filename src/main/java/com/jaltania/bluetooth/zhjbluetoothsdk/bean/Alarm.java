/*
 * Plain holder of one alarm slot: a type, an hour and minute, an on/off switch and a repeat flag
 * array. The fields are public and each setter only assigns, so values are kept exactly as given.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One alarm slot as AlarmParser reads it.
 */
public class Alarm {
    public int alarmType;
    public int alarmHour;
    public int alarmMinute;
    public boolean on_off;
    public boolean[] weekRepeat;

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }
}
