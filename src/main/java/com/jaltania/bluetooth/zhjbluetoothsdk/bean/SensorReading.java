/*
 * Holds one reading: a segment value, heart rate, blood oxygen and skin temperature, each a raw
 * int set without checks.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Reading of the 0xA1 sub-code 10 reply.
 */
public class SensorReading {
    public int readingSeg;
    public int heartRate;
    public int bloodOxygen;
    public int skinTemp;

    public void setReadingSeg(int readingSeg) {
        this.readingSeg = readingSeg;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setSkinTemp(int skinTemp) {
        this.skinTemp = skinTemp;
    }
}
