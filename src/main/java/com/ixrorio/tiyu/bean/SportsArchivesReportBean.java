/*
 * Serializable record of report fields, almost all Strings apart from the int id, pageNo and
 * pageSize, each with a plain getter and setter. Java serialization derives the stream version
 * from the class shape when none is declared, so adding, removing or retyping a field breaks
 * reading of previously serialized instances.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;

public class SportsArchivesReportBean implements Serializable {

    /**
     * age is text, so numeric comparison needs parsing first; compared as strings, "9" sorts after
     * "10".
     */
    private String age;
    /**
     * An int, so an unset id reads as 0.
     */
    private int id;
    private String img;
    private String matchEndTime;
    private String matchName;
    private String matchStartTime;
    private String mphone;
    private String name;
    private String number;
    /**
     * pageNo and pageSize sit in every report object; no method here uses them.
     */
    private int pageNo;
    private int pageSize;
    private String reportSet;
    /**
     * score is also a String; ordering scores as text puts "100" before "95", so callers must
     * parse before ranking.
     */
    private String score;
    private String sex;
    private String source;
    /**
     * testTime, matchStartTime, matchEndTime and time1 are all unparsed Strings; nothing here
     * checks that the start precedes the end.
     */
    private String testTime;
    private String time1;

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setMatchEndTime(String matchEndTime) {
        this.matchEndTime = matchEndTime;
    }

    public String getMatchEndTime() {
        return matchEndTime;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getMphone() {
        return mphone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setReportSet(String reportSet) {
        this.reportSet = reportSet;
    }

    public String getReportSet() {
        return reportSet;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime1() {
        return time1;
    }

}
