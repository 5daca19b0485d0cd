/*
 * Holds one body record in five public, mutable fields: weight and fat as floats, and bmi, score
 * and type as ints. Each getter returns its field and each setter overwrites it. Until a setter
 * runs, every field is 0.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class BodyRecord {
    /**
     * Weight and Fat begin with a capital letter, unlike the other fields. setWeight and setFat
     * still assign them.
     */
    public float Weight;
    public float Fat;
    public int bmi;
    public int score;
    public int type;

    public float  getWeight() {
        return Weight;
    }

    public float getFat() {
        return Fat;
    }

    public int getBmi() {
        return bmi;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public void setWeight(float weight) {
        this.Weight = weight;
    }

    public void setFat(float fat) {
        this.Fat = fat;
    }

    public void setBmi(int bmi) {
        this.bmi = bmi;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type=type;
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
