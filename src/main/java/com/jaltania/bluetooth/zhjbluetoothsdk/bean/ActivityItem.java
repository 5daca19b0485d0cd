/*
 * Pairs one heart rate value with one step count; toString prints them as hr and step.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class ActivityItem {
    public int heartRate;
    public int steps;

    public String toString() {
        return "ActivityItem{hr=" + this.heartRate + ", step=" + this.steps + '}';
    }
}
