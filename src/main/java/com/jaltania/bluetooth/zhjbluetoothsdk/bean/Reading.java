/*
 * Holds three public int fields, level, battery and version, each read by its getter and replaced
 * by its setter. All three start at 0, and because they are public they can also be assigned
 * without the setters.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Reading {
    public int level;
    public int battery;
    public int version;

    public int getLevel() {
        return level;
    }

    public int getBattery() {
        return battery;
    }

    public int getVersion() {
        return version;
    }

    public void setLevel(int level) {
        this.level=level;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setVersion(int version) {
        this.version = version;

    }

    public void reserveLong(long reserve) {
    }

    public void reserveA(int reserve) {
    }

    public void reserveB(int reserve) {

    }

    public void reserveC(int reserve) {

    }
}
