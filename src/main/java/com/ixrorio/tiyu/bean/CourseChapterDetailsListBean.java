/*
 * Holds the data for one course or chapter as a serializable bean with a private field, getter and
 * setter per value, plus a list of CourseVOAndVideoVos entries nested inside it. Nothing is
 * computed: each getter returns what its setter stored. Only totalDuration and courseDetail start
 * as the empty string; the other Strings start null, the numbers 0 and the list null.
 */
package com.ixrorio.tiyu.bean;

import com.ixrorio.tiyu.bean.MyCourseListBean.Records.CourseVOAndVideoVos;

import java.io.Serializable;
import java.util.List;

public class CourseChapterDetailsListBean implements Serializable {
    private String totalDuration = "";//总时长
    /**
     * Stored and returned unchanged; no method bounds its range or derives it from progress.
     */
    private double percent;

    private String appId;
    private String courseDetail = "";//描述
    private String type;//课程类型
    /**
     * Typed as Object, so it can hold a value of any type; callers must check its runtime type
     * before treating it as a number or as text.
     */
    private Object sort;
    private String labelName;
    private String videoId;
    private String courseIntroduce;
    private String display;
    private String status;
    private String name;
    private String sign;
    /**
     * The duration is kept twice, as text here and as an int in timeLengthForLong; each setter
     * updates only its own field, so the two can disagree.
     */
    private String timeLength;
    private String content;
    private String teacherIntroduce;
    private String teacherName;
    private String image;
    private String courseHour;
    private int timeLengthForLong;
    private int id;
    /**
     * An int here while percent is a double; neither setter touches the other field.
     */
    private int progress;
    private int number;
    private int position;
    private int lastId;
    private int serviceId;
    private int level;

    /**
     * Entries of the type declared inside MyCourseListBean.Records; null until
     * setCourseVOAndVideoVos runs.
     */
    private List<CourseVOAndVideoVos> courseVOAndVideoVos;

    public String getAppId() {
        return appId;
    }

    public String getContent() {
        return content;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    public String getCourseHour() {
        return courseHour;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean.
     */
    public List<CourseVOAndVideoVos> getCourseVOAndVideoVos() {
        return courseVOAndVideoVos;
    }

    public String getDisplay() {
        return display;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLastId() {
        return lastId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public double getPercent() {
        return percent;
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getSign() {
        return sign;
    }

    public Object getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public int getTimeLengthForLong() {
        return timeLengthForLong;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseDetail(String courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void setCourseHour(String courseHour) {
        this.courseHour = courseHour;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here.
     */
    public void setCourseVOAndVideoVos(List<CourseVOAndVideoVos> courseVOAndVideoVos) {
        this.courseVOAndVideoVos = courseVOAndVideoVos;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Does not touch timeLengthForLong; set both when the duration changes.
     */
    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public void setTimeLengthForLong(int timeLengthForLong) {
        this.timeLengthForLong = timeLengthForLong;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
