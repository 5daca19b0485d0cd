/*
 * Holds one blood sugar entry: a key, a note, three Double readings and a list of BloodSugarItem
 * values. Every getter returns the field as stored, so an unset reading comes back as null, not 0,
 * and callers must check it before unboxing.
 */
package com.ixrorio.tiyu.db.bloodsugar;

import java.util.List;

public class BloodSugarRecord {
    private Long key;

    private String note;

    private Double glucose;

    private Double postMeal;

    private Double fasting;

    /**
     * BloodSugarItemConverter can flatten this list to one "~"-separated JSON string and rebuild
     * it.
     */
    private List<BloodSugarItem> items;

    /**
     * Sets every field, the key included. The no-arg one leaves every field null.
     */
    public BloodSugarRecord(Long key, String note, Double glucose,
            Double postMeal, Double fasting, List<BloodSugarItem> items) {
        // The list reference is kept as passed, so later changes to the caller's list show up in
        // this record.
        this.key = key;
        this.note = note;
        this.glucose = glucose;
        this.postMeal = postMeal;
        this.fasting = fasting;
        this.items = items;
    }

    public BloodSugarRecord() {
    }

    public Double getFasting() {
        return fasting;
    }

    public String getNote() {
        return note;
    }

    public List<BloodSugarItem> getItems() {
        return items;
    }

    public Long getKey() {
        return key;
    }

    public Double getGlucose() {
        return glucose;
    }

    public Double getPostMeal() {
        return postMeal;
    }

    public void setFasting(Double fasting) {
        this.fasting = fasting;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setItems(List<BloodSugarItem> items) {
        this.items = items;
    }

    public void setGlucose(Double glucose) {
        this.glucose = glucose;
    }

    public void setPostMeal(Double postMeal) {
        this.postMeal = postMeal;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
