/*
 * Holds one item of a temperature record: an id, a name and a count, with a null count read as 0.
 */
package com.ixrorio.tiyu.db.temperatureinfo;

/**
 * 单次测量-日常活动项数据
 * */
public class TemperatureItemInfo {

    /**
     * There is no setId. The id is set only by the constructor, or by Gson filling fields directly
     * when the converter reads JSON.
     */
    private Long id;
    private String name;
    private Integer count;

    public TemperatureItemInfo(Long id, String name, Integer count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public TemperatureItemInfo() {
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setCount(Integer count) {
        this.count = count;
    }
}
