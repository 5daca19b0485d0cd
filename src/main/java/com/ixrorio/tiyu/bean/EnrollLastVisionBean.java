/*
 * Holds one vision test result as plain fields, each with a getter and a setter, and does no
 * checks or conversion of its own. Every value except id is a String, so names, times and results
 * are kept exactly as they were set.
 */
package com.ixrorio.tiyu.bean;

/**
 * The user's latest vision test (getLastVision).
 */
public class EnrollLastVisionBean {
    /**
     * Primitive int, so it reads 0 until set, while the String fields read null.
     */
    private int id;
    private String name;
    private String sex;
    private String mphone;
    private String matchName;
    /**
     * Kept as text; nothing here parses or checks it as a time.
     */
    private String testTime;
    /**
     * Each eye's result is a String, stored and returned unparsed.
     */
    private String leftResult;
    private String rightResult;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getLeftResult() {
        return leftResult;
    }

    public void setLeftResult(String leftResult) {
        this.leftResult = leftResult;
    }

    public String getRightResult() {
        return rightResult;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }
}
