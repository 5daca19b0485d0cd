/*
 * Holds device display and feature settings as plain ints, starting at screenLight 100, screenTime
 * 5 and theme 1, with every other field at 0.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DeviceState {
    public int wristState;
    public int alarmState;
    public int sedentaryState;
    public int findPhoneState;
    public int language;
    public int unit;
    public int screenLight = 100;
    public int screenTime = 5;
    public int theme = 1;
    public int timeFormat;
    public int upHander;


    /**
     * Prints only the display and format fields; the wrist, alarm, sedentary and find-phone states
     * are left out.
     */
    public String toString() {
        return "DeviceState{" +
                "screenLight=" + this.screenLight +
                ", screenTime=" + this.screenTime +
                ", theme=" + this.theme +
                ", language=" + this.language +
                ", unit=" + this.unit +
                ", timeFormat=" + this.timeFormat +
                ", upHander=" + this.upHander + '}';
    }
}
