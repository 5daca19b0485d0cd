/*
 * Holds one labelled integer reading with a status. It is the element type that
 * BloodPressureItemConverter turns to and from JSON, and its Integer getters turn a null field
 * into 0.
 */
package com.ixrorio.tiyu.db.bloodpressure;

public class BloodPressureItem {
    private Long key;
    private String label;
    private Integer value;

    private Integer status;

    /**
     * Sets every field, the key included.
     */
    public BloodPressureItem(Long key, String label, Integer value,
            Integer status) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.status = status;
    }

    public BloodPressureItem() {
    }

    /**
     * A null value reads as 0, so callers cannot tell an unset reading from a real zero.
     */
    public Integer getValue() {
        return value == null ? 0 : value;
    }

    public String getLabel() {
        return label;
    }

    public Long getKey() {
        return key;
    }

    /**
     * Same null-to-0 rule as getValue.
     */
    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
