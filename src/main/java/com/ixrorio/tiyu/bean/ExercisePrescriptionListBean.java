/*
 * Holds one report entry as five text fields with getters and setters and no logic. No constructor
 * is declared, so the default one leaves every field null until it is set.
 */
package com.ixrorio.tiyu.bean;

/**
 * One exercise prescription report (listExercisePrescriptions); url is the report page.
 */
public class ExercisePrescriptionListBean {
    private String userName;
    private String sex;
    /**
     * Stored as text, not a number, so it is returned unparsed in whatever form the setter
     * received.
     */
    private String age;
    private String createdTime;
    private String url;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
