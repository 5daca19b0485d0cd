package com.ixrorio.tiyu.exercise.bean;

/**
 * One 10-minute slot of a day's sports/sleep history, as the loaders copy it from the watch's
 * per-slot record: weight is the slot's status (0 none, 1..5 the sleep kind), target the hour,
 * mode the minute and date the day ("yyyy-MM-dd").
 */
public class MinuteRecordBean {
    private int weight;
    private int target;
    private int mode;
    private String date;

    /**
     * The slot's status, held in weight.
     */
    public int getStatus() {
        return weight;
    }

    public String getDate() {
        return date;
    }

    /**
     * The day the slot belongs to (the same value as getDate).
     */
    public String getTime() {
        return date;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
