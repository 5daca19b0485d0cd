/*
 * Holds two ints, first and second, with plain getters and setters; applyValues has an empty body,
 * so it changes neither field.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class PairValue {
    public int first;
    public int second;

    public void applyValues(List<Integer> values) {
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
