/*
 * Holds one activity entry (id, name, step count, distance, calories), all boxed and nullable. The
 * time, steps and calorie accessors read and write the same fields as name, count and calories,
 * and getCount turns a null count into 0.
 */
package com.ixrorio.tiyu.db.calorie;

/**
 * 日常活动项数据
 * */
public class ItemInfo {

    private Long id;
    private String name;
    private Double calories;
    private Integer count;
    private Double distance;

    public ItemInfo(Long id, String name, Integer count, Double distance,
            Double calories) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.distance = distance;
        this.calories = calories;
    }

    public ItemInfo() {
    }

    public Double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public Double getCalories() {
        return calories;
    }

    public Long getId() {
        return id;
    }

    /**
     * A null count reads as 0, so callers can unbox without a check. The field itself stays null.
     */
    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    /**
     * For the loaders, which pass float and int values.
     */
    public void setCalories(double calories) {
        // An int or float argument widens to double and picks this overload. An int cannot box
        // straight to Double, so setCalories(5) needs it.
        this.calories = calories;
    }

    public void setDistance(double distance) {
        // Same widening overload for distance: setDistance(12) lands here and is stored as 12.0.
        this.distance = distance;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /*
     * The charts use other names for the same values: time is the name ("HH:mm"), steps the count and
     * calorie the calories.
     */
    public String getTime() {
        return getName();
    }

    public void setTime(String time) {
        setName(time);
    }

    public Integer getSteps() {
        return getCount();
    }

    public void setSteps(Integer steps) {
        setCount(steps);
    }

    public void setCalorie(Double calorie) {
        setCalories(calorie);
    }
}
