/*
 * Holds one heart rate entry: a key, a note, three Integer rates and a list of HeartRateItem
 * values. The rate getters return 0 for a null field, while the note and items come back as
 * stored.
 */
package com.ixrorio.tiyu.db.heartrate;

import java.util.List;

public class HeartRateRecord {
    private Long key;

    private String note;

    private Integer heartRate;

    private Integer minimumRate;

    private Integer averageRate;

    /**
     * HeartRateItemConverter can turn this list into one "~"-separated JSON string and back.
     */
    private List<HeartRateItem> items;

    /**
     * Sets every field, the key included. The no-arg one leaves every field null.
     */
    public HeartRateRecord(Long key, String note, Integer heartRate,
            Integer minimumRate, Integer averageRate, List<HeartRateItem> items) {
        this.key = key;
        this.note = note;
        this.heartRate = heartRate;
        this.minimumRate = minimumRate;
        this.averageRate = averageRate;
        this.items = items;
    }

    /**
     * With every field null, each rate getter returns 0 and getItems returns null until the
     * setters run.
     */
    public HeartRateRecord() {
    }

    /**
     * A stored null and a stored 0 read the same, so callers cannot tell a missing average from a
     * zero one.
     */
    public Integer getAverageRate() {
        return averageRate == null ? 0 : averageRate;
    }

    public String getNote() {
        return note;
    }

    public List<HeartRateItem> getItems() {
        return items;
    }

    public Long getKey() {
        return key;
    }

    public Integer getHeartRate() {
        return heartRate == null ? 0 : heartRate;
    }

    public Integer getMinimumRate() {
        return minimumRate == null ? 0 : minimumRate;
    }

    public void setAverageRate(Integer averageRate) {
        this.averageRate = averageRate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setItems(List<HeartRateItem> items) {
        this.items = items;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setMinimumRate(Integer minimumRate) {
        this.minimumRate = minimumRate;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
