/*
 * Serializable record of one user archive report: a name, a referee name, an int sex code, an int
 * archive id, and eight free-text sections for action, body, exercise, health, meals, sport,
 * sportHurt and status. It only stores and returns these values and computes or validates nothing.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

public class UserArchiveReportBean implements Serializable {

    private String action;
    private String body;
    private String exercise;
    private String health;
    private String meals;
    private String name;
    private String refereeName;
    /**
     * An int code whose values are given no meaning here; if it is never set it reads as 0.
     */
    private int sex;
    private String sport;
    private String sportHurt;
    private String status;
    /**
     * A primitive int, so an archive whose id was never set reports 0 rather than null, and that
     * cannot be told apart from a real id of 0.
     */
    private int userArchiveId;

    public String getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

    public String getExercise() {
        return exercise;
    }

    public String getHealth() {
        return health;
    }

    public String getMeals() {
        return meals;
    }

    public String getName() {
        return name;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public int getSex() {
        return sex;
    }

    public String getSport() {
        return sport;
    }

    public String getSportHurt() {
        return sportHurt;
    }

    public String getStatus() {
        return status;
    }

    public int getUserArchiveId() {
        return userArchiveId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setSportHurt(String sportHurt) {
        this.sportHurt = sportHurt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserArchiveId(int userArchiveId) {
        this.userArchiveId = userArchiveId;
    }
}
