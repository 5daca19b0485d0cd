package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * One health indicator of the home page (listHealthRecords): name, result and unit, the grade
 * (grade, singleGrade, gradeName) and the colours (#RRGGBB) it is drawn in.
 * The older home screens read the records one level down, as getData() of type Data.
 */
public class HomeHealthStatisticsRecordsBean {
    private String name;
    private String result;
    private String unit;
    private String grade;
    private String singleGrade;
    private String gradeName;
    private String color;
    private String gradeColor;
    private List<Data> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSingleGrade() {
        return singleGrade;
    }

    public void setSingleGrade(String singleGrade) {
        this.singleGrade = singleGrade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGradeColor() {
        return gradeColor;
    }

    public void setGradeColor(String gradeColor) {
        this.gradeColor = gradeColor;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends HomeHealthStatisticsRecordsBean {
    }
}
