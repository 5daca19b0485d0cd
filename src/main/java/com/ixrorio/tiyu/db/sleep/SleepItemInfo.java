/*
 * Read-only record of an id, a title and an integer value: the fields are set only by the full
 * constructor, and getValue reports an unset value as 0.
 */
package com.ixrorio.tiyu.db.sleep;

public class SleepItemInfo {
    private Long id;

    private String title;

    private Integer value;

    public SleepItemInfo(Long id, String title, Integer value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public SleepItemInfo() {
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getValue() {
        return value == null ? 0 : this.value;
    }

    public Long getId() {
        return this.id;
    }


}
