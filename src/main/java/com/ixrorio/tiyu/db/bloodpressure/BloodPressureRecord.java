/*
 * Holds one blood pressure entry: a key, a note, six integer readings and a list of
 * BloodPressureItem values. The Integer getters return 0 for any null field, while the note and
 * the item list come back as stored, possibly null.
 */
package com.ixrorio.tiyu.db.bloodpressure;

import java.util.List;

public class BloodPressureRecord {

    private Long key;

    private String note;

    private Integer systolic;
    private Integer diastolic;
    private Integer pulse;
    private Integer mean;

    private Integer minimum;

    private Integer maximum;

    /**
     * BloodPressureItemConverter can turn such a list into one "~"-separated JSON string and back.
     */
    private List<BloodPressureItem> items;

    /**
     * Sets every field, the key included.
     */
    public BloodPressureRecord(Long key, String note, Integer systolic,
            Integer diastolic, Integer pulse, Integer mean, Integer minimum,
            Integer maximum, List<BloodPressureItem> items) {
        this.key = key;
        this.note = note;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.mean = mean;
        this.minimum = minimum;
        this.maximum = maximum;
        this.items = items;
    }

    /**
     * Leaves every field null, so each Integer getter returns 0 and getItems returns null until
     * setItems is called.
     */
    public BloodPressureRecord() {
    }

    /**
     * Returning 0 for null means an unset reading and a real 0 look the same to callers; the other
     * Integer getters follow this rule.
     */
    public Integer getMinimum() {
        return minimum == null ? 0 : minimum;
    }

    public Integer getMaximum() {
        return maximum == null ? 0 : maximum;
    }

    public String getNote() {
        return note;
    }

    public List<BloodPressureItem> getItems() {
        return items;
    }

    public Long getKey() {
        return key;
    }

    public Integer getSystolic() {
        return systolic == null ? 0 : systolic;
    }

    public Integer getDiastolic() {
        return diastolic == null ? 0 : diastolic;
    }

    public Integer getPulse() {
        return pulse == null ? 0 : pulse;
    }

    public Integer getMean() {
        return mean == null ? 0 : mean;
    }

    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setItems(List<BloodPressureItem> items) {
        this.items = items;
    }

    public void setSystolic(Integer systolic) {
        this.systolic = systolic;
    }

    public void setDiastolic(Integer diastolic) {
        this.diastolic = diastolic;
    }

    public void setPulse(Integer pulse) {
        this.pulse = pulse;
    }

    public void setMean(Integer mean) {
        this.mean = mean;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
