/*
 * Holds one labelled decimal reading with a key, the element type that BloodSugarItemConverter
 * writes to and reads from JSON; unlike the pressure item it has no status field.
 */
package com.ixrorio.tiyu.db.bloodsugar;

/**
 * getValue returns the stored Double, which may be null.
 */
public class BloodSugarItem {
    private Long key;
    private String label;
    private Double value;

    public BloodSugarItem(Long key, String label, Double value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public BloodSugarItem() {
    }

    public String getLabel() {
        return label;
    }

    public Long getKey() {
        return key;
    }

    public Double getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
