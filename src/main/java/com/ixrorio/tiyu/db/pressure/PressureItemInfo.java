/*
 * Single named integer detail of a pressure reading, held in PressureInfoBean's items and turned
 * to and from JSON by ItemInfoConverter.
 */
package com.ixrorio.tiyu.db.pressure;

public class PressureItemInfo {
    private Long id;

    private String title;

    private Integer value;

    public PressureItemInfo(Long id, String title, Integer value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public PressureItemInfo() {
    }

    public String getTitle() {
        return this.title;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getValue() {
        // A null value reads as 0. There is no setId, so the id comes only from the constructor or
        // from Gson filling the field when parsing.
        return value == null ? 0 : this.value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(Integer value) {
        this.value = value;
    }


}
