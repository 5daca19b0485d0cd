package com.ixrorio.tiyu.bean;

import java.io.Serializable;

/**
 * One playable video of a course, flattened out of the chapter tree: pid is the id of its chapter and
 * chapterListPosition the chapter's place in the chapter list.
 */
public class CourseVideoBean implements Serializable {
    private int id;
    private String appId;
    private String videoId;
    private String name;
    private String content;
    private String image;
    private String display;
    private String sign;
    private String type;
    private String status;
    private int level;
    private int number;
    private int position;
    private int progress;
    private double percent;
    private String timeLength;
    private int timeLengthForLong;
    private int pid;
    private String labelName;
    private int chapterListPosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public int getTimeLengthForLong() {
        return timeLengthForLong;
    }

    public void setTimeLengthForLong(int timeLengthForLong) {
        this.timeLengthForLong = timeLengthForLong;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getChapterListPosition() {
        return chapterListPosition;
    }

    public void setChapterListPosition(int chapterListPosition) {
        this.chapterListPosition = chapterListPosition;
    }
}
