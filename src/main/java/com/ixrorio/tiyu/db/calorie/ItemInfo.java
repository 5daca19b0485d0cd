package com.ixrorio.tiyu.db.calorie;

/**
 * 日常活动项数据
 * */
public class ItemInfo {

    /**
     * ItemInfoConverter serializes these fields with Gson, so renaming one changes the JSON keys
     * of stored data.
     */
    private Long id;
    private String name;
    private Double calories;
    private Integer count;
    private Double distance;

    /**
     * The arguments run id, name, count, distance, calories, which is not the field order.
     */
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
     * A null count reads as 0, while setCount(null) still stores null.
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


    public void setId(Long id) {
        this.id = id;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
