/*
 * Stores one tag entry as plain mutable fields with no checks: its id, its tag code, its label and
 * whether it is currently selected.
 */
package com.ixrorio.tiyu.bean;

/**
 * One reminder tag of the tag picker.
 */
public class EventTagBeanList {
    private int id;
    /**
     * Kept separate from id; nothing here ties the two values together.
     */
    private int tagType;
    private String name;
    private boolean select;

    public EventTagBeanList() {
    }

    /**
     * Sets all four fields at once; the no-arg form leaves both ints at 0, name null and select
     * false.
     */
    public EventTagBeanList(int id, int tagType, String name, boolean select) {
        this.id = id;
        this.tagType = tagType;
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
