/*
 * Holds one choice entry with an id, a label and a selected flag, all as plain mutable fields. The
 * flag is a plain field on each entry, so this class does not keep only one entry selected at a
 * time. The no-arg constructor leaves id 0, name null and select false.
 */
package com.ixrorio.tiyu.bean;

/**
 * One repeat type of the repeat picker.
 */
public class RepeatTypeBeanList {
    private int id;
    private String name;
    private boolean select;

    public RepeatTypeBeanList() {
    }

    public RepeatTypeBeanList(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
