/*
 * Holds activity and sleep goals with defaults of 10000 steps, distance 5 and 6, 500 for goalCal
 * and 8 for goalSleep. Of the state flags, only stepState starts at 1.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Goal {
    public int goalStep = 10000;
    public int goalDistanceKm = 5;
    public int goalDistanceLb = 6;
    public int goalCal = 500;
    public int goalSleep = 8;
    public int sleepState;
    public int stepState = 1;
    public int calState;
    public int distanceState;

    public String toString() {
        return "Goal{goalStep=" + this.goalStep + ", goalDistanceKm=" + this.goalDistanceKm + ", goalDistanceLb=" + this.goalDistanceLb + ", goalCal=" + this.goalCal + ", goalSleep=" + this.goalSleep + ", sleepstate=" + this.sleepState + ", stepstate=" + this.stepState + ", calstate=" + this.calState + ", distancestate=" + this.distanceState + '}';
    }
}
