/*
 * Holds one day of activity: an id, a name used as the date, a type also read as steps, distance,
 * calories and that day's list of entries. The date, steps, calorie, itemInfos and itemList
 * accessors reach the same fields as name, type, calories and items.
 */
package com.ixrorio.tiyu.db.calorie;

import java.util.List;

/**
 * 日常活动数据
 * */
public class SportsInfoBean {

    private Long id;
    private String name;
    private Double calories;
    private Integer type;
    private Double distance;
    /**
     * Holds the caller's list reference. Neither the constructor nor setItems copies it, so later
     * changes to that list show through getItems.
     */
    private List<ItemInfo> items ;

    public SportsInfoBean(Long id, String name, Integer type, Double distance,
            Double calories, List<ItemInfo> items) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.distance = distance;
        this.calories = calories;
        this.items = items;
    }

    public SportsInfoBean() {
    }

    public Double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public List<ItemInfo> getItems() {
        return items;
    }

    public Double getCalories() {
        return calories;
    }

    public Long getId() {
        return id;
    }


    public Integer getType() {
        // A null type reads as 0. getSteps goes through here, so steps read as 0 too while the
        // field stays null.
        return type == null ? 0 : type;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ItemInfo> items) {
        this.items = items;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }


    public void setType(Integer type) {
        this.type = type;
    }

    /*
     * The charts use other names for the same values: date is the name, steps the type, calorie the
     * calories and itemInfos / itemList the items.
     */
    public String getDate() {
        return getName();
    }

    public void setDate(String date) {
        setName(date);
    }

    public Integer getSteps() {
        return getType();
    }

    public void setSteps(Integer steps) {
        setType(steps);
    }

    public void setCalorie(Double calorie) {
        setCalories(calorie);
    }

    /**
     * getItemInfos and getItemList return the same reference as getItems, so a change made through
     * one alias is seen by all.
     */
    public List<ItemInfo> getItemInfos() {
        return getItems();
    }

    public void setItemInfos(List<ItemInfo> itemInfos) {
        setItems(itemInfos);
    }

    public List<ItemInfo> getItemList() {
        return getItems();
    }

    public void setItemList(List<ItemInfo> itemList) {
        setItems(itemList);
    }

    public void setId(Long id) {
        this.id = id;
    }
}
