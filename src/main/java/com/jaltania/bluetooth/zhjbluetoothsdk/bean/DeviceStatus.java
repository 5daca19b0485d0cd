/*
 * Holds three boolean switches and seven integer values, stored as plain public fields. Each
 * setter assigns its field without checking it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Settings of the 0xA1 sub-code 7 reply: three switches and seven values.
 */
public class DeviceStatus {
    /**
     * The declaration order interleaves switches and values: one switch, two values, one switch,
     * four values, one switch, one value.
     */
    public boolean firstSwitch;
    public int firstValue;
    public int secondValue;
    public boolean secondSwitch;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public boolean thirdSwitch;
    public int seventhValue;

    public void setFirstSwitch(boolean firstSwitch) {
        this.firstSwitch = firstSwitch;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public void setSecondSwitch(boolean secondSwitch) {
        this.secondSwitch = secondSwitch;
    }

    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setFourthValue(int fourthValue) {
        this.fourthValue = fourthValue;
    }

    public void setFifthValue(int fifthValue) {
        this.fifthValue = fifthValue;
    }

    public void setSixthValue(int sixthValue) {
        this.sixthValue = sixthValue;
    }

    public void setThirdSwitch(boolean thirdSwitch) {
        this.thirdSwitch = thirdSwitch;
    }

    public void setSeventhValue(int seventhValue) {
        this.seventhValue = seventhValue;
    }
}
