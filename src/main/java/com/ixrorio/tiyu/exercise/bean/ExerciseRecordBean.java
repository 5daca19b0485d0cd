/*
 * Plain data holder for one exercise record: name and date strings, integer score and level, and a
 * float distance, each with a getter and setter. name and date are also public, so they can be
 * written without the setters. The number fields stay 0 until set.
 */
package com.ixrorio.tiyu.exercise.bean;

public class ExerciseRecordBean {
    public String name;
    public String date;
    private int score;
    private int level;
    private float distance;

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public float getDistance() {
        return distance;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
