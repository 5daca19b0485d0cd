package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A temperature in hundredths of a degree (3650 is 36.5) and the time it was taken.
 */
public class TemperatureBean {
    public int temperature;
    public int hour;
    public int minute;

    public int getTemperature() {
        return temperature;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
