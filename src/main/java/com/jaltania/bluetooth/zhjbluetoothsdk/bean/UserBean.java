package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * User profile of the 0x83 reply: gender (0 male), age, height in cm and weight in tenths of a kg.
 */
public class UserBean {
    public int age;
    public int gender;
    public int height;
    public int weight;

    public int getWeight() {
        return weight;
    }

    /**
     * Stride in cm, taken as 45 % of the height.
     */
    public int getStepDistance() {
        return height * 45 / 100;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
