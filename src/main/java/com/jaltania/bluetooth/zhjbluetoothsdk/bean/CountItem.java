/*
 * Wraps one int value with a getter and setter; syncValue has an empty body and leaves the value
 * unchanged.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class CountItem {
    public int value;

    public void syncValue(int paramValue) {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
