/*
 * Holds one labelled integer heart rate reading with a key. getValue turns a null value into 0,
 * and the key can be set only through the constructor.
 */
package com.ixrorio.tiyu.db.heartrate;

public class HeartRateItem {
    private Long key;
    private String label;
    private Integer value;

    public HeartRateItem(Long key, String label, Integer value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public HeartRateItem() {
    }

    public String getLabel() {
        return label;
    }

    public Integer getValue() {
        return value == null ? 0 : value;
    }

    public Long getKey() {
        return key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
