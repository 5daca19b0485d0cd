/*
 * Holds one blood pressure reading and its list of PressureItemInfo details. The numeric getters
 * turn an unset value into 0, while the setters store whatever they are given, null included.
 * Objects are built either empty and filled by setters, or all at once through the full
 * constructor.
 */
package com.ixrorio.tiyu.db.pressure;

import java.util.List;

/**
 * Blood pressure reading with systolic, diastolic and pulse plus a list of item details.
 */
public class PressureInfoBean {
    private Long id;

    private String title;
    private Integer systolic;
    private Integer diastolic;
    private Integer pulse;

    private List<PressureItemInfo> items;

    public PressureInfoBean(Long id, String title, Integer systolic, Integer diastolic, Integer pulse,
                            List<PressureItemInfo> items) {
        this.id = id;
        this.title = title;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.items = items;
    }

    public PressureInfoBean() {
    }


    public Integer getPulse() {
        // A null pulse reads as 0, so through this getter a missing pulse looks the same as a
        // pulse of 0.
        return pulse == null ? 0 : this.pulse;
    }

    public String getTitle() {
        return this.title;
    }

    public List<PressureItemInfo> getItems() {
        // Returns the list object itself, so changes made by the caller show up in this bean. It
        // is null until set.
        return this.items;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getSystolic() {
        // Follows the same null-to-0 rule as getPulse: setSystolic(null) followed by getSystolic()
        // gives 0.
        return systolic == null ? 0 : this.systolic;
    }

    public Integer getDiastolic() {
        return diastolic == null ? 0 : this.diastolic;
    }

    public void setPulse(Integer pulse) {
        this.pulse = pulse;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<PressureItemInfo> items) {
        this.items = items;
    }

    public void setSystolic(Integer systolic) {
        this.systolic = systolic;
    }

    public void setDiastolic(Integer diastolic) {
        this.diastolic = diastolic;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
