/*
 * Holds one day of blood-oxygen readings: its date, the minimum, maximum and average, and the list
 * of single readings. The min, max and avg getters turn an unset value into 0, while the date and
 * the list come back as stored, possibly null. The getter and setter pairs at the end are other
 * names that forward to the same fields.
 */
package com.ixrorio.tiyu.db.bloodoxygen;

import java.util.List;

/**
 * 血氧一天里数据
 */
public class BloodOxygenDayBean {
    private Long id; //ID

    private String date; //日期

    private Integer min; //最小值

    private Integer max; //最大值

    private Integer avg; //平均值

    private List<BloodOxygenInfoBean> items; //血氧数据列表

    /**
     * Stores every argument as given, nulls included, and keeps the caller's list object rather
     * than a copy.
     */
    public BloodOxygenDayBean(Long id, String date, Integer min, Integer max, Integer avg, List<BloodOxygenInfoBean> items) {
        this.id = id;
        this.date = date;
        this.min = min;
        this.max = max;
        this.avg = avg;
        this.items = items;
    }

    /**
     * A null average reads as 0, so an unset day cannot be told apart from one whose average is 0;
     * getMin and getMax do the same.
     */
    public Integer getAvg() {
        if (avg == null) {
            return 0;
        }
        return avg;
    }

    public String getDate() {
        return date;
    }

    public List<BloodOxygenInfoBean> getItems() {
        return items;
    }

    public Long getId() {
        return id;
    }

    public Integer getMin() {
        if (min == null) {
            return 0;
        }
        return min;
    }

    public Integer getMax() {
        if (max == null) {
            return 0;
        }
        return max;
    }

    public void setAvg(Integer avg) {
        this.avg = avg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Keeps the passed list itself, so later changes made by the caller show through getItems.
     */
    public void setItems(List<BloodOxygenInfoBean> items) {
        this.items = items;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public BloodOxygenDayBean() {
    }

    /*
     * The loaders and the chart read the same values under other names: average (also mean),
     * minimum, maximum and details.
     */
    public Integer getAverage() {
        return getAvg();
    }

    public void setAverage(Integer average) {
        setAvg(average);
    }

    public Integer getMean() {
        return getAvg();
    }

    public void setMean(Integer mean) {
        setAvg(mean);
    }

    public Integer getMinimum() {
        return getMin();
    }

    public void setMinimum(Integer minimum) {
        setMin(minimum);
    }

    public Integer getMaximum() {
        return getMax();
    }

    public void setMaximum(Integer maximum) {
        setMax(maximum);
    }

    public List<BloodOxygenInfoBean> getDetails() {
        return getItems();
    }

    public void setDetails(List<BloodOxygenInfoBean> details) {
        setItems(details);
    }

    public void setId(Long id) {
        this.id = id;
    }
}
