/*
 * Holds six public int settings: sex, target, mode, age, weight and height. Each has a getter that
 * returns it and a setter that overwrites it. Every field is 0 until it is set.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class ParamSet {
    public int sex;
    public int target;
    public int mode;
    public int age;
    /**
     * Weight and height are ints here, unlike the float weight in BodyRecord, so a fractional
     * value cannot be stored and must be converted before setWeight is called.
     */
    public int weight;
    public int height;
    public int getSex() {
        return sex;
    }
    public int getTarget() {
        return target;
    }
    public int getMode() {
        return mode;
    }
    public int getAge() {
        return age;
    }
    public int getWeight() {
        return weight;
    }
    public int getHeight() {
        return height;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAge(int age) {
        this.age = age;
    }


    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void reserveLong(long reserve) {
    }

    public void reserveInt(int reserve) {
    }
}
